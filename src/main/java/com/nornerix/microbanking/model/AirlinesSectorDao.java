/*
 * Maps AirlinesSector objects to the AIRLINES_SECTOR table, which has two nullable TEXT columns
 * and no key column. Writing goes from the entity through bindValues into a prepared statement.
 * Reading goes from a cursor row through readEntity into a fresh AirlinesSector. With no primary
 * key, the Void-keyed methods return null, hasKey returns false and updateKeyAfterInsert drops the
 * row id.
 */
package com.nornerix.microbanking.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.nornerix.microbanking.model.airlines.AirlinesSector;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "AIRLINES_SECTOR".
 */
public class AirlinesSectorDao extends AbstractDao<AirlinesSector, Void> {

    public static final String TABLENAME = "AIRLINES_SECTOR";

    /**
     * Properties of entity AirlinesSector.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Code is ordinal 0 and name is ordinal 1, so the code binds at parameter 1 and is read
         * from offset + 0.
         */
        public final static Property SectorCode = new Property(0, String.class, "sectorCode", false, "SECTOR_CODE");
        public final static Property SectorName = new Property(1, String.class, "sectorName", false, "SECTOR_NAME");
    }


    public AirlinesSectorDao(DaoConfig config) {
        super(config);
    }

    public AirlinesSectorDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Both columns are plain TEXT with no NOT NULL, which is why bindValues may leave either
        // one unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"AIRLINES_SECTOR\" (" + //
                "\"SECTOR_CODE\" TEXT," + // 0: sectorCode
                "\"SECTOR_NAME\" TEXT);"); // 1: sectorName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AIRLINES_SECTOR\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AirlinesSector entity) {
        // Clearing first matters because an unbound parameter reads as NULL only when no earlier
        // value remains on the reused statement.
        stmt.clearBindings();
        String sectorCode = entity.getSectorCode();
        if (sectorCode != null) {
            stmt.bindString(1, sectorCode);
        }
        String sectorName = entity.getSectorName();
        if (sectorName != null) {
            stmt.bindString(2, sectorName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AirlinesSector entity) {
        stmt.clearBindings();
        String sectorCode = entity.getSectorCode();
        if (sectorCode != null) {
            stmt.bindString(1, sectorCode);
        }
        String sectorName = entity.getSectorName();
        if (sectorName != null) {
            stmt.bindString(2, sectorName);
        }
    }

    /**
     * No key column exists, so nothing is read and null is returned for every row.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public AirlinesSector readEntity(Cursor cursor, int offset) {
        AirlinesSector entity = new AirlinesSector();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AirlinesSector entity, int offset) {
        // Reads column offset + 0 into the code and offset + 1 into the name; a cursor that starts
        // with these two columns would use offset 0.
        entity.setSectorCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSectorName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    /**
     * The insert's row id has nowhere to go on this entity, so it is ignored and null is returned.
     */
    @Override
    protected final Void updateKeyAfterInsert(AirlinesSector entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(AirlinesSector entity) {
        return null;
    }

    @Override
    public boolean hasKey(AirlinesSector entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
