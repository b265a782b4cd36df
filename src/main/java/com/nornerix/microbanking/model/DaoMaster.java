/*
 * Ties all of the app's greenDAO table classes to one SQLite database at schema version 20.
 * createAllTables and dropAllTables run each DAO's static create or drop in a fixed list. The
 * constructor registers the same DAO classes so that the base class builds a DaoConfig for each
 * one, and newSession hands those configs to a DaoSession, which supplies the DAO objects.
 * OpenHelper opens or creates the database file and builds every table on a fresh database.
 */
package com.nornerix.microbanking.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 20): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the master and OpenHelper. Android's open helper compares it with the version
     * stored in the file, so raising it triggers the upgrade path when an existing database is
     * opened.
     */
    public static final int SCHEMA_VERSION = 20;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // The createTable calls and the registerDaoClass list below name the same 27 DAOs. A DAO
        // added to one list but not the other leaves its table missing or its session lookup
        // failing.
        AccountDetailDao.createTable(db, ifNotExists);
        AirlinesNationalityDao.createTable(db, ifNotExists);
        AirlinesSectorDao.createTable(db, ifNotExists);
        BankDetailDao.createTable(db, ifNotExists);
        BankingServiceDao.createTable(db, ifNotExists);
        BannerDetailDao.createTable(db, ifNotExists);
        BeneficiaryDetailDao.createTable(db, ifNotExists);
        BranchDetailDao.createTable(db, ifNotExists);
        CardLessBankDao.createTable(db, ifNotExists);
        CityDetailDao.createTable(db, ifNotExists);
        CustomerDetail2Dao.createTable(db, ifNotExists);
        DateNtimeDetailDao.createTable(db, ifNotExists);
        FavrioteAccountModelDao.createTable(db, ifNotExists);
        FooterBannerDetailDao.createTable(db, ifNotExists);
        KhanePaniCounterDao.createTable(db, ifNotExists);
        LoginBannerDetailsDao.createTable(db, ifNotExists);
        NeaOfficeDao.createTable(db, ifNotExists);
        NeaPaymentModelDao.createTable(db, ifNotExists);
        NoticeDetailDao.createTable(db, ifNotExists);
        SavedPaymentModelDao.createTable(db, ifNotExists);
        ServiceDetailDao.createTable(db, ifNotExists);
        ShortCodeResponseDao.createTable(db, ifNotExists);
        SmsTokenDetailsDao.createTable(db, ifNotExists);
        StateDetailDao.createTable(db, ifNotExists);
        TokenResponseDao.createTable(db, ifNotExists);
        VerifyResponseDao.createTable(db, ifNotExists);
        WalletDetailDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, tables that were never created are skipped quietly. With false, the
        // first missing table throws and the tables after it are not dropped.
        AccountDetailDao.dropTable(db, ifExists);
        AirlinesNationalityDao.dropTable(db, ifExists);
        AirlinesSectorDao.dropTable(db, ifExists);
        BankDetailDao.dropTable(db, ifExists);
        BankingServiceDao.dropTable(db, ifExists);
        BannerDetailDao.dropTable(db, ifExists);
        BeneficiaryDetailDao.dropTable(db, ifExists);
        BranchDetailDao.dropTable(db, ifExists);
        CardLessBankDao.dropTable(db, ifExists);
        CityDetailDao.dropTable(db, ifExists);
        CustomerDetail2Dao.dropTable(db, ifExists);
        DateNtimeDetailDao.dropTable(db, ifExists);
        FavrioteAccountModelDao.dropTable(db, ifExists);
        FooterBannerDetailDao.dropTable(db, ifExists);
        KhanePaniCounterDao.dropTable(db, ifExists);
        LoginBannerDetailsDao.dropTable(db, ifExists);
        NeaOfficeDao.dropTable(db, ifExists);
        NeaPaymentModelDao.dropTable(db, ifExists);
        NoticeDetailDao.dropTable(db, ifExists);
        SavedPaymentModelDao.dropTable(db, ifExists);
        ServiceDetailDao.dropTable(db, ifExists);
        ShortCodeResponseDao.dropTable(db, ifExists);
        SmsTokenDetailsDao.dropTable(db, ifExists);
        StateDetailDao.dropTable(db, ifExists);
        TokenResponseDao.dropTable(db, ifExists);
        VerifyResponseDao.dropTable(db, ifExists);
        WalletDetailDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in greenDAO's Database interface so that both constructors
        // share the registration below.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // Stores the database and the version. Each registerDaoClass call then adds a DaoConfig,
        // keyed by DAO class, to daoConfigMap, which newSession reads.
        super(db, SCHEMA_VERSION);
        registerDaoClass(AccountDetailDao.class);
        registerDaoClass(AirlinesNationalityDao.class);
        registerDaoClass(AirlinesSectorDao.class);
        registerDaoClass(BankDetailDao.class);
        registerDaoClass(BankingServiceDao.class);
        registerDaoClass(BannerDetailDao.class);
        registerDaoClass(BeneficiaryDetailDao.class);
        registerDaoClass(BranchDetailDao.class);
        registerDaoClass(CardLessBankDao.class);
        registerDaoClass(CityDetailDao.class);
        registerDaoClass(CustomerDetail2Dao.class);
        registerDaoClass(DateNtimeDetailDao.class);
        registerDaoClass(FavrioteAccountModelDao.class);
        registerDaoClass(FooterBannerDetailDao.class);
        registerDaoClass(KhanePaniCounterDao.class);
        registerDaoClass(LoginBannerDetailsDao.class);
        registerDaoClass(NeaOfficeDao.class);
        registerDaoClass(NeaPaymentModelDao.class);
        registerDaoClass(NoticeDetailDao.class);
        registerDaoClass(SavedPaymentModelDao.class);
        registerDaoClass(ServiceDetailDao.class);
        registerDaoClass(ShortCodeResponseDao.class);
        registerDaoClass(SmsTokenDetailsDao.class);
        registerDaoClass(StateDetailDao.class);
        registerDaoClass(TokenResponseDao.class);
        registerDaoClass(VerifyResponseDao.class);
        registerDaoClass(WalletDetailDao.class);
    }

    public DaoSession newSession() {
        // Session scope caches loaded entities by key, so loading the same row twice in one
        // session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // IdentityScopeType.None turns that cache off, so each load builds a fresh object.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // name picks the database file, and SCHEMA_VERSION lets the platform helper tell a new
            // file from an older one.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passing false works here because onCreate only runs when the database is first
            // created, so no table can exist yet. An existing table would throw rather than be
            // skipped.
            createAllTables(db, false);
        }
    }
}
