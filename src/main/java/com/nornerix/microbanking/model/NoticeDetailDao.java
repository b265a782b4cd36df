/*
 * Persists NoticeDetail objects in the NOTICE_DETAIL table, keyed by a long id stored in the _id
 * column. Inserts bind all seven fields by position through bindValues, then updateKeyAfterInsert
 * copies the new row id back into the entity; reads go through readKey and readEntity in the same
 * column order. Because _id is declared INTEGER PRIMARY KEY it is SQLite's rowid, so the id that
 * is bound, the id returned by an insert and the key greenDAO records for the entity are one
 * value.
 */
package com.nornerix.microbanking.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.nornerix.microbanking.notice.NoticeDetail;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NOTICE_DETAIL".
 */
public class NoticeDetailDao extends AbstractDao<NoticeDetail, Long> {

    public static final String TABLENAME = "NOTICE_DETAIL";

    /**
     * Properties of entity NoticeDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag makes this the primary key; its column is named _id rather than ID, and
         * its Java type is primitive long, so an entity always carries a value for it.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Description = new Property(2, String.class, "description", false, "DESCRIPTION");
        public final static Property Created = new Property(3, String.class, "created", false, "CREATED");
        public final static Property ClienCode = new Property(4, String.class, "clienCode", false, "CLIEN_CODE");
        public final static Property Image = new Property(5, String.class, "image", false, "IMAGE");
        public final static Property Channel = new Property(6, String.class, "channel", false, "CHANNEL");
    }


    public NoticeDetailDao(DaoConfig config) {
        super(config);
    }

    public NoticeDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY NOT NULL makes _id an alias of SQLite's rowid, so two notices can't
        // share an id: a plain insert of an existing id fails on the key constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTICE_DETAIL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"DESCRIPTION\" TEXT," + // 2: description
                "\"CREATED\" TEXT," + // 3: created
                "\"CLIEN_CODE\" TEXT," + // 4: clienCode
                "\"IMAGE\" TEXT," + // 5: image
                "\"CHANNEL\" TEXT);"); // 6: channel
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTICE_DETAIL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NoticeDetail entity) {
        stmt.clearBindings();
        // id is a primitive and is bound unconditionally, so the entity's own id is written to _id
        // on every insert; the six text fields are skipped when null and then stored as NULL.
        stmt.bindLong(1, entity.getId());
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }
        String created = entity.getCreated();
        if (created != null) {
            stmt.bindString(4, created);
        }
        String clienCode = entity.getClienCode();
        if (clienCode != null) {
            stmt.bindString(5, clienCode);
        }
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(6, image);
        }
        String channel = entity.getChannel();
        if (channel != null) {
            stmt.bindString(7, channel);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NoticeDetail entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }
        String created = entity.getCreated();
        if (created != null) {
            stmt.bindString(4, created);
        }
        String clienCode = entity.getClienCode();
        if (clienCode != null) {
            stmt.bindString(5, clienCode);
        }
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(6, image);
        }
        String channel = entity.getChannel();
        if (channel != null) {
            stmt.bindString(7, channel);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null only when the cursor holds NULL at this position; otherwise the column's
        // long is boxed into the Long key type.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public NoticeDetail readEntity(Cursor cursor, int offset) {
        NoticeDetail entity = new NoticeDetail();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NoticeDetail entity, int offset) {
        // No null check here, since the target is a primitive long and the column is declared NOT
        // NULL.
        entity.setId(cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreated(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setClienCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setChannel(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(NoticeDetail entity, long rowId) {
        // After an insert rowId equals the bound _id, so with id 42 the entity keeps 42 and 42 is
        // returned for greenDAO to record as its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NoticeDetail entity) {
        // A null entity yields a null key instead of throwing; otherwise the primitive id is
        // boxed.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NoticeDetail entity) {
        // A primitive id can't be absent, so even a default of 0 counts as a key.
        return true;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
