/*
 * Saves SavedPaymentModel records, seven text fields each, in the SAVED_PAYMENT_MODEL table with
 * greenDAO. bindValues writes the fields into statement parameters 1 to 7 and readEntity reads
 * them from cursor offsets 0 to 6, both in the order fixed by the Properties ordinals and the
 * CREATE TABLE column list. No column is a key, so rows can only be found, ordered or removed
 * through queries on those columns, and identical records may be stored twice.
 */
package com.nornerix.microbanking.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.nornerix.microbanking.model.transactionmodel.SavedPaymentModel;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SAVED_PAYMENT_MODEL".
 */
public class SavedPaymentModelDao extends AbstractDao<SavedPaymentModel, Void> {

    public static final String TABLENAME = "SAVED_PAYMENT_MODEL";

    /**
     * Properties of entity SavedPaymentModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run 0 to 6 and must match both the CREATE TABLE order and the bind index minus
         * one; for example Amount is ordinal 5, statement parameter 6 and cursor offset+5.
         */
        public final static Property ServiceIdentifier = new Property(0, String.class, "serviceIdentifier", false, "SERVICE_IDENTIFIER");
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
        public final static Property Date = new Property(2, String.class, "date", false, "DATE");
        public final static Property Message = new Property(3, String.class, "message", false, "MESSAGE");
        public final static Property ServiceTo = new Property(4, String.class, "serviceTo", false, "SERVICE_TO");
        public final static Property Amount = new Property(5, String.class, "amount", false, "AMOUNT");
        public final static Property TransactionIdentifier = new Property(6, String.class, "transactionIdentifier", false, "TRANSACTION_IDENTIFIER");
    }


    public SavedPaymentModelDao(DaoConfig config) {
        super(config);
    }

    public SavedPaymentModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AMOUNT and DATE are TEXT, so SQL comparisons and ORDER BY on them go by character, not
        // number: '100' sorts before '20'.
        db.execSQL("CREATE TABLE " + constraint + "\"SAVED_PAYMENT_MODEL\" (" + //
                "\"SERVICE_IDENTIFIER\" TEXT," + // 0: serviceIdentifier
                "\"CODE\" TEXT," + // 1: code
                "\"DATE\" TEXT," + // 2: date
                "\"MESSAGE\" TEXT," + // 3: message
                "\"SERVICE_TO\" TEXT," + // 4: serviceTo
                "\"AMOUNT\" TEXT," + // 5: amount
                "\"TRANSACTION_IDENTIFIER\" TEXT);"); // 6: transactionIdentifier
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SAVED_PAYMENT_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SavedPaymentModel entity) {
        // Clearing first matters when a statement is reused for several entities; without it a
        // transactionIdentifier bound for the previous record would remain when this record's is
        // null.
        stmt.clearBindings();
        String serviceIdentifier = entity.getServiceIdentifier();
        if (serviceIdentifier != null) {
            stmt.bindString(1, serviceIdentifier);
        }
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(4, message);
        }
        String serviceTo = entity.getServiceTo();
        if (serviceTo != null) {
            stmt.bindString(5, serviceTo);
        }
        String amount = entity.getAmount();
        if (amount != null) {
            stmt.bindString(6, amount);
        }
        String transactionIdentifier = entity.getTransactionIdentifier();
        if (transactionIdentifier != null) {
            stmt.bindString(7, transactionIdentifier);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SavedPaymentModel entity) {
        // Same bindings as the DatabaseStatement overload, for Android's SQLiteStatement; keep the
        // two identical field by field.
        stmt.clearBindings();
        String serviceIdentifier = entity.getServiceIdentifier();
        if (serviceIdentifier != null) {
            stmt.bindString(1, serviceIdentifier);
        }
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(4, message);
        }
        String serviceTo = entity.getServiceTo();
        if (serviceTo != null) {
            stmt.bindString(5, serviceTo);
        }
        String amount = entity.getAmount();
        if (amount != null) {
            stmt.bindString(6, amount);
        }
        String transactionIdentifier = entity.getTransactionIdentifier();
        if (transactionIdentifier != null) {
            stmt.bindString(7, transactionIdentifier);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public SavedPaymentModel readEntity(Cursor cursor, int offset) {
        // Builds a fresh object with the no-argument constructor and delegates to the
        // three-argument readEntity, so all column-reading logic lives in one place.
        SavedPaymentModel entity = new SavedPaymentModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SavedPaymentModel entity, int offset) {
        // Each column is checked with isNull before getString so SQL NULL becomes Java null; with
        // offset 2, serviceIdentifier comes from column 2 and transactionIdentifier from column 8.
        entity.setServiceIdentifier(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMessage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setServiceTo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAmount(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTransactionIdentifier(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    /**
     * The insert's rowId is dropped: the entity has no field to receive it, so nothing here
     * changes the object.
     */
    @Override
    protected final Void updateKeyAfterInsert(SavedPaymentModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(SavedPaymentModel entity) {
        return null;
    }

    @Override
    public boolean hasKey(SavedPaymentModel entity) {
        // false tells greenDAO these entities have no key, so none can be loaded, updated or
        // deleted by key.
        return false;
    }

    /**
     * Allows readEntity to refill an existing SavedPaymentModel in place.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
