/*
 * Upgrades the app's greenDAO SQLite schema when the stored version is older than the code's.
 * onUpgrade hands the work to MigrationHelper.migrate. It copies the rows of each listed DAO's
 * table aside, then calls back into this class to drop and recreate every table through DaoMaster,
 * then restores the copied rows into the new tables for the columns they share. onUpgrade does not
 * read oldVersion or newVersion, so every upgrade runs this same full rebuild. The private
 * Migration types each hold the SQL for one schema version, and getMigrations returns them sorted
 * by that version number.
 */
package com.nornerix.microbanking.utilities;

import android.content.Context;
import android.util.Log;

import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.nornerix.microbanking.model.AccountDetailDao;
import com.nornerix.microbanking.model.AirlinesNationalityDao;
import com.nornerix.microbanking.model.AirlinesSectorDao;
import com.nornerix.microbanking.model.BankDetailDao;
import com.nornerix.microbanking.model.BankingServiceDao;
import com.nornerix.microbanking.model.BannerDetailDao;
import com.nornerix.microbanking.model.BeneficiaryDetailDao;
import com.nornerix.microbanking.model.BranchDetailDao;
import com.nornerix.microbanking.model.CardLessBankDao;
import com.nornerix.microbanking.model.CityDetailDao;
import com.nornerix.microbanking.model.CustomerDetail2Dao;
import com.nornerix.microbanking.model.DaoMaster;
import com.nornerix.microbanking.model.DateNtimeDetailDao;
import com.nornerix.microbanking.model.FavrioteAccountModelDao;
import com.nornerix.microbanking.model.FooterBannerDetailDao;
import com.nornerix.microbanking.model.KhanePaniCounterDao;
import com.nornerix.microbanking.model.LoginBannerDetailsDao;
import com.nornerix.microbanking.model.NeaOfficeDao;
import com.nornerix.microbanking.model.NeaPaymentModelDao;
import com.nornerix.microbanking.model.NoticeDetailDao;
import com.nornerix.microbanking.model.SavedPaymentModelDao;
import com.nornerix.microbanking.model.ServiceDetailDao;
import com.nornerix.microbanking.model.ShortCodeResponseDao;
import com.nornerix.microbanking.model.SmsTokenDetailsDao;
import com.nornerix.microbanking.model.StateDetailDao;
import com.nornerix.microbanking.model.TokenResponseDao;
import com.nornerix.microbanking.model.VerifyResponseDao;
import com.nornerix.microbanking.model.WalletDetailDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.greendao.database.Database;

/**
 * Only onUpgrade is overridden, so creating tables on a fresh install is left to the inherited
 * DaoMaster.OpenHelper.
 */
public class DatabaseUpgradeHelper extends DaoMaster.OpenHelper {

