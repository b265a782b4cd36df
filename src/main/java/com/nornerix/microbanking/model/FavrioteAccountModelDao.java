/*
 * Maps FavrioteAccountModel objects to the FAVRIOTE_ACCOUNT_MODEL SQLite table for greenDAO, with
 * four columns: the integer primary key _id, then the account holder's name, account number and
 * bank name as text. bindValues fills statement parameters 1 to 4 from the entity's getters,
 * readEntity fills the setters from cursor columns offset to offset + 3, and updateKeyAfterInsert
 * stores the new row id on the entity. Every one of these steps addresses columns by position, so
 * the Properties ordinals, the CREATE TABLE order and the bind and read indexes must keep the same
 * order.
 */
package com.nornerix.microbanking.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.nornerix.microbanking.bankingTab.favriouteaccount.model.FavrioteAccountModel;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FAVRIOTE_ACCOUNT_MODEL".
 */
public class FavrioteAccountModelDao extends AbstractDao<FavrioteAccountModel, Long> {

    public static final String TABLENAME = "FAVRIOTE_ACCOUNT_MODEL";

    /**
     * Properties of entity FavrioteAccountModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The Java property and the column keep the spelling acccountHolderName /
         * ACCCOUNT_HOLDER_NAME, and queries and existing tables use that exact column name.
         */
        public final static Property AcccountHolderName = new Property(1, String.class, "acccountHolderName", false, "ACCCOUNT_HOLDER_NAME");
        /**
         * Account numbers are stored as TEXT.
         */
        public final static Property AccountNumber = new Property(2, String.class, "accountNumber", false, "ACCOUNT_NUMBER");
        public final static Property BankName = new Property(3, String.class, "bankName", false, "BANK_NAME");
    }


    public FavrioteAccountModelDao(DaoConfig config) {
        super(config);
    }

    public FavrioteAccountModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are created in ordinal order 0 to 3, the order readEntity relies on when it
        // reads by offset.
        db.execSQL("CREATE TABLE " + constraint + "\"FAVRIOTE_ACCOUNT_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"ACCCOUNT_HOLDER_NAME\" TEXT," + // 1: acccountHolderName
                "\"ACCOUNT_NUMBER\" TEXT," + // 2: accountNumber
                "\"BANK_NAME\" TEXT);"); // 3: bankName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAVRIOTE_ACCOUNT_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FavrioteAccountModel entity) {
        // Clearing earlier bindings makes every null field below land in the row as NULL instead
        // of a value left over from the previous entity.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String acccountHolderName = entity.getAcccountHolderName();
        if (acccountHolderName != null) {
            // Parameter index is ordinal + 1: ordinal 1 binds to 2, and bankName at ordinal 3
            // binds to 4.
            stmt.bindString(2, acccountHolderName);
        }
        String accountNumber = entity.getAccountNumber();
        if (accountNumber != null) {
            stmt.bindString(3, accountNumber);
        }
        String bankName = entity.getBankName();
        if (bankName != null) {
            stmt.bindString(4, bankName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FavrioteAccountModel entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // A null id is left unbound, so SQLite chooses the rowid on insert.
            stmt.bindLong(1, id);
        }
        String acccountHolderName = entity.getAcccountHolderName();
        if (acccountHolderName != null) {
            stmt.bindString(2, acccountHolderName);
        }
        String accountNumber = entity.getAccountNumber();
        if (accountNumber != null) {
            stmt.bindString(3, accountNumber);
        }
        String bankName = entity.getBankName();
        if (bankName != null) {
            stmt.bindString(4, bankName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FavrioteAccountModel readEntity(Cursor cursor, int offset) {
        FavrioteAccountModel entity = new FavrioteAccountModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FavrioteAccountModel entity, int offset) {
        // Each column is read only when not NULL; with offset 2, id comes from column 2, holder
        // name from 3, account number from 4 and bank name from 5.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAcccountHolderName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAccountNumber(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBankName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(FavrioteAccountModel entity, long rowId) {
        // After an insert that produced rowId 5, the entity's id becomes 5 and 5 is returned as
        // its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FavrioteAccountModel entity) {
        // Returns null for a null entity rather than throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FavrioteAccountModel entity) {
        // Needs a non-null entity; a null id means the favourite has not been stored yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write changes to a stored entity back into its row.
        return true;
    }
}
