/*
 * Persists SmsTokenDetails objects in SMS_TOKEN_DETAILS, a two-column TEXT table with no declared
 * primary key, using greenDAO's AbstractDao with key type Void. bindValues writes token at index 1
 * and client at index 2, leaving nulls as NULL. readEntity reads them back from offset + 0 and
 * offset + 1. Every key method returns null or false, so rows have no identity through this DAO.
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
 * DAO for table "SMS_TOKEN_DETAILS".
 */
public class SmsTokenDetailsDao extends AbstractDao<SmsTokenDetails, Void> {

    public static final String TABLENAME = "SMS_TOKEN_DETAILS";

    /**
     * Properties of entity SmsTokenDetails.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 and 1 fix both the column order in createTable and the bind indexes 1 and 2.
         */
        public final static Property Token = new Property(0, String.class, "token", false, "TOKEN");
        public final static Property Client = new Property(1, String.class, "client", false, "CLIENT");
    }


    public SmsTokenDetailsDao(DaoConfig config) {
        super(config);
    }

    public SmsTokenDetailsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With no key column or unique constraint, identical token and client pairs can be
        // inserted repeatedly.
        db.execSQL("CREATE TABLE " + constraint + "\"SMS_TOKEN_DETAILS\" (" + //
                "\"TOKEN\" TEXT," + // 0: token
                "\"CLIENT\" TEXT);"); // 1: client
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SMS_TOKEN_DETAILS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SmsTokenDetails entity) {
        // Clearing first turns a skipped null field into NULL instead of leaving the previous
        // entity's value in the statement.
        stmt.clearBindings();
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(1, token);
        }
        String client = entity.getClient();
        if (client != null) {
            stmt.bindString(2, client);
        }
    }

    /**
     * Same binding on Android's SQLiteStatement; it has to stay identical to the overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SmsTokenDetails entity) {
        stmt.clearBindings();
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(1, token);
        }
        String client = entity.getClient();
        if (client != null) {
            stmt.bindString(2, client);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so null is the only possible key.
        return null;
    }

    @Override
    public SmsTokenDetails readEntity(Cursor cursor, int offset) {
        SmsTokenDetails entity = new SmsTokenDetails();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SmsTokenDetails entity, int offset) {
        // With offset 0, token comes from cursor column 0 and client from column 1; a NULL column
        // becomes a null field.
        entity.setToken(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setClient(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    /**
     * The row id of the insert is discarded and the entity is left untouched.
     */
    @Override
    protected final Void updateKeyAfterInsert(SmsTokenDetails entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(SmsTokenDetails entity) {
        return null;
    }

    @Override
    public boolean hasKey(SmsTokenDetails entity) {
        // false for every entity, since getKey never yields one.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
