/*
 * Stores KhanePaniCounter name/value pairs in the KHANE_PANI_COUNTER table using greenDAO. Writes
 * go through one of the bindValues overloads, which fill the same two parameters, and reads go
 * through readEntity, which fills a new or existing object from a cursor. Neither column is a key
 * or unique, so the same name can be stored more than once, and a lookup by name needs a query on
 * Properties.Name rather than a key load.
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
 * DAO for table "KHANE_PANI_COUNTER".
 */
public class KhanePaniCounterDao extends AbstractDao<KhanePaniCounter, Void> {

    public static final String TABLENAME = "KHANE_PANI_COUNTER";

    /**
     * Properties of entity KhanePaniCounter.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Name = new Property(0, String.class, "name", false, "NAME");
        public final static Property Value = new Property(1, String.class, "value", false, "VALUE");
    }


    public KhanePaniCounterDao(DaoConfig config) {
        super(config);
    }

    public KhanePaniCounterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Both columns are TEXT with no constraint, so NULL, empty and duplicate names are all
        // accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"KHANE_PANI_COUNTER\" (" + //
                "\"NAME\" TEXT," + // 0: name
                "\"VALUE\" TEXT);"); // 1: value
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"KHANE_PANI_COUNTER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, KhanePaniCounter entity) {
        stmt.clearBindings();
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(2, value);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, KhanePaniCounter entity) {
        // Mirrors the DatabaseStatement overload for Android's own SQLiteStatement; both must bind
        // the same index for each field, or rows written through one path read back with name and
        // value swapped.
        stmt.clearBindings();
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(2, value);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public KhanePaniCounter readEntity(Cursor cursor, int offset) {
        KhanePaniCounter entity = new KhanePaniCounter();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, KhanePaniCounter entity, int offset) {
        // offset is where this entity's columns begin in the cursor, so with offset 3 NAME is read
        // from column 3 and VALUE from column 4; SQL NULL becomes Java null.
        entity.setName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setValue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Void updateKeyAfterInsert(KhanePaniCounter entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(KhanePaniCounter entity) {
        return null;
    }

    @Override
    public boolean hasKey(KhanePaniCounter entity) {
        // Returning false means greenDAO treats no instance as having a key, so key-based load,
        // update and delete have nothing to match on.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
