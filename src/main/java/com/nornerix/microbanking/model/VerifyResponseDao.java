/*
 * Maps VerifyResponse onto VERIFY_RESPONSE, three TEXT columns with no declared primary key. The
 * key type is Void, so the key methods always return null or false. Rows are written and read
 * purely by column position: status, message, details.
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
 * DAO for table "VERIFY_RESPONSE".
 */
public class VerifyResponseDao extends AbstractDao<VerifyResponse, Void> {

    public static final String TABLENAME = "VERIFY_RESPONSE";

    /**
     * Properties of entity VerifyResponse.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * All three properties pass false for the primary-key flag; ordinals 0–2 match the cursor
         * offsets and bind indices 1–3.
         */
        public final static Property Status = new Property(0, String.class, "status", false, "STATUS");
        public final static Property Message = new Property(1, String.class, "message", false, "MESSAGE");
        public final static Property Details = new Property(2, String.class, "details", false, "DETAILS");
    }


    public VerifyResponseDao(DaoConfig config) {
        super(config);
    }

    public VerifyResponseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No key column is declared; SQLite still keeps its hidden rowid, but no method here reads
        // it.
        db.execSQL("CREATE TABLE " + constraint + "\"VERIFY_RESPONSE\" (" + //
                "\"STATUS\" TEXT," + // 0: status
                "\"MESSAGE\" TEXT," + // 1: message
                "\"DETAILS\" TEXT);"); // 2: details
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VERIFY_RESPONSE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VerifyResponse entity) {
        // Clearing first makes a null field end up as NULL rather than a value left over from an
        // earlier bind on the same statement.
        stmt.clearBindings();
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(1, status);
        }
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(2, message);
        }
        String details = entity.getDetails();
        if (details != null) {
            stmt.bindString(3, details);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VerifyResponse entity) {
        stmt.clearBindings();
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(1, status);
        }
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(2, message);
        }
        String details = entity.getDetails();
        if (details != null) {
            stmt.bindString(3, details);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no key column there is nothing to read, so this returns null for every row.
        return null;
    }

    @Override
    public VerifyResponse readEntity(Cursor cursor, int offset) {
        VerifyResponse entity = new VerifyResponse();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VerifyResponse entity, int offset) {
        // Columns are read at offset+0 to offset+2 in table order; a NULL becomes null through the
        // isNull check.
        entity.setStatus(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMessage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDetails(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Void updateKeyAfterInsert(VerifyResponse entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(VerifyResponse entity) {
        // Always null, matching readKey, so no key can be derived from an entity.
        return null;
    }

    @Override
    public boolean hasKey(VerifyResponse entity) {
        // Always false, whatever the entity's contents.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
