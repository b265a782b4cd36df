/*
 * Maps BranchDetail to the seven-column BRANCH_DETAIL table through greenDAO. The entity's
 * primitive long id is the primary key and is always bound. The six contact strings are bound only
 * when non-null and come back as null from SQL NULL. Because the id can't be missing, hasKey is
 * true for every entity, and updateKeyAfterInsert copies the inserted row id back into the id
 * field.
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
 * DAO for table "BRANCH_DETAIL".
 */
public class BranchDetailDao extends AbstractDao<BranchDetail, Long> {

    public static final String TABLENAME = "BRANCH_DETAIL";

    /**
     * Properties of entity BranchDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is read at cursor offset + n and bound at parameter n + 1, so Id binds at 1
         * and BranchManager at 7.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Address = new Property(2, String.class, "address", false, "ADDRESS");
        public final static Property Email = new Property(3, String.class, "email", false, "EMAIL");
        public final static Property MobileNumber = new Property(4, String.class, "mobileNumber", false, "MOBILE_NUMBER");
        public final static Property TelephoneNumber = new Property(5, String.class, "telephoneNumber", false, "TELEPHONE_NUMBER");
        public final static Property BranchManager = new Property(6, String.class, "branchManager", false, "BRANCH_MANAGER");
    }


    public BranchDetailDao(DaoConfig config) {
        super(config);
    }

    public BranchDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id carries NOT NULL; the six TEXT columns take NULL for any contact detail the
        // branch lacks.
        db.execSQL("CREATE TABLE " + constraint + "\"BRANCH_DETAIL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"ADDRESS\" TEXT," + // 2: address
                "\"EMAIL\" TEXT," + // 3: email
                "\"MOBILE_NUMBER\" TEXT," + // 4: mobileNumber
                "\"TELEPHONE_NUMBER\" TEXT," + // 5: telephoneNumber
                "\"BRANCH_MANAGER\" TEXT);"); // 6: branchManager
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BRANCH_DETAIL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BranchDetail entity) {
        // Clearing bindings first makes a skipped null string store NULL instead of a value left
        // on the same statement by an earlier entity.
        stmt.clearBindings();
        // Bound unconditionally: a branch whose id was never set goes in with _id 0, and a second
        // such branch would hit the same key.
        stmt.bindLong(1, entity.getId());
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(4, email);
        }
        String mobileNumber = entity.getMobileNumber();
        if (mobileNumber != null) {
            stmt.bindString(5, mobileNumber);
        }
        String telephoneNumber = entity.getTelephoneNumber();
        if (telephoneNumber != null) {
            stmt.bindString(6, telephoneNumber);
        }
        String branchManager = entity.getBranchManager();
        if (branchManager != null) {
            stmt.bindString(7, branchManager);
        }
    }

    /**
     * Duplicate of the DatabaseStatement overload for a raw SQLiteStatement; both must bind the
     * same seven indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BranchDetail entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(4, email);
        }
        String mobileNumber = entity.getMobileNumber();
        if (mobileNumber != null) {
            stmt.bindString(5, mobileNumber);
        }
        String telephoneNumber = entity.getTelephoneNumber();
        if (telephoneNumber != null) {
            stmt.bindString(6, telephoneNumber);
        }
        String branchManager = entity.getBranchManager();
        if (branchManager != null) {
            stmt.bindString(7, branchManager);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BranchDetail readEntity(Cursor cursor, int offset) {
        BranchDetail entity = new BranchDetail();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BranchDetail entity, int offset) {
        // Example with offset 0: id comes from column 0 with no null check, since _id is NOT NULL,
        // then name from column 1 through branchManager from column 6, each SQL NULL becoming
        // null.
        entity.setId(cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEmail(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMobileNumber(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTelephoneNumber(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBranchManager(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    /**
     * Stores the row id SQLite returns; because _id is the INTEGER PRIMARY KEY, it matches the id
     * that was bound, so 12 stays 12.
     */
    @Override
    protected final Long updateKeyAfterInsert(BranchDetail entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BranchDetail entity) {
        // A null entity gives a null key; otherwise the primitive id is boxed.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True for every entity, null included, because the argument is never read.
     */
    @Override
    public boolean hasKey(BranchDetail entity) {
        return true;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