    /**
     * name is the database file name given to the parent helper; the same name must be used on
     * every open, or a separate, empty database is created.
     */
    public DatabaseUpgradeHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // The listener lets MigrationHelper drop and recreate tables through the generated
        // DaoMaster, while it copies and restores the data itself.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                // ifNotExists comes from MigrationHelper and is passed straight on, so DaoMaster's
                // generated DDL decides how existing tables are treated.
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                // Dropping every table is safe here only because MigrationHelper has already
                // copied the listed tables' rows aside; a table whose DAO is missing from the list
                // below loses its rows.
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, AccountDetailDao.class, AirlinesNationalityDao.class, AirlinesSectorDao.class, BankDetailDao.class, BankingServiceDao.class, BannerDetailDao.class,
                BeneficiaryDetailDao.class, BranchDetailDao.class, CardLessBankDao.class, CityDetailDao.class, CustomerDetail2Dao.class, DateNtimeDetailDao.class,
                FavrioteAccountModelDao.class, FooterBannerDetailDao.class, KhanePaniCounterDao.class, LoginBannerDetailsDao.class, NeaOfficeDao.class, NeaPaymentModelDao.class,
                NoticeDetailDao.class, SavedPaymentModelDao.class, ServiceDetailDao.class, ShortCodeResponseDao.class, SmsTokenDetailsDao.class, StateDetailDao.class,
                TokenResponseDao.class, VerifyResponseDao.class, WalletDetailDao.class);
    }

    /**
     * One schema step: getVersion gives the version it brings the database to, and runMigration
     * issues the SQL for that step on the open database.
     */
    private interface Migration {

        Integer getVersion();

        void runMigration(Database database);
    }

    /**
     * The steps are added in ascending order but sorted anyway, so a step added out of place still
     * ends up by version. No steps exist for versions 14 and 16.
     */
    private List<Migration> getMigrations() {
        List<Migration> migrations = new ArrayList<>();
        migrations.add(new MigrationV3());
        migrations.add(new MigrationV4());
        migrations.add(new MigrationV5());
        migrations.add(new MigrationV6());
        migrations.add(new MigrationV7());
        migrations.add(new MigrationV8());
        migrations.add(new MigrationV9());
        migrations.add(new MigrationV10());
        migrations.add(new MigrationV11());
        migrations.add(new MigrationV12());
        migrations.add(new MigrationV13());
        migrations.add(new MigrationV15());
        migrations.add(new MigrationV17());
        migrations.add(new MigrationV18());
        migrations.add(new MigrationV19());

        // Sorting compares boxed Integers, so a step whose getVersion returned null would throw
        // NullPointerException here.
        Collections.sort(migrations, new Comparator<Migration>() {
            @Override
            public int compare(Migration o1, Migration o2) {
                // Ascending order: comparing MigrationV3 (3) with MigrationV19 (19) gives a
                // negative result, so version 3 comes first.
                return o1.getVersion().compareTo(o2.getVersion());
            }
        });
        return migrations;
    }

    private class MigrationV19 implements Migration {
        @Override
        public Integer getVersion() {
            return 19;
        }

        @Override
        public void runMigration(Database database) {
            // The column name comes from the generated DAO property, so it matches the name the
            // DAO reads. SQLite rejects ADD COLUMN for a column that already exists, so this
            // statement must run at most once against a given NOTICE_DETAIL table.
            database.execSQL("ALTER TABLE " + "NOTICE_DETAIL" +
                    " ADD COLUMN " + NoticeDetailDao.Properties.ClienCode.columnName + " TEXT;");
        }
    }

    private class MigrationV18 implements Migration {
        @Override
        public Integer getVersion() {
            return 18;
        }

        @Override
        public void runMigration(Database database) {
            // The true argument makes the generated createTable use IF NOT EXISTS, so running this
            // step on a database that already has these tables changes nothing.
            BankingServiceDao.createTable(database, true);
            NeaPaymentModelDao.createTable(database, true);
        }
    }

    private class MigrationV17 implements Migration {
        @Override
        public Integer getVersion() {
            return 17;
        }

        @Override
        public void runMigration(Database database) {
            // Same pattern as version 19: one TEXT column whose name comes from the DAO property;
            // ALTER TABLE fails if the column is already present.
            database.execSQL("ALTER TABLE " + "NOTICE_DETAIL" +
                    " ADD COLUMN " + NoticeDetailDao.Properties.Image.columnName + " TEXT;");
        }
    }

    private class MigrationV15 implements Migration {
        @Override
        public Integer getVersion() {
            return 15;
        }

        @Override
        public void runMigration(Database database) {
            // Adds the fee as a REAL column, so SQLite stores it as floating point.
            database.execSQL("ALTER TABLE " + "CARD_LESS_BANK" +
                    " ADD COLUMN " + CardLessBankDao.Properties.Fee.columnName + " REAL;");
        }
    }

    private class MigrationV13 implements Migration {
        @Override
        public Integer getVersion() {
            return 13;
        }

        @Override
        public void runMigration(Database database) {
            // IF NOT EXISTS makes this step safe to repeat. The DDL is written out by hand, so it
            // must be kept in step with the LOGIN_BANNER_DETAIL schema the DAO expects.
            String LOGIN_BANNER = "CREATE TABLE IF NOT EXISTS \"LOGIN_BANNER_DETAIL\" (\"_id\" INTEGER PRIMARY KEY NOT NULL ,\"IMAGE\" TEXT);";
            database.execSQL(LOGIN_BANNER);
        }
    }

    private class MigrationV12 implements Migration {
        @Override
        public Integer getVersion() {
            return 12;
        }

        @Override
        public void runMigration(Database database) {
            // The INTEGER column has no NOT NULL or DEFAULT, so rows that already exist get NULL
            // in it.
            database.execSQL("ALTER TABLE " + "SERVICE_DETAIL" + " ADD COLUMN " + ServiceDetailDao.Properties.Recentservice.columnName + " INTEGER;");
        }

    }

    private class MigrationV11 implements Migration {
        @Override
        public Integer getVersion() {
            return 11;
        }

        @Override
        public void runMigration(Database database) {
            // Same two-column layout as the banner and login-banner tables: an integer _id primary
            // key and an IMAGE text column.
            String FOOTER_BANNER = "CREATE TABLE IF NOT EXISTS \"FOOTER_BANNER_DETAIL\" (\"_id\" INTEGER PRIMARY KEY NOT NULL ,\"IMAGE\" TEXT);";
            database.execSQL(FOOTER_BANNER);
        }
    }

    private class MigrationV10 implements Migration {
        @Override
        public Integer getVersion() {
            return 10;
        }

        @Override
        public void runMigration(Database database) {
            // CATEGORY_ID and FAVOURITE are NOT NULL with no default, so every insert into this
            // table must supply both.
            String RECENT_SERVICE = "CREATE TABLE IF NOT EXISTS \"RECENT_SERVICE_DETAIL\" (\"_id\" INTEGER PRIMARY KEY NOT NULL ,\"URL\" TEXT,\"MERCHANT\" TEXT,\"UNIQUE_IDENTIFIER\" TEXT,\"SERVICE\" TEXT,\"STATUS\" TEXT,\"LABEL_NAME\" TEXT,\"LABEL_MAX_LENGTH\" TEXT,\"LABEL_MIN_LENGTH\" TEXT,\"LABEL_SAMPLE\" TEXT,\"LABEL_PREFIX\" TEXT,\"INSTRUCTIONS\" TEXT,\"PRICE_INPUT\" INTEGER,\"PRICE_RANGE\" TEXT,\"NOTIFICATION_URL\" TEXT,\"MIN_VALUE\" TEXT,\"MAX_VALUE\" TEXT,\"ICON\" TEXT,\"CATEGORY_ID\" INTEGER NOT NULL ,\"SERVICE_CATEGORY_NAME\" TEXT,\"FAVOURITE\" INTEGER NOT NULL );";
            database.execSQL(RECENT_SERVICE);
        }
    }

    private static class MigrationV9 implements Migration {
        @Override
        public Integer getVersion() {
            return 9;
        }

        @Override
        public void runMigration(Database database) {
            // No column is a primary key or NOT NULL, so SQLite accepts duplicate rows and rows
            // that are all null.
            String WALLET_DETAIL = "CREATE TABLE  IF NOT EXISTS \"WALLET_DETAIL\" (\"ID\" INTEGER,\"NAME\" TEXT,\"DESC_ONE_FIELD_NAME\" TEXT,\"DESC_ONE_FIELD_TYPE\" TEXT,\"DESC_ONE_FIXED_LENGTH\" INTEGER,\"DESC_ONE_MIN_LENGTH\" INTEGER,\"DESC_ONE_MAX_LENGTH\" INTEGER,\"DESC_TWO_FIELD_NAME\" TEXT,\"DESC_TWO_FIELD_TYPE\" TEXT,\"DESC_TWO_FIXED_LENGTH\" INTEGER,\"DESC_TWO_LENGTH\" INTEGER,\"ICON\" TEXT);";
            database.execSQL(WALLET_DETAIL);
        }
    }

    private static class MigrationV8 implements Migration {
        @Override
        public Integer getVersion() {
            return 8;
        }

        @Override
        public void runMigration(Database database) {
            // Keyed by a nullable ID with no uniqueness, so nothing stops several date rows from
            // piling up.
            String DATE_N_TIME = "CREATE TABLE  IF NOT EXISTS \"DATE_NTIME_DETAIL\" (\"ID\" INTEGER,\"DATE\" TEXT);";
            database.execSQL(DATE_N_TIME);
        }
    }

    private static class MigrationV7 implements Migration {
        @Override
        public Integer getVersion() {
            return 7;
        }

        @Override
        public void runMigration(Database database) {
            // _id is INTEGER PRIMARY KEY, so SQLite assigns the rowid when an insert leaves it
            // null.
            String BANNER = "CREATE TABLE  IF NOT EXISTS \"BANNER_DETAIL\" (\"_id\" INTEGER PRIMARY KEY NOT NULL ,\"IMAGE\" TEXT);";
            database.execSQL(BANNER);
        }
    }

    private static class MigrationV6 implements Migration {
        @Override
        public Integer getVersion() {
            return 6;
        }

        @Override
        public void runMigration(Database database) {
            // Both columns are nullable TEXT with no key, so duplicate token rows are possible.
            String SMS_TOKEN_DETAILS = "CREATE TABLE  IF NOT EXISTS \"SMS_TOKEN_DETAILS\" (\"TOKEN\" TEXT,\"CLIENT\" TEXT);";
            database.execSQL(SMS_TOKEN_DETAILS);
        }
    }

    private static class MigrationV5 implements Migration {
        @Override
        public Integer getVersion() {
            return 5;
        }

        @Override
        public void runMigration(Database database) {
            // A plain name/value table with no key; SQLite does not make NAME unique.
            String KHANE_PANI = "CREATE TABLE IF NOT EXISTS \"KHANE_PANI_COUNTER\" (\"NAME\" TEXT,\"VALUE\" TEXT);";
            database.execSQL(KHANE_PANI);
        }
    }

    private static class MigrationV4 implements Migration {
        @Override
        public Integer getVersion() {
            return 4;
        }

        @Override
        public void runMigration(Database database) {
            // Only the name columns are NOT NULL, so inserting a nationality or sector without its
            // name fails.
            String AIRLINES_NATIONALITY = "CREATE TABLE IF NOT EXISTS \"AIRLINES_NATIONALITY\" (\"NATIONALITY_NAME\" TEXT NOT NULL ,\"NATIONALITY_CODE\" TEXT);";
            String AIRLINES_SECTOR = "CREATE TABLE IF NOT EXISTS \"AIRLINES_SECTOR\" (\"SECTOR_CODE\" TEXT NOT NULL ,\"SECTOR_NAME\" TEXT);";
            database.execSQL(AIRLINES_NATIONALITY);
            database.execSQL(AIRLINES_SECTOR);
        }
    }

    private static class MigrationV3 implements Migration {
        @Override
        public Integer getVersion() {
            return 3;
        }

        @Override
        public void runMigration(Database database) {
            // Logs the version number through getVersion, so the message shows 3.
            Log.i("DATABASE UPGRADE HELPER", "runMigration: " + getVersion());
            // OFFICE_CODE is UNIQUE, so a second office with the same code makes the insert fail
            // with a constraint error.
            String NEA_OFFICE = "CREATE TABLE IF NOT EXISTS \"NEA_OFFICE\" (\"STATUS\" TEXT,\"OFFICE_CODE\" TEXT UNIQUE ,\"OFFICE\" TEXT);";
            String SHORT_CODE = "CREATE TABLE IF NOT EXISTS \"SHORT_CODE_RESPONSE\" (\"STATUS\" TEXT,\"CODE\" TEXT,\"MESSAGE\" TEXT,\"DETAILS\" TEXT);";
            String NOTICE_DETAIL = "ALTER TABLE " + "NOTICE_DETAIL" +
                    " ADD COLUMN " + NoticeDetailDao.Properties.Channel.columnName + " TEXT;";
            String CARD_LESS_BANK = "ALTER TABLE " + "CARD_LESS_BANK" +
                    " ADD COLUMN " + CardLessBankDao.Properties.Fee.columnName + " REAL;";
            // The four statements run in order with no explicit transaction here. If an ALTER
            // fails, the tables created before it stay in place, and IF NOT EXISTS lets those
            // creates run again.
            database.execSQL(NEA_OFFICE);
            database.execSQL(SHORT_CODE);
            database.execSQL(NOTICE_DETAIL);
            database.execSQL(CARD_LESS_BANK);
        }
    }
}
