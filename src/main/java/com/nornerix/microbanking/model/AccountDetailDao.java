/*
 * Maps AccountDetail to the ACCOUNT_DETAIL SQLite table for greenDAO. createTable and dropTable
 * manage the schema, the two bindValues methods write an entity into a prepared statement, and
 * readKey/readEntity rebuild it from a cursor. All of them share one column order: column 0 is the
 * id and columns 1 to 7 are the other fields. So statement slot n+1 and cursor position offset+n
 * always refer to the same column. The mode goes through AccountMode.Converter as the constant's
 * name, and primary is stored as 0 or 1.
 */
package com.nornerix.microbanking.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ACCOUNT_DETAIL".
 */
public class AccountDetailDao extends AbstractDao<AccountDetail, Long> {

    public static final String TABLENAME = "ACCOUNT_DETAIL";

    /**
     * Properties of entity AccountDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property ordinals match the column order in createTable and the cursor offsets in
         * readEntity. The id maps to _id, an INTEGER PRIMARY KEY, which SQLite uses as the row id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AccountNumber = new Property(1, String.class, "accountNumber", false, "ACCOUNT_NUMBER");
        public final static Property AccountHolderName = new Property(2, String.class, "accountHolderName", false, "ACCOUNT_HOLDER_NAME");
        public final static Property Bank = new Property(3, String.class, "bank", false, "BANK");
        public final static Property Branch = new Property(4, String.class, "branch", false, "BRANCH");
        /**
         * Typed as String because the column holds the converter's output, not the enum itself.
         */
        public final static Property AccountMode = new Property(5, String.class, "accountMode", false, "ACCOUNT_MODE");
        public final static Property Primary = new Property(6, Boolean.class, "primary", false, "PRIMARY");
        public final static Property Currency = new Property(7, String.class, "currency", false, "CURRENCY");
    }

    /**
     * One converter is used for both writing and reading, so a stored name always maps back to the
     * same constant.
     */
    private final AccountMode.Converter accountModeConverter = new AccountMode.Converter();

    public AccountDetailDao(DaoConfig config) {
        super(config);
    }

    public AccountDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true lets this run on a database that already has the table without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ACCOUNT_DETAIL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"ACCOUNT_NUMBER\" TEXT," + // 1: accountNumber
                "\"ACCOUNT_HOLDER_NAME\" TEXT," + // 2: accountHolderName
                "\"BANK\" TEXT," + // 3: bank
                "\"BRANCH\" TEXT," + // 4: branch
                "\"ACCOUNT_MODE\" TEXT," + // 5: accountMode
                "\"PRIMARY\" INTEGER," + // 6: primary
                "\"CURRENCY\" TEXT);"); // 7: currency
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACCOUNT_DETAIL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AccountDetail entity) {
        // Clearing first matters because null fields are skipped below. Without it, a reused
        // statement would keep the previous entity's value in that slot instead of NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Slots are 1-based: property n goes into slot n+1, so id is slot 1 and currency is
            // slot 8.
            stmt.bindLong(1, id);
        }
        String accountNumber = entity.getAccountNumber();
        if (accountNumber != null) {
            stmt.bindString(2, accountNumber);
        }
        String accountHolderName = entity.getAccountHolderName();
        if (accountHolderName != null) {
            stmt.bindString(3, accountHolderName);
        }
        String bank = entity.getBank();
        if (bank != null) {
            stmt.bindString(4, bank);
        }
        String branch = entity.getBranch();
        if (branch != null) {
            stmt.bindString(5, branch);
        }
        AccountMode accountMode = entity.getAccountMode();
        if (accountMode != null) {
            // Writes the constant's name, for example FIXED, not its display value "Fixed
            // Deposit".
            stmt.bindString(6, accountModeConverter.convertToDatabaseValue(accountMode));
        }
        Boolean primary = entity.getPrimary();
        if (primary != null) {
            // true is written as 1 and false as 0; a null flag leaves the slot NULL.
            stmt.bindLong(7, primary ? 1L : 0L);
        }
        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(8, currency);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AccountDetail entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String accountNumber = entity.getAccountNumber();
        if (accountNumber != null) {
            stmt.bindString(2, accountNumber);
        }
        String accountHolderName = entity.getAccountHolderName();
        if (accountHolderName != null) {
            stmt.bindString(3, accountHolderName);
        }
        String bank = entity.getBank();
        if (bank != null) {
            stmt.bindString(4, bank);
        }
        String branch = entity.getBranch();
        if (branch != null) {
            stmt.bindString(5, branch);
        }
        AccountMode accountMode = entity.getAccountMode();
        if (accountMode != null) {
            stmt.bindString(6, accountModeConverter.convertToDatabaseValue(accountMode));
        }
        Boolean primary = entity.getPrimary();
        if (primary != null) {
            stmt.bindLong(7, primary ? 1L : 0L);
        }
        String currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(8, currency);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the entity start at any column of a wider cursor row; the key is always at
        // offset+0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AccountDetail readEntity(Cursor cursor, int offset) {
        AccountDetail entity = new AccountDetail();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AccountDetail entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccountNumber(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAccountHolderName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBank(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBranch(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // valueOf throws when the stored text is not a constant name, so this column must only
        // hold values written by the converter.
        entity.setAccountMode(cursor.isNull(offset + 5) ? null : accountModeConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        // Any nonzero number reads as true, and NULL stays null rather than becoming false.
        entity.setPrimary(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setCurrency(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(AccountDetail entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AccountDetail entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AccountDetail entity) {
        // Only a null id counts as having no key. Unlike getKey, this reads the entity without a
        // null check.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
