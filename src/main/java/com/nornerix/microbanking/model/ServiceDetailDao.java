/*
 * Maps ServiceDetail objects to rows of the SERVICE_DETAIL SQLite table, keyed by the long _id
 * column, on top of greenDAO's AbstractDao. The same 22 columns are described four times: by the
 * Properties ordinals, the column order in createTable, the bind indexes in both bindValues
 * methods and the cursor offsets in readEntity. All four must change together. Writes go from
 * entity through bindValues to a statement, with null strings left as SQL NULL. Reads go from a
 * cursor through readEntity, which turns NULL back into null and the FAVOURITE integer back into a
 * boolean. After an insert, updateKeyAfterInsert copies the row id into the entity's id.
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
 * DAO for table "SERVICE_DETAIL".
 */
public class ServiceDetailDao extends AbstractDao<ServiceDetail, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "SERVICE_DETAIL";

    /**
     * Properties of entity ServiceDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds an ordinal, a Java type, a field name, a primary-key flag and a
         * column name. The ordinal is the column's position in createTable, so reads use offset +
         * ordinal and binds use ordinal + 1. For example, Id at ordinal 0 is read at offset + 0
         * and bound at index 1.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        public final static Property Merchant = new Property(2, String.class, "merchant", false, "MERCHANT");
        public final static Property UniqueIdentifier = new Property(3, String.class, "uniqueIdentifier", false, "UNIQUE_IDENTIFIER");
        public final static Property Service = new Property(4, String.class, "service", false, "SERVICE");
        public final static Property Status = new Property(5, String.class, "status", false, "STATUS");
        public final static Property LabelName = new Property(6, String.class, "labelName", false, "LABEL_NAME");
        public final static Property LabelMaxLength = new Property(7, String.class, "labelMaxLength", false, "LABEL_MAX_LENGTH");
        public final static Property LabelMinLength = new Property(8, String.class, "labelMinLength", false, "LABEL_MIN_LENGTH");
        public final static Property LabelSample = new Property(9, String.class, "labelSample", false, "LABEL_SAMPLE");
        public final static Property LabelPrefix = new Property(10, String.class, "labelPrefix", false, "LABEL_PREFIX");
        public final static Property Instructions = new Property(11, String.class, "instructions", false, "INSTRUCTIONS");
        /**
         * The primitive fields (ordinals 0, 12, 18, 20 and 21) map to INTEGER NOT NULL columns, so
         * they are bound unconditionally and read without a null check.
         */
        public final static Property PriceInput = new Property(12, int.class, "priceInput", false, "PRICE_INPUT");
        public final static Property PriceRange = new Property(13, String.class, "priceRange", false, "PRICE_RANGE");
        public final static Property NotificationUrl = new Property(14, String.class, "notificationUrl", false, "NOTIFICATION_URL");
        public final static Property MinValue = new Property(15, String.class, "minValue", false, "MIN_VALUE");
        public final static Property MaxValue = new Property(16, String.class, "maxValue", false, "MAX_VALUE");
        public final static Property Icon = new Property(17, String.class, "icon", false, "ICON");
        public final static Property CategoryId = new Property(18, long.class, "categoryId", false, "CATEGORY_ID");
        public final static Property ServiceCategoryName = new Property(19, String.class, "serviceCategoryName", false, "SERVICE_CATEGORY_NAME");
        /**
         * SQLite has no boolean type, so this is kept as INTEGER 1 or 0.
         */
        public final static Property Favourite = new Property(20, boolean.class, "favourite", false, "FAVOURITE");
        public final static Property Recentservice = new Property(21, int.class, "recentservice", false, "RECENTSERVICE");
    }


    /**
     * The config-only form passes no session; the two-argument form below also hands a DaoSession
     * to AbstractDao.
     */
    public ServiceDetailDao(DaoConfig config) {
        super(config);
    }

    public ServiceDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the statement becomes CREATE TABLE IF NOT EXISTS, and a repeat
        // call on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SQLite treats an INTEGER PRIMARY KEY as an alias of the row id. Columns are listed in
        // ordinal order, and their positions must stay aligned with Properties, bindValues and
        // readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"SERVICE_DETAIL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL," + // 0: id
                "\"URL\" TEXT," + // 1: url
                "\"MERCHANT\" TEXT," + // 2: merchant
                "\"UNIQUE_IDENTIFIER\" TEXT," + // 3: uniqueIdentifier
                "\"SERVICE\" TEXT," + // 4: service
                "\"STATUS\" TEXT," + // 5: status
                "\"LABEL_NAME\" TEXT," + // 6: labelName
                "\"LABEL_MAX_LENGTH\" TEXT," + // 7: labelMaxLength
                "\"LABEL_MIN_LENGTH\" TEXT," + // 8: labelMinLength
                "\"LABEL_SAMPLE\" TEXT," + // 9: labelSample
                "\"LABEL_PREFIX\" TEXT," + // 10: labelPrefix
                "\"INSTRUCTIONS\" TEXT," + // 11: instructions
                "\"PRICE_INPUT\" INTEGER NOT NULL," + // 12: priceInput
                "\"PRICE_RANGE\" TEXT," + // 13: priceRange
                "\"NOTIFICATION_URL\" TEXT," + // 14: notificationUrl
                "\"MIN_VALUE\" TEXT," + // 15: minValue
                "\"MAX_VALUE\" TEXT," + // 16: maxValue
                "\"ICON\" TEXT," + // 17: icon
                "\"CATEGORY_ID\" INTEGER NOT NULL," + // 18: categoryId
                "\"SERVICE_CATEGORY_NAME\" TEXT," + // 19: serviceCategoryName
                "\"FAVOURITE\" INTEGER NOT NULL," + // 20: favourite
                "\"RECENTSERVICE\" INTEGER NOT NULL);"); // 21: recentservice
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS makes dropping an absent table a no-op; in every case the table's rows are
        // lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SERVICE_DETAIL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ServiceDetail entity) {
        // Clearing comes first because a statement can be reused. A null string is skipped rather
        // than bound, so without the clear its slot would keep the previous entity's value instead
        // of becoming NULL.
        stmt.clearBindings();
        // Index 1 is _id, and the id is always bound, including 0 for an entity that was never
        // given one.
        stmt.bindLong(1, entity.getId());
        String url = entity.getUrl();
        // Null strings are left unbound so the column is written as NULL; the index is ordinal +
        // 1, so url at ordinal 1 goes to index 2.
        if (url != null) {
            stmt.bindString(2, url);
        }
        String merchant = entity.getMerchant();
        if (merchant != null) {
            stmt.bindString(3, merchant);
        }
        String uniqueIdentifier = entity.getUniqueIdentifier();
        if (uniqueIdentifier != null) {
            stmt.bindString(4, uniqueIdentifier);
        }
        String service = entity.getService();
        if (service != null) {
            stmt.bindString(5, service);
        }
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(6, status);
        }
        String labelName = entity.getLabelName();
        if (labelName != null) {
            stmt.bindString(7, labelName);
        }
        String labelMaxLength = entity.getLabelMaxLength();
        if (labelMaxLength != null) {
            stmt.bindString(8, labelMaxLength);
        }
        String labelMinLength = entity.getLabelMinLength();
        if (labelMinLength != null) {
            stmt.bindString(9, labelMinLength);
        }
        String labelSample = entity.getLabelSample();
        if (labelSample != null) {
            stmt.bindString(10, labelSample);
        }
        String labelPrefix = entity.getLabelPrefix();
        if (labelPrefix != null) {
            stmt.bindString(11, labelPrefix);
        }
        String instructions = entity.getInstructions();
        if (instructions != null) {
            stmt.bindString(12, instructions);
        }
        // priceInput has ordinal 12 and is bound at 13; the int widens to long for bindLong.
        stmt.bindLong(13, entity.getPriceInput());
        String priceRange = entity.getPriceRange();
        if (priceRange != null) {
            stmt.bindString(14, priceRange);
        }
        String notificationUrl = entity.getNotificationUrl();
        if (notificationUrl != null) {
            stmt.bindString(15, notificationUrl);
        }
        String minValue = entity.getMinValue();
        if (minValue != null) {
            stmt.bindString(16, minValue);
        }
        String maxValue = entity.getMaxValue();
        if (maxValue != null) {
            stmt.bindString(17, maxValue);
        }
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(18, icon);
        }
        stmt.bindLong(19, entity.getCategoryId());
        String serviceCategoryName = entity.getServiceCategoryName();
        if (serviceCategoryName != null) {
            stmt.bindString(20, serviceCategoryName);
        }
        // true is written as 1 and false as 0 at index 21, which matches readEntity's nonzero
        // test.
        stmt.bindLong(21, entity.isFavourite() ? 1L : 0L);
        stmt.bindLong(22, entity.getRecentservice());
    }

    /**
     * Same binding as the DatabaseStatement overload, but on Android's SQLiteStatement. A change
     * to either overload must be made in both, or the two write paths will store different
     * columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ServiceDetail entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
        String merchant = entity.getMerchant();
        if (merchant != null) {
            stmt.bindString(3, merchant);
        }
        String uniqueIdentifier = entity.getUniqueIdentifier();
        if (uniqueIdentifier != null) {
            stmt.bindString(4, uniqueIdentifier);
        }
        String service = entity.getService();
        if (service != null) {
            stmt.bindString(5, service);
        }
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(6, status);
        }
        String labelName = entity.getLabelName();
        if (labelName != null) {
            stmt.bindString(7, labelName);
        }
        String labelMaxLength = entity.getLabelMaxLength();
        if (labelMaxLength != null) {
            stmt.bindString(8, labelMaxLength);
        }
        String labelMinLength = entity.getLabelMinLength();
        if (labelMinLength != null) {
            stmt.bindString(9, labelMinLength);
        }
        String labelSample = entity.getLabelSample();
        if (labelSample != null) {
            stmt.bindString(10, labelSample);
        }
        String labelPrefix = entity.getLabelPrefix();
        if (labelPrefix != null) {
            stmt.bindString(11, labelPrefix);
        }
        String instructions = entity.getInstructions();
        if (instructions != null) {
            stmt.bindString(12, instructions);
        }
        stmt.bindLong(13, entity.getPriceInput());
        String priceRange = entity.getPriceRange();
        if (priceRange != null) {
            stmt.bindString(14, priceRange);
        }
        String notificationUrl = entity.getNotificationUrl();
        if (notificationUrl != null) {
            stmt.bindString(15, notificationUrl);
        }
        String minValue = entity.getMinValue();
        if (minValue != null) {
            stmt.bindString(16, minValue);
        }
        String maxValue = entity.getMaxValue();
        if (maxValue != null) {
            stmt.bindString(17, maxValue);
        }
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(18, icon);
        }
        stmt.bindLong(19, entity.getCategoryId());
        String serviceCategoryName = entity.getServiceCategoryName();
        if (serviceCategoryName != null) {
            stmt.bindString(20, serviceCategoryName);
        }
        stmt.bindLong(21, entity.isFavourite() ? 1L : 0L);
        stmt.bindLong(22, entity.getRecentservice());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when _id is NULL and otherwise the boxed long. offset is the cursor column
        // where this entity's columns begin, which lets a query place them after other columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a fresh entity and delegates to the three-argument readEntity, so the column mapping
     * lives in one place.
     */
    @Override
    public ServiceDetail readEntity(Cursor cursor, int offset) {
        ServiceDetail entity = new ServiceDetail();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ServiceDetail entity, int offset) {
        // Read without a null check because the primitive field cannot hold null and _id is
        // declared NOT NULL.
        entity.setId(cursor.getLong(offset + 0));
        // Each TEXT column is tested with isNull first, so a NULL in the row becomes a null field.
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMerchant(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUniqueIdentifier(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setService(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStatus(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLabelName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLabelMaxLength(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLabelMinLength(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLabelSample(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLabelPrefix(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setInstructions(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // INTEGER NOT NULL columns are read directly, with no null test.
        entity.setPriceInput(cursor.getInt(offset + 12));
        entity.setPriceRange(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setNotificationUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setMinValue(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setMaxValue(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setIcon(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCategoryId(cursor.getLong(offset + 18));
        entity.setServiceCategoryName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        // Any nonzero value counts as true, so 1 gives true and 0 gives false.
        entity.setFavourite(cursor.getShort(offset + 20) != 0);
        entity.setRecentservice(cursor.getInt(offset + 21));
    }

    @Override
    protected final Long updateKeyAfterInsert(ServiceDetail entity, long rowId) {
        // Because _id aliases the row id, the insert's row id is the key; an insert returning 42
        // sets id to 42.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ServiceDetail entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ServiceDetail entity) {
        // Always true, since the primitive id is present on every entity, even while it is still
        // 0.
        return true;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows rows of this table to be updated through the DAO.
        return true;
    }
}
