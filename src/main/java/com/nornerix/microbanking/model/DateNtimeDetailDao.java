/*
 * Maps DateNtimeDetail objects to and from a two-column SQLite table through greenDAO's
 * AbstractDao. createTable and dropTable manage the schema, the bindValues overloads copy an
 * entity into a prepared statement, and the readEntity methods copy a cursor row back. Column
 * order is shared by the Properties ordinals, the CREATE TABLE text, the 1-based bind indexes and
 * the 0-based cursor offsets, so all four must change together. The table has no primary key, so
 * the key type is Void and every key method returns null or false.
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
 * DAO for table "DATE_NTIME_DETAIL".
 */
public class DateNtimeDetailDao extends AbstractDao<DateNtimeDetail, Void> {

    public static final String TABLENAME = "DATE_NTIME_DETAIL";

    /**
     * Properties of entity DateNtimeDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 ties this field to bind index 1 and cursor column offset+0; the false argument
         * marks it as not the primary key, so ID is an ordinary nullable column whose values may
         * repeat.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        public final static Property Date = new Property(1, String.class, "date", false, "DATE");
    }


    public DateNtimeDetailDao(DaoConfig config) {
        super(config);
    }

    public DateNtimeDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "DATE_NTIME_DETAIL"
        // (...), so a repeated call doesn't fail on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DATE_NTIME_DETAIL\" (" + //
                "\"ID\" INTEGER," + // 0: id
                "\"DATE\" TEXT);"); // 1: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DATE_NTIME_DETAIL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DateNtimeDetail entity) {
        // Clearing first stops a value bound for an earlier entity on the same statement from
        // surviving when this entity's field is null; unbound parameters are written as NULL, so
        // an entity with id 5 and no date stores 5 and NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(2, date);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DateNtimeDetail entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(2, date);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public DateNtimeDetail readEntity(Cursor cursor, int offset) {
        DateNtimeDetail entity = new DateNtimeDetail();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DateNtimeDetail entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Void updateKeyAfterInsert(DateNtimeDetail entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(DateNtimeDetail entity) {
        return null;
    }

    @Override
    public boolean hasKey(DateNtimeDetail entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
