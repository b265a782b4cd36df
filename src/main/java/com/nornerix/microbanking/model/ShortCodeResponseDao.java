/*
 * Stores ShortCodeResponse objects in SHORT_CODE_RESPONSE, a table of four nullable TEXT columns
 * with no declared primary key, through greenDAO's AbstractDao with key type Void. Writes clear
 * old bindings and then bind each non-null field at ordinal + 1. Reads map offset + ordinal back
 * to a field, turning NULL into null. Every key method returns null or false, so an entity carries
 * no identity here and rows are found by querying the columns listed in Properties.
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
 * DAO for table "SHORT_CODE_RESPONSE".
 */
public class ShortCodeResponseDao extends AbstractDao<ShortCodeResponse, Void> {

    public static final String TABLENAME = "SHORT_CODE_RESPONSE";

    /**
     * Properties of entity ShortCodeResponse.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 give the column positions used by createTable, the bind indexes (ordinal
         * + 1) and the cursor offsets in readEntity.
         */
        public final static Property Status = new Property(0, String.class, "status", false, "STATUS");
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
        public final static Property Message = new Property(2, String.class, "message", false, "MESSAGE");
        public final static Property Details = new Property(3, String.class, "details", false, "DETAILS");
    }


    public ShortCodeResponseDao(DaoConfig config) {
        super(config);
    }

    public ShortCodeResponseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No primary key or unique constraint is declared, so SQLite keeps only its hidden rowid
        // and the same response can be stored more than once.
        db.execSQL("CREATE TABLE " + constraint + "\"SHORT_CODE_RESPONSE\" (" + //
                "\"STATUS\" TEXT," + // 0: status
                "\"CODE\" TEXT," + // 1: code
                "\"MESSAGE\" TEXT," + // 2: message
                "\"DETAILS\" TEXT);"); // 3: details
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHORT_CODE_RESPONSE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ShortCodeResponse entity) {
        // Clearing first makes a skipped null field end up as NULL rather than keeping the
        // previous entity's value.
        stmt.clearBindings();
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(1, status);
        }
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(3, message);
        }
        String details = entity.getDetails();
        if (details != null) {
            stmt.bindString(4, details);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement; both must bind the
     * same fields at the same indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ShortCodeResponse entity) {
        stmt.clearBindings();
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(1, status);
        }
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(3, message);
        }
        String details = entity.getDetails();
        if (details != null) {
            stmt.bindString(4, details);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so there is nothing to read.
        return null;
    }

    @Override
    public ShortCodeResponse readEntity(Cursor cursor, int offset) {
        ShortCodeResponse entity = new ShortCodeResponse();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ShortCodeResponse entity, int offset) {
        // Reads columns offset + 0 to offset + 3; with offset 0, DETAILS comes from cursor column
        // 3.
        entity.setStatus(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMessage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDetails(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    /**
     * The new row id is dropped and the entity is left as it was.
     */
    @Override
    protected final Void updateKeyAfterInsert(ShortCodeResponse entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(ShortCodeResponse entity) {
        return null;
    }

    @Override
    public boolean hasKey(ShortCodeResponse entity) {
        // false for every entity, consistent with getKey always returning null.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
