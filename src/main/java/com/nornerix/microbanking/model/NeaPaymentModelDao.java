/*
 * Maps NeaPaymentModel objects to rows of a six-column SQLite table through greenDAO, with every
 * column stored as nullable TEXT. createTable and dropTable manage the schema, the two bindValues
 * overloads write an entity's fields to statement parameters 1 to 6, and the two readEntity
 * methods read the same columns back from a cursor starting at a given offset. One column order is
 * shared by the Properties ordinals, the CREATE statement, the bind indices (ordinal plus one) and
 * the cursor offsets, so a column change must be made in all four places. The table has no primary
 * key, so every key method reports that there is none.
 */
package com.nornerix.microbanking.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.nornerix.microbanking.topupAll.nea.model.NeaPaymentModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NEA_PAYMENT_MODEL".
 */
public class NeaPaymentModelDao extends AbstractDao<NeaPaymentModel, Void> {

    /**
     * Must match the quoted table name written out in createTable and dropTable.
     */
    public static final String TABLENAME = "NEA_PAYMENT_MODEL";

    /**
     * Properties of entity NeaPaymentModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, field name, primary-key flag and column name;
         * ordinal 0 here lines up with bind index 1 and cursor column offset + 0, and no property
         * is flagged as a primary key.
         */
        public final static Property ServiceIdentifier = new Property(0, String.class, "serviceIdentifier", false, "SERVICE_IDENTIFIER");
        public final static Property Scno = new Property(1, String.class, "scno", false, "SCNO");
        public final static Property OfficeCode = new Property(2, String.class, "officeCode", false, "OFFICE_CODE");
        public final static Property CustomerID = new Property(3, String.class, "customerID", false, "CUSTOMER_ID");
        public final static Property Amount = new Property(4, String.class, "amount", false, "AMOUNT");
        public final static Property Remarks = new Property(5, String.class, "remarks", false, "REMARKS");
    }


    public NeaPaymentModelDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This constructor also passes the DaoSession to greenDAO.
     */
    public NeaPaymentModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts "CREATE TABLE IF NOT EXISTS ", so running it
        // against a database that already has the table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"NEA_PAYMENT_MODEL\" (" + //
                "\"SERVICE_IDENTIFIER\" TEXT," + // 0: serviceIdentifier
                "\"SCNO\" TEXT," + // 1: scno
                "\"OFFICE_CODE\" TEXT," + // 2: officeCode
                "\"CUSTOMER_ID\" TEXT," + // 3: customerID
                "\"AMOUNT\" TEXT," + // 4: amount
                "\"REMARKS\" TEXT);"); // 5: remarks
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this yields DROP TABLE IF EXISTS "NEA_PAYMENT_MODEL", which does not
        // fail when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEA_PAYMENT_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NeaPaymentModel entity) {
        // Clearing is needed because a null field skips its bind; without it a reused statement
        // would keep the previous entity's value in that slot, while a cleared parameter is
        // written as NULL.
        stmt.clearBindings();
 
        String serviceIdentifier = entity.getServiceIdentifier();
        if (serviceIdentifier != null) {
            // SQLite parameters are 1-based, so property ordinal 0 binds at index 1 and remarks
            // (ordinal 5) at index 6.
            stmt.bindString(1, serviceIdentifier);
        }
 
        String scno = entity.getScno();
        if (scno != null) {
            stmt.bindString(2, scno);
        }
 
        String officeCode = entity.getOfficeCode();
        if (officeCode != null) {
            stmt.bindString(3, officeCode);
        }
 
        String customerID = entity.getCustomerID();
        if (customerID != null) {
            stmt.bindString(4, customerID);
        }
 
        String amount = entity.getAmount();
        if (amount != null) {
            stmt.bindString(5, amount);
        }
 
        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(6, remarks);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for the platform SQLiteStatement; the two
     * must be kept in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NeaPaymentModel entity) {
        stmt.clearBindings();
 
        String serviceIdentifier = entity.getServiceIdentifier();
        if (serviceIdentifier != null) {
            stmt.bindString(1, serviceIdentifier);
        }
 
        String scno = entity.getScno();
        if (scno != null) {
            stmt.bindString(2, scno);
        }
 
        String officeCode = entity.getOfficeCode();
        if (officeCode != null) {
            stmt.bindString(3, officeCode);
        }
 
        String customerID = entity.getCustomerID();
        if (customerID != null) {
            stmt.bindString(4, customerID);
        }
 
        String amount = entity.getAmount();
        if (amount != null) {
            stmt.bindString(5, amount);
        }
 
        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(6, remarks);
        }
    }

    /**
     * No key column exists, so no key is read from the cursor.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public NeaPaymentModel readEntity(Cursor cursor, int offset) {
        // The offset lets the columns start partway through a cursor row; with offset 3,
        // serviceIdentifier is read from column 3 and remarks from column 8, and each SQL NULL
        // becomes a Java null.
        NeaPaymentModel entity = new NeaPaymentModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // serviceIdentifier
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // scno
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // officeCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // customerID
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // amount
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // remarks
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, NeaPaymentModel entity, int offset) {
        // Refills an existing entity from the same columns instead of constructing a new one.
        entity.setServiceIdentifier(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setScno(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOfficeCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCustomerID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAmount(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRemarks(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /**
     * The SQLite row id is dropped because the entity has no key field to store it in.
     */
    @Override
    protected final Void updateKeyAfterInsert(NeaPaymentModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(NeaPaymentModel entity) {
        return null;
    }

    /**
     * Always false, so no entity is ever treated as having a key.
     */
    @Override
    public boolean hasKey(NeaPaymentModel entity) {
        return false;
    }

    /**
     * Returning true declares to greenDAO that entities of this table can be updated.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
