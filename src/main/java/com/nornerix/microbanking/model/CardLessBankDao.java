/*
 * Stores CardLessBank objects in the CARD_LESS_BANK SQLite table through greenDAO. The static
 * create and drop methods build the schema. bindValues writes the three fields into statement
 * slots 1 to 3 on insert or update, and readEntity reads them back from cursor columns offset to
 * offset+2 in the same order. After an insert, updateKeyAfterInsert copies the row id that SQLite
 * chose into the entity, so a new object with a null id comes back with its key set.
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
 * DAO for table "CARD_LESS_BANK".
 */
public class CardLessBankDao extends AbstractDao<CardLessBank, Long> {

    public static final String TABLENAME = "CARD_LESS_BANK";

    /**
     * Properties of entity CardLessBank.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal that readEntity uses, which is one
         * less than the bindValues slot. The last argument is the SQL column name, so renaming a
         * column means changing both this line and createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Fee = new Property(2, Double.class, "fee", false, "FEE");
    }


    public CardLessBankDao(DaoConfig config) {
        super(config);
    }

    public CardLessBankDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it the SQLite rowid, which is why an insert
        // with a null id gets a fresh key.
        db.execSQL("CREATE TABLE " + constraint + "\"CARD_LESS_BANK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"FEE\" REAL);"); // 2: fee
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CARD_LESS_BANK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CardLessBank entity) {
        // Clearing first matters because the statement is reused: a field left unbound here is
        // inserted as NULL rather than as the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        Double fee = entity.getFee();
        if (fee != null) {
            stmt.bindDouble(3, fee);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CardLessBank entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        Double fee = entity.getFee();
        if (fee != null) {
            stmt.bindDouble(3, fee);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CardLessBank readEntity(Cursor cursor, int offset) {
        CardLessBank entity = new CardLessBank();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CardLessBank entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFee(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(CardLessBank entity, long rowId) {
        // Example: inserting an entity whose id is null, SQLite assigns rowid 7, and the entity's
        // id becomes 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CardLessBank entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CardLessBank entity) {
        // Throws NullPointerException for a null entity, unlike getKey, which returns null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
