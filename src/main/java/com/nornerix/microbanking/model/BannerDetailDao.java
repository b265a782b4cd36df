/*
 * Stores BannerDetail objects in the BANNER_DETAIL table, keyed by the entity's primitive long id.
 * bindValues always binds the id and binds the image only when it is non-null, and readEntity
 * reads both back. Because the id can never be null, hasKey is true for every entity and the
 * stored key is whatever id the entity carries.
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
 * DAO for table "BANNER_DETAIL".
 */
public class BannerDetailDao extends AbstractDao<BannerDetail, Long> {

    public static final String TABLENAME = "BANNER_DETAIL";

    /**
     * Properties of entity BannerDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * long.class rather than Long.class matches the primitive id, which is why the _id column
         * is NOT NULL.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Image = new Property(1, String.class, "image", false, "IMAGE");
    }


    public BannerDetailDao(DaoConfig config) {
        super(config);
    }

    public BannerDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BANNER_DETAIL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL," + // 0: id
                "\"IMAGE\" TEXT);"); // 1: image
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BANNER_DETAIL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BannerDetail entity) {
        stmt.clearBindings();
        // The id is bound even when left at its default 0, so two new banners that both keep 0 map
        // to the same _id.
        stmt.bindLong(1, entity.getId());
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(2, image);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BannerDetail entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(2, image);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BannerDetail readEntity(Cursor cursor, int offset) {
        BannerDetail entity = new BannerDetail();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BannerDetail entity, int offset) {
        // No isNull check is needed here, because _id is declared NOT NULL and getLong returns a
        // primitive.
        entity.setId(cursor.getLong(offset + 0));
        entity.setImage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    /**
     * Sets the id from the row id SQLite reports; since the id is always bound, this equals the id
     * that was inserted.
     */
    @Override
    protected final Long updateKeyAfterInsert(BannerDetail entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BannerDetail entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Always true, because a primitive id is present even when it was never set.
     */
    @Override
    public boolean hasKey(BannerDetail entity) {
        return true;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
