/*
 * Maps City objects to rows of the city SQLite table through greenDAO's AbstractDao, keyed by the
 * String cityID. createTable declares twenty-five TEXT columns. The same order is repeated in the
 * Properties ordinals, in the 1-based slots of both bindValues overloads and in the cursor offsets
 * of both readEntity methods, so a column added or moved in one place must be changed in all of
 * them. Every field is a String both ways: non-null values are bound as text, null leaves the slot
 * NULL, and a NULL column reads back as null. Because the key is the entity's own cityID, inserts
 * never take their key from SQLite's row id.
 */
package com.ralsario.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralsario.db.greenmodel.City;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "city".
*/
public class CityDao extends AbstractDao<City, String> {

    /**
     * Matches the quoted table name in createTable. SQLite compares table names
     * case-insensitively, so "City" would name the same table.
     */
    public static final String TABLENAME = "city";

    /**
     * Properties of entity City.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name. Only
         * cityID is flagged as primary key, and in this class each column name equals its property
         * name, including the capitalised CityCenterCoord.
         */
        public final static Property CityID = new Property(0, String.class, "cityID", true, "cityID");
        public final static Property Name = new Property(1, String.class, "name", false, "name");
        public final static Property Pinyin = new Property(2, String.class, "pinyin", false, "pinyin");
        public final static Property ServicePhone = new Property(3, String.class, "servicePhone", false, "servicePhone");
        /**
         * Ordinals 4 to 7 hold the four start and end time fields as plain strings. Ordering or
         * comparing them in a query compares text, not times.
         */
        public final static Property AmStartTime = new Property(4, String.class, "amStartTime", false, "amStartTime");
        public final static Property AmEndTime = new Property(5, String.class, "amEndTime", false, "amEndTime");
        public final static Property PmStartTime = new Property(6, String.class, "pmStartTime", false, "pmStartTime");
        public final static Property PmEndTime = new Property(7, String.class, "pmEndTime", false, "pmEndTime");
        /**
         * deliveryDelay, deliveryCost and costThreshold are TEXT like the rest, so arithmetic on
         * them in SQL would rely on SQLite's implicit conversion of the stored strings.
         */
        public final static Property DeliveryDelay = new Property(8, String.class, "deliveryDelay", false, "deliveryDelay");
        public final static Property Am2pm = new Property(9, String.class, "am2pm", false, "am2pm");
        public final static Property DeliveryCost = new Property(10, String.class, "deliveryCost", false, "deliveryCost");
        public final static Property CostThreshold = new Property(11, String.class, "costThreshold", false, "costThreshold");
        public final static Property Code = new Property(12, String.class, "code", false, "code");
        public final static Property TimestampDiff = new Property(13, String.class, "timestampDiff", false, "timestampDiff");
        public final static Property IsOpening = new Property(14, String.class, "isOpening", false, "isOpening");
        public final static Property PausePrompt = new Property(15, String.class, "pausePrompt", false, "pausePrompt");
        public final static Property ComplaintPhone = new Property(16, String.class, "complaintPhone", false, "complaintPhone");
        public final static Property ServiceHotline = new Property(17, String.class, "serviceHotline", false, "serviceHotline");
        public final static Property RestaurantSearchKeyword = new Property(18, String.class, "restaurantSearchKeyword", false, "restaurantSearchKeyword");
        public final static Property FoodSearchKeyword = new Property(19, String.class, "foodSearchKeyword", false, "foodSearchKeyword");
        /**
         * servicePhonebjsh and salePhonebjsh are kept under exactly these names in both the entity
         * and the column.
         */
        public final static Property ServicePhonebjsh = new Property(20, String.class, "servicePhonebjsh", false, "servicePhonebjsh");
        public final static Property SalePhonebjsh = new Property(21, String.class, "salePhonebjsh", false, "salePhonebjsh");
        public final static Property ServiceMapUrl = new Property(22, String.class, "serviceMapUrl", false, "serviceMapUrl");
        public final static Property ServiceSupportTime = new Property(23, String.class, "serviceSupportTime", false, "serviceSupportTime");
        /**
         * CityCenterCoord is the highest ordinal, 24, so it binds to slot 25 and is read from
         * cursor column offset+24.
         */
        public final static Property CityCenterCoord = new Property(24, String.class, "CityCenterCoord", false, "CityCenterCoord");
    }

    /**
     * Passes the config and session straight to AbstractDao; this class keeps no state of its own.
     */
    public CityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // on an existing table. With false, creating an existing table fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // cityID is the only NOT NULL column, so a City with a null cityID cannot be inserted,
        // while every other field may be left NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"city\" (" + //
                "\"cityID\" TEXT PRIMARY KEY NOT NULL ," + // 0: cityID
                "\"name\" TEXT," + // 1: name
                "\"pinyin\" TEXT," + // 2: pinyin
                "\"servicePhone\" TEXT," + // 3: servicePhone
                "\"amStartTime\" TEXT," + // 4: amStartTime
                "\"amEndTime\" TEXT," + // 5: amEndTime
                "\"pmStartTime\" TEXT," + // 6: pmStartTime
                "\"pmEndTime\" TEXT," + // 7: pmEndTime
                "\"deliveryDelay\" TEXT," + // 8: deliveryDelay
                "\"am2pm\" TEXT," + // 9: am2pm
                "\"deliveryCost\" TEXT," + // 10: deliveryCost
                "\"costThreshold\" TEXT," + // 11: costThreshold
                "\"code\" TEXT," + // 12: code
                "\"timestampDiff\" TEXT," + // 13: timestampDiff
                "\"isOpening\" TEXT," + // 14: isOpening
                "\"pausePrompt\" TEXT," + // 15: pausePrompt
                "\"complaintPhone\" TEXT," + // 16: complaintPhone
                "\"serviceHotline\" TEXT," + // 17: serviceHotline
                "\"restaurantSearchKeyword\" TEXT," + // 18: restaurantSearchKeyword
                "\"foodSearchKeyword\" TEXT," + // 19: foodSearchKeyword
                "\"servicePhonebjsh\" TEXT," + // 20: servicePhonebjsh
                "\"salePhonebjsh\" TEXT," + // 21: salePhonebjsh
                "\"serviceMapUrl\" TEXT," + // 22: serviceMapUrl
                "\"serviceSupportTime\" TEXT," + // 23: serviceSupportTime
                "\"CityCenterCoord\" TEXT);"); // 24: CityCenterCoord
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, City entity) {
        // A statement can be reused for many entities. Clearing first makes each null field bind
        // as SQL NULL instead of keeping the previous City's value in that slot.
        stmt.clearBindings();
 
        String cityID = entity.getCityID();
        if (cityID != null) {
            // Slot numbers are the Property ordinal plus one, because SQLite parameters start at
            // 1, so cityID (ordinal 0) goes to slot 1. If cityID is null, slot 1 stays NULL and
            // the primary key's NOT NULL rule rejects the insert.
            stmt.bindString(1, cityID);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(3, pinyin);
        }
 
        String servicePhone = entity.getServicePhone();
        if (servicePhone != null) {
            stmt.bindString(4, servicePhone);
        }
 
        String amStartTime = entity.getAmStartTime();
        if (amStartTime != null) {
            // The four time fields take slots 5 to 8 in ordinal order; amStartTime is ordinal 4,
            // hence slot 5.
            stmt.bindString(5, amStartTime);
        }
 
        String amEndTime = entity.getAmEndTime();
        if (amEndTime != null) {
            stmt.bindString(6, amEndTime);
        }
 
        String pmStartTime = entity.getPmStartTime();
        if (pmStartTime != null) {
            stmt.bindString(7, pmStartTime);
        }
 
        String pmEndTime = entity.getPmEndTime();
        if (pmEndTime != null) {
            stmt.bindString(8, pmEndTime);
        }
 
        String deliveryDelay = entity.getDeliveryDelay();
        if (deliveryDelay != null) {
            stmt.bindString(9, deliveryDelay);
        }
 
        String am2pm = entity.getAm2pm();
        if (am2pm != null) {
            // am2pm is ordinal 9 and binds to slot 10; the following fields keep the
            // ordinal-plus-one rule, so costThreshold, ordinal 11, lands in slot 12.
            stmt.bindString(10, am2pm);
        }
 
        String deliveryCost = entity.getDeliveryCost();
        if (deliveryCost != null) {
            stmt.bindString(11, deliveryCost);
        }
 
        String costThreshold = entity.getCostThreshold();
        if (costThreshold != null) {
            stmt.bindString(12, costThreshold);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(13, code);
        }
 
        String timestampDiff = entity.getTimestampDiff();
        if (timestampDiff != null) {
            // timestampDiff is stored as text, so whatever form the entity holds is written back
            // unchanged as a string.
            stmt.bindString(14, timestampDiff);
        }
 
        String isOpening = entity.getIsOpening();
        if (isOpening != null) {
            stmt.bindString(15, isOpening);
        }
 
        String pausePrompt = entity.getPausePrompt();
        if (pausePrompt != null) {
            stmt.bindString(16, pausePrompt);
        }
 
        String complaintPhone = entity.getComplaintPhone();
        if (complaintPhone != null) {
            stmt.bindString(17, complaintPhone);
        }
 
        String serviceHotline = entity.getServiceHotline();
        if (serviceHotline != null) {
            stmt.bindString(18, serviceHotline);
        }
 
        String restaurantSearchKeyword = entity.getRestaurantSearchKeyword();
        if (restaurantSearchKeyword != null) {
            // The two search keyword fields take slots 19 and 20. Both are bound only when
            // non-null, so an empty string is stored as an empty string, not as NULL.
            stmt.bindString(19, restaurantSearchKeyword);
        }
 
        String foodSearchKeyword = entity.getFoodSearchKeyword();
        if (foodSearchKeyword != null) {
            stmt.bindString(20, foodSearchKeyword);
        }
 
        String servicePhonebjsh = entity.getServicePhonebjsh();
        if (servicePhonebjsh != null) {
            stmt.bindString(21, servicePhonebjsh);
        }
 
        String salePhonebjsh = entity.getSalePhonebjsh();
        if (salePhonebjsh != null) {
            // servicePhonebjsh and salePhonebjsh are slots 21 and 22, directly after the search
            // keywords, matching their place in createTable.
            stmt.bindString(22, salePhonebjsh);
        }
 
        String serviceMapUrl = entity.getServiceMapUrl();
        if (serviceMapUrl != null) {
            stmt.bindString(23, serviceMapUrl);
        }
 
        String serviceSupportTime = entity.getServiceSupportTime();
        if (serviceSupportTime != null) {
            stmt.bindString(24, serviceSupportTime);
        }
 
        String CityCenterCoord = entity.getCityCenterCoord();
        if (CityCenterCoord != null) {
            // CityCenterCoord is the twenty-fifth and last slot; a new column would go to slot 26
            // here, in the other overload and in createTable.
            stmt.bindString(25, CityCenterCoord);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, City entity) {
        // Same bindings as the SQLiteStatement overload, for greenDAO's Database wrapper. The two
        // must stay identical, or one City would be stored differently depending on which
        // statement type is used.
        stmt.clearBindings();
 
        String cityID = entity.getCityID();
        if (cityID != null) {
            stmt.bindString(1, cityID);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(3, pinyin);
        }
 
        String servicePhone = entity.getServicePhone();
        if (servicePhone != null) {
            stmt.bindString(4, servicePhone);
        }
 
        String amStartTime = entity.getAmStartTime();
        if (amStartTime != null) {
            // Slots here repeat the SQLiteStatement overload exactly; amEndTime, ordinal 5, binds
            // to slot 6 in both.
            stmt.bindString(5, amStartTime);
        }
 
        String amEndTime = entity.getAmEndTime();
        if (amEndTime != null) {
            stmt.bindString(6, amEndTime);
        }
 
        String pmStartTime = entity.getPmStartTime();
        if (pmStartTime != null) {
            stmt.bindString(7, pmStartTime);
        }
 
        String pmEndTime = entity.getPmEndTime();
        if (pmEndTime != null) {
            stmt.bindString(8, pmEndTime);
        }
 
        String deliveryDelay = entity.getDeliveryDelay();
        if (deliveryDelay != null) {
            stmt.bindString(9, deliveryDelay);
        }
 
        String am2pm = entity.getAm2pm();
        if (am2pm != null) {
            stmt.bindString(10, am2pm);
        }
 
        String deliveryCost = entity.getDeliveryCost();
        if (deliveryCost != null) {
            stmt.bindString(11, deliveryCost);
        }
 
        String costThreshold = entity.getCostThreshold();
        if (costThreshold != null) {
            stmt.bindString(12, costThreshold);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(13, code);
        }
 
        String timestampDiff = entity.getTimestampDiff();
        if (timestampDiff != null) {
            stmt.bindString(14, timestampDiff);
        }
 
        String isOpening = entity.getIsOpening();
        if (isOpening != null) {
            stmt.bindString(15, isOpening);
        }
 
        String pausePrompt = entity.getPausePrompt();
        if (pausePrompt != null) {
            stmt.bindString(16, pausePrompt);
        }
 
        String complaintPhone = entity.getComplaintPhone();
        if (complaintPhone != null) {
            // complaintPhone and serviceHotline fill slots 17 and 18, after pausePrompt in slot
            // 16, just as in the other overload.
            stmt.bindString(17, complaintPhone);
        }
 
        String serviceHotline = entity.getServiceHotline();
        if (serviceHotline != null) {
            stmt.bindString(18, serviceHotline);
        }
 
        String restaurantSearchKeyword = entity.getRestaurantSearchKeyword();
        if (restaurantSearchKeyword != null) {
            stmt.bindString(19, restaurantSearchKeyword);
        }
 
        String foodSearchKeyword = entity.getFoodSearchKeyword();
        if (foodSearchKeyword != null) {
            stmt.bindString(20, foodSearchKeyword);
        }
 
        String servicePhonebjsh = entity.getServicePhonebjsh();
        if (servicePhonebjsh != null) {
            stmt.bindString(21, servicePhonebjsh);
        }
 
        String salePhonebjsh = entity.getSalePhonebjsh();
        if (salePhonebjsh != null) {
            stmt.bindString(22, salePhonebjsh);
        }
 
        String serviceMapUrl = entity.getServiceMapUrl();
        if (serviceMapUrl != null) {
            stmt.bindString(23, serviceMapUrl);
        }
 
        String serviceSupportTime = entity.getServiceSupportTime();
        if (serviceSupportTime != null) {
            stmt.bindString(24, serviceSupportTime);
        }
 
        String CityCenterCoord = entity.getCityCenterCoord();
        if (CityCenterCoord != null) {
            stmt.bindString(25, CityCenterCoord);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so a query can place them
        // after other columns. Column offset+0 holds cityID, and NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public City readEntity(Cursor cursor, int offset) {
        // Arguments follow the City constructor's order, which must match the column order. With
        // offset 2, cityID comes from column 2 and CityCenterCoord from column 26, so the cursor
        // needs at least offset+25 columns.
        City entity = new City( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // cityID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pinyin
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // servicePhone
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // amStartTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // amEndTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // pmStartTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // pmEndTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // deliveryDelay
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // am2pm
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // deliveryCost
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // costThreshold
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // code
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // timestampDiff
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // isOpening
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // pausePrompt
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // complaintPhone
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // serviceHotline
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // restaurantSearchKeyword
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // foodSearchKeyword
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // servicePhonebjsh
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // salePhonebjsh
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // serviceMapUrl
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // serviceSupportTime
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24) // CityCenterCoord
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, City entity, int offset) {
        // Refreshes an existing City in place instead of allocating a new one. Each of the
        // twenty-five mapped fields is overwritten, so a NULL column clears a value the object
        // held before.
        entity.setCityID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPinyin(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setServicePhone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAmStartTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAmEndTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPmStartTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPmEndTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDeliveryDelay(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAm2pm(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDeliveryCost(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCostThreshold(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTimestampDiff(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIsOpening(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPausePrompt(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setComplaintPhone(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setServiceHotline(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setRestaurantSearchKeyword(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setFoodSearchKeyword(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setServicePhonebjsh(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setSalePhonebjsh(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setServiceMapUrl(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setServiceSupportTime(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        // The last setter reads offset+24, the same position readEntity passes last to the
        // constructor, so the two readers must be changed together.
        entity.setCityCenterCoord(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
     }
    
    @Override
    protected final String updateKeyAfterInsert(City entity, long rowId) {
        // The key is text supplied by the caller, so the entity's own cityID is returned and rowId
        // is ignored. A City inserted with cityID "c9" that lands at rowId 7 is still keyed by
        // "c9".
        return entity.getCityID();
    }
    
    @Override
    public String getKey(City entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getCityID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(City entity) {
        // A City whose cityID is null counts as having no key.
        return entity.getCityID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao it may write into City instances, as the three-argument
        // readEntity does when refreshing one.
        return true;
    }

}
