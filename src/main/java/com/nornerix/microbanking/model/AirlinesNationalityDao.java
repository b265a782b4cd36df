/*
 * Maps AirlinesNationality objects to the two-column AIRLINES_NATIONALITY SQLite table through
 * greenDAO's AbstractDao. createTable and dropTable manage the schema. bindValues copies an
 * entity's two strings into a prepared insert or update statement, and readEntity copies a cursor
 * row back into a new or given entity. The table has no primary key column, so the key type is
 * Void and every key method here returns null or false.
 */
package com.nornerix.microbanking.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.nornerix.microbanking.model.airlines.AirlinesNationality;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "AIRLINES_NATIONALITY".
 */
public class AirlinesNationalityDao extends AbstractDao<AirlinesNationality, Void> {

    public static final String TABLENAME = "AIRLINES_NATIONALITY";

    /**
     * Properties of entity AirlinesNationality.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal: readEntity reads this column at offset plus 0,
         * and bindValues binds it at parameter 1 because SQLite parameters count from 1.
         */
        public final static Property NationalityName = new Property(0, String.class, "nationalityName", false, "NATIONALITY_NAME");
        public final static Property NationalityCode = new Property(1, String.class, "nationalityCode", false, "NATIONALITY_CODE");
    }


    public AirlinesNationalityDao(DaoConfig config) {
        super(config);
    }

    public AirlinesNationalityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table leaves the table untouched instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"AIRLINES_NATIONALITY\" (" + //
                "\"NATIONALITY_NAME\" TEXT," + // 0: nationalityName
                "\"NATIONALITY_CODE\" TEXT);"); // 1: nationalityCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AIRLINES_NATIONALITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AirlinesNationality entity) {
        // Bindings are cleared first so a value left on the same statement by the previous entity
        // can't carry over; a null field is then skipped and stored as NULL.
        stmt.clearBindings();
        String nationalityName = entity.getNationalityName();
        if (nationalityName != null) {
            stmt.bindString(1, nationalityName);
        }
        String nationalityCode = entity.getNationalityCode();
        if (nationalityCode != null) {
            stmt.bindString(2, nationalityCode);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, but for a plain Android SQLiteStatement; a
     * column change must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AirlinesNationality entity) {
        stmt.clearBindings();
        String nationalityName = entity.getNationalityName();
        if (nationalityName != null) {
            stmt.bindString(1, nationalityName);
        }
        String nationalityCode = entity.getNationalityCode();
        if (nationalityCode != null) {
            stmt.bindString(2, nationalityCode);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public AirlinesNationality readEntity(Cursor cursor, int offset) {
        AirlinesNationality entity = new AirlinesNationality();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AirlinesNationality entity, int offset) {
        // Each column is read at offset plus its ordinal, so with offset 4 the name comes from
        // cursor column 4 and the code from column 5; SQL NULL becomes Java null.
        entity.setNationalityName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setNationalityCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Void updateKeyAfterInsert(AirlinesNationality entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(AirlinesNationality entity) {
        return null;
    }

    @Override
    public boolean hasKey(AirlinesNationality entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
