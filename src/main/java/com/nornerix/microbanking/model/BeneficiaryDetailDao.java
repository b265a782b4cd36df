/*
 * Maps BeneficiaryDetail to the six-column BENEFICIARY_DETAIL table. Writes go through bindValues,
 * which always binds the two primitive longs (id and bankBranchId) and binds the four strings only
 * when non-null. Reads go through readEntity, which fills an entity column by column from a
 * cursor. The primary key is the entity's own long id, so hasKey is always true and
 * updateKeyAfterInsert copies back the row id.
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
 * DAO for table "BENEFICIARY_DETAIL".
 */
public class BeneficiaryDetailDao extends AbstractDao<BeneficiaryDetail, Long> {

    public static final String TABLENAME = "BENEFICIARY_DETAIL";

    /**
     * Properties of entity BeneficiaryDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 fix both cursor positions (offset + ordinal) and bind indexes (ordinal +
         * 1), so changing the order means changing createTable, both bindValues and readEntity
         * together.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property AccountNumber = new Property(2, String.class, "accountNumber", false, "ACCOUNT_NUMBER");
        public final static Property BankName = new Property(3, String.class, "bankName", false, "BANK_NAME");
        public final static Property BankBranchName = new Property(4, String.class, "bankBranchName", false, "BANK_BRANCH_NAME");
        public final static Property BankBranchId = new Property(5, long.class, "bankBranchId", false, "BANK_BRANCH_ID");
    }


    public BeneficiaryDetailDao(DaoConfig config) {
        super(config);
    }

    public BeneficiaryDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The two INTEGER columns are NOT NULL because their Java fields are primitives and always
        // hold a value; the four text columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"BENEFICIARY_DETAIL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"ACCOUNT_NUMBER\" TEXT," + // 2: accountNumber
                "\"BANK_NAME\" TEXT," + // 3: bankName
                "\"BANK_BRANCH_NAME\" TEXT," + // 4: bankBranchName
                "\"BANK_BRANCH_ID\" INTEGER NOT NULL);"); // 5: bankBranchId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BENEFICIARY_DETAIL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BeneficiaryDetail entity) {
        // Clearing first stops a string bound for the previous entity from staying on a reused
        // statement when this entity's value is null.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String accountNumber = entity.getAccountNumber();
        if (accountNumber != null) {
            stmt.bindString(3, accountNumber);
        }
        String bankName = entity.getBankName();
        if (bankName != null) {
            stmt.bindString(4, bankName);
        }
        String bankBranchName = entity.getBankBranchName();
        if (bankBranchName != null) {
            stmt.bindString(5, bankBranchName);
        }
        // bankBranchId is bound last at index 6 even when it is 0, so a beneficiary with no branch
        // set is stored with branch id 0.
        stmt.bindLong(6, entity.getBankBranchId());
    }

    /**
     * Same six bindings for a raw SQLiteStatement; keep this in step with the overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BeneficiaryDetail entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String accountNumber = entity.getAccountNumber();
        if (accountNumber != null) {
            stmt.bindString(3, accountNumber);
        }
        String bankName = entity.getBankName();
        if (bankName != null) {
            stmt.bindString(4, bankName);
        }
        String bankBranchName = entity.getBankBranchName();
        if (bankBranchName != null) {
            stmt.bindString(5, bankBranchName);
        }
        stmt.bindLong(6, entity.getBankBranchId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BeneficiaryDetail readEntity(Cursor cursor, int offset) {
        BeneficiaryDetail entity = new BeneficiaryDetail();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BeneficiaryDetail entity, int offset) {
        // Example with offset 2: id comes from column 2, name from column 3 and bankBranchId from
        // column 7; the two longs skip the isNull check because their columns are NOT NULL.
        entity.setId(cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAccountNumber(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBankName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBankBranchName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBankBranchId(cursor.getLong(offset + 5));
    }

    /**
     * The reported row id equals _id in an INTEGER PRIMARY KEY table, so this writes back the id
     * that was bound.
     */
    @Override
    protected final Long updateKeyAfterInsert(BeneficiaryDetail entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BeneficiaryDetail entity) {
        // A null entity gives a null key; otherwise the primitive id is boxed into a Long.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Returns true for any entity, since a primitive id always exists, even at the default 0.
     */
    @Override
    public boolean hasKey(BeneficiaryDetail entity) {
        return true;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
