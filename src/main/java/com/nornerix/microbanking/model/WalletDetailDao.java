/*
 * Maps WalletDetail onto WALLET_DETAIL for greenDAO. The id is stored in an ordinary INTEGER
 * column named "ID", not "_id", and is not flagged as primary key. The DAO's key type is therefore
 * Void, and every key method returns null or false. Column order 0–2 (ID, NAME, ICON) must match
 * across Properties, the CREATE statement, the bind indices and the cursor reads.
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
 * DAO for table "WALLET_DETAIL".
 */
public class WalletDetailDao extends AbstractDao<WalletDetail, Void> {

    public static final String TABLENAME = "WALLET_DETAIL";

    /**
     * Properties of entity WalletDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The false flag means Id is a plain column; queries can still filter on it through this
         * Property.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Icon = new Property(2, String.class, "icon", false, "ICON");
    }


    public WalletDetailDao(DaoConfig config) {
        super(config);
    }

    public WalletDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "ID" has no PRIMARY KEY or UNIQUE constraint, so duplicates and NULLs are allowed.
        db.execSQL("CREATE TABLE " + constraint + "\"WALLET_DETAIL\" (" + //
                "\"ID\" INTEGER," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"ICON\" TEXT);"); // 2: icon
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WALLET_DETAIL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WalletDetail entity) {
        // Clearing first keeps null fields as NULL instead of values left on a reused statement.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(3, icon);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WalletDetail entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(3, icon);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Null for every row, because the table has no key column.
        return null;
    }

    @Override
    public WalletDetail readEntity(Cursor cursor, int offset) {
        WalletDetail entity = new WalletDetail();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WalletDetail entity, int offset) {
        // The id is read with isNull first, so a NULL column gives a null Long rather than a
        // number.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIcon(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Void updateKeyAfterInsert(WalletDetail entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(WalletDetail entity) {
        // Always null even when the entity's id field is set, since that field is not a key.
        return null;
    }

    @Override
    public boolean hasKey(WalletDetail entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
