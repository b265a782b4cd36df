/*
 * Persists NeaOffice records, made of the status, officeCode and office strings, in the NEA_OFFICE
 * table through greenDAO. The static createTable and dropTable build and remove the schema;
 * bindValues writes an entity's three strings into statement parameters 1 to 3, and readEntity
 * reads them back from cursor offsets 0 to 2 in the same order. There is no primary key, so rows
 * are identified only by query conditions on the Properties columns.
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
 * DAO for table "NEA_OFFICE".
 */
public class NeaOfficeDao extends AbstractDao<NeaOffice, Void> {

    public static final String TABLENAME = "NEA_OFFICE";

    /**
     * Properties of entity NeaOffice.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Status = new Property(0, String.class, "status", false, "STATUS");
        /**
         * Property's arguments are ordinal, Java type, field name, key flag and column name;
         * OFFICE_CODE is the column that queries and the CREATE TABLE text use, while officeCode
         * names the Java field.
         */
        public final static Property OfficeCode = new Property(1, String.class, "officeCode", false, "OFFICE_CODE");
        public final static Property Office = new Property(2, String.class, "office", false, "OFFICE");
    }


    public NeaOfficeDao(DaoConfig config) {
        super(config);
    }

    public NeaOfficeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"NEA_OFFICE\" (" + //
                "\"STATUS\" TEXT," + // 0: status
                "\"OFFICE_CODE\" TEXT," + // 1: officeCode
                "\"OFFICE\" TEXT);"); // 2: office
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false and no table present, SQLite raises an error instead of doing
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEA_OFFICE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NeaOffice entity) {
        // Each non-null field is bound by position and each null is skipped, leaving that
        // parameter NULL after clearBindings; an office with status set, officeCode null and
        // office set binds only parameters 1 and 3.
        stmt.clearBindings();
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(1, status);
        }
        String officeCode = entity.getOfficeCode();
        if (officeCode != null) {
            stmt.bindString(2, officeCode);
        }
        String office = entity.getOffice();
        if (office != null) {
            stmt.bindString(3, office);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NeaOffice entity) {
        stmt.clearBindings();
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(1, status);
        }
        String officeCode = entity.getOfficeCode();
        if (officeCode != null) {
            stmt.bindString(2, officeCode);
        }
        String office = entity.getOffice();
        if (office != null) {
            stmt.bindString(3, office);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public NeaOffice readEntity(Cursor cursor, int offset) {
        NeaOffice entity = new NeaOffice();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NeaOffice entity, int offset) {
        entity.setStatus(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setOfficeCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOffice(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    /**
     * rowId is ignored because no entity field mirrors SQLite's hidden rowid, so the inserted
     * object is left unchanged and null is returned.
     */
    @Override
    protected final Void updateKeyAfterInsert(NeaOffice entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(NeaOffice entity) {
        return null;
    }

    @Override
    public boolean hasKey(NeaOffice entity) {
        return false;
    }

    /**
     * True tells greenDAO that the three-argument readEntity may refill an existing NeaOffice in
     * place instead of building a new one.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
