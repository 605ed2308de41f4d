/*
 * Maps TempArea objects to rows of the tempArea SQLite table for greenDAO, keyed by the text
 * areaID. Writes go through one of two bindValues overloads, which copy getters into statement
 * parameters. Reads go through readKey and two readEntity forms, which pull columns by position
 * starting at an offset. The Property ordinals, the CREATE TABLE column list, the bind indices and
 * the cursor offsets all follow one fixed order, so a column that is added or moved must change in
 * each of these places together. createTable must have run before any read or write reaches the
 * table.
 */
package com.ralsario.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralsario.db.greenmodel.TempArea;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "tempArea".
 * tempArea has Area's columns except serviceRegions (see DBContant.Area.tempTableName).
*/
public class TempAreaDao extends AbstractDao<TempArea, String> {

    /**
     * Must match the name quoted in createTable, since both refer to the one table.
     */
    public static final String TABLENAME = "tempArea";

    /**
     * Properties of entity TempArea.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, entity field name, primary-key flag and column name.
         * Ordinal n is read from cursor offset+n and bound at parameter n+1, and AreaID is the
         * only property flagged as key.
         */
        public final static Property AreaID = new Property(0, String.class, "areaID", true, "areaID");
        public final static Property CityID = new Property(1, String.class, "cityID", false, "cityID");
        public final static Property Name = new Property(2, String.class, "name", false, "name");
        public final static Property Description = new Property(3, String.class, "description", false, "description");
        public final static Property Map = new Property(4, String.class, "map", false, "map");
        public final static Property RestaurantNum = new Property(5, String.class, "restaurantNum", false, "restaurantNum");
        public final static Property Delay = new Property(6, String.class, "delay", false, "delay");
        public final static Property Status = new Property(7, String.class, "status", false, "status");
        public final static Property IsOpening = new Property(8, String.class, "isOpening", false, "isOpening");
        public final static Property PausePrompt = new Property(9, String.class, "pausePrompt", false, "pausePrompt");
        /**
         * The field name starts lower case and the column name upper case (hotSearchWord vs
         * HotSearchWord). SQLite matches column names without regard to case, so both spell the
         * same column.
         */
        public final static Property HotSearchWord = new Property(10, String.class, "hotSearchWord", false, "HotSearchWord");
        public final static Property StarLevelStatus = new Property(11, String.class, "starLevelStatus", false, "StarLevelStatus");
        public final static Property IsopenWaterBar = new Property(12, String.class, "IsopenWaterBar", false, "IsopenWaterBar");
        public final static Property DrinkRestaurantID = new Property(13, String.class, "DrinkRestaurantID", false, "DrinkRestaurantID");
    }

    /**
     * Only forwards config and session to AbstractDao; this class keeps no instance state of its
     * own.
     */
    public TempAreaDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "tempArea" and
        // does nothing on an existing table; with false, SQLite raises an error if the table is
        // already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // All columns are TEXT and nullable except areaID. Its PRIMARY KEY NOT NULL makes a plain
        // INSERT fail for a second row with the same areaID or for a row without one.
        db.execSQL("CREATE TABLE " + constraint + "\"tempArea\" (" + //
                "\"areaID\" TEXT PRIMARY KEY NOT NULL ," + // 0: areaID
                "\"cityID\" TEXT," + // 1: cityID
                "\"name\" TEXT," + // 2: name
                "\"description\" TEXT," + // 3: description
                "\"map\" TEXT," + // 4: map
                "\"restaurantNum\" TEXT," + // 5: restaurantNum
                "\"delay\" TEXT," + // 6: delay
                "\"status\" TEXT," + // 7: status
                "\"isOpening\" TEXT," + // 8: isOpening
                "\"pausePrompt\" TEXT," + // 9: pausePrompt
                "\"HotSearchWord\" TEXT," + // 10: hotSearchWord
                "\"StarLevelStatus\" TEXT," + // 11: starLevelStatus
                "\"IsopenWaterBar\" TEXT," + // 12: IsopenWaterBar
                "\"DrinkRestaurantID\" TEXT);"); // 13: DrinkRestaurantID
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TempArea entity) {
        // Clears values left from the previous entity, since greenDAO reuses compiled statements.
        // Without this, a null field here would keep the last entity's value instead of becoming
        // NULL.
        stmt.clearBindings();
 
        String areaID = entity.getAreaID();
        // A null areaID is left unbound, so SQLite sees NULL and the NOT NULL key column rejects
        // the insert; callers must set areaID first.
        if (areaID != null) {
            stmt.bindString(1, areaID);
        }
 
        String cityID = entity.getCityID();
        // Every other field follows the same rule: null skips the bind and the parameter stays
        // NULL, while any non-null string is stored as given.
        if (cityID != null) {
            stmt.bindString(2, cityID);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
 
        String map = entity.getMap();
        if (map != null) {
            stmt.bindString(5, map);
        }
 
        String restaurantNum = entity.getRestaurantNum();
        if (restaurantNum != null) {
            stmt.bindString(6, restaurantNum);
        }
 
        String delay = entity.getDelay();
        if (delay != null) {
            stmt.bindString(7, delay);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(8, status);
        }
 
        String isOpening = entity.getIsOpening();
        if (isOpening != null) {
            stmt.bindString(9, isOpening);
        }
 
        String pausePrompt = entity.getPausePrompt();
        if (pausePrompt != null) {
            stmt.bindString(10, pausePrompt);
        }
 
        String hotSearchWord = entity.getHotSearchWord();
        // Index 11 comes from ordinal 10 (HotSearchWord) plus one. The entity's serviceRegions
        // field has no column and is never bound, so it does not shift these indices.
        if (hotSearchWord != null) {
            stmt.bindString(11, hotSearchWord);
        }
 
        String starLevelStatus = entity.getStarLevelStatus();
        if (starLevelStatus != null) {
            stmt.bindString(12, starLevelStatus);
        }
 
        String IsopenWaterBar = entity.getIsopenWaterBar();
        if (IsopenWaterBar != null) {
            stmt.bindString(13, IsopenWaterBar);
        }
 
        String DrinkRestaurantID = entity.getDrinkRestaurantID();
        if (DrinkRestaurantID != null) {
            stmt.bindString(14, DrinkRestaurantID);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TempArea entity) {
        // Same binding as the SQLiteStatement overload, written against greenDAO's database
        // abstraction. The two bodies must stay identical in index order, or one write path would
        // store columns shifted.
        stmt.clearBindings();
 
        String areaID = entity.getAreaID();
        if (areaID != null) {
            stmt.bindString(1, areaID);
        }
 
        String cityID = entity.getCityID();
        if (cityID != null) {
            stmt.bindString(2, cityID);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
 
        String map = entity.getMap();
        if (map != null) {
            stmt.bindString(5, map);
        }
 
        String restaurantNum = entity.getRestaurantNum();
        if (restaurantNum != null) {
            stmt.bindString(6, restaurantNum);
        }
 
        String delay = entity.getDelay();
        if (delay != null) {
            stmt.bindString(7, delay);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(8, status);
        }
 
        String isOpening = entity.getIsOpening();
        if (isOpening != null) {
            stmt.bindString(9, isOpening);
        }
 
        String pausePrompt = entity.getPausePrompt();
        if (pausePrompt != null) {
            stmt.bindString(10, pausePrompt);
        }
 
        String hotSearchWord = entity.getHotSearchWord();
        if (hotSearchWord != null) {
            stmt.bindString(11, hotSearchWord);
        }
 
        String starLevelStatus = entity.getStarLevelStatus();
        if (starLevelStatus != null) {
            stmt.bindString(12, starLevelStatus);
        }
 
        String IsopenWaterBar = entity.getIsopenWaterBar();
        if (IsopenWaterBar != null) {
            stmt.bindString(13, IsopenWaterBar);
        }
 
        String DrinkRestaurantID = entity.getDrinkRestaurantID();
        if (DrinkRestaurantID != null) {
            stmt.bindString(14, DrinkRestaurantID);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's part of the row, matching AreaID's ordinal
        // 0; a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public TempArea readEntity(Cursor cursor, int offset) {
        // The offset lets this entity's columns start after others in the cursor. Arguments follow
        // the TempArea constructor, which has 15 slots against 14 columns: serviceRegions comes
        // after pausePrompt (offset+9), so hotSearchWord, the 12th argument, reads offset+10.
        TempArea entity = new TempArea( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // areaID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cityID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // map
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // restaurantNum
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // delay
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // status
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // isOpening
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // pausePrompt
            null, // serviceRegions (not a column of tempArea)
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // hotSearchWord
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // starLevelStatus
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // IsopenWaterBar
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // DrinkRestaurantID
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TempArea entity, int offset) {
        // Fills an existing object in place, overwriting each mapped field with the column value
        // or null. serviceRegions is not among them and keeps whatever the object already held.
        entity.setAreaID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCityID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMap(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRestaurantNum(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDelay(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStatus(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsOpening(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPausePrompt(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setHotSearchWord(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setStarLevelStatus(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIsopenWaterBar(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDrinkRestaurantID(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    @Override
    protected final String updateKeyAfterInsert(TempArea entity, long rowId) {
        // rowId is ignored because the key is the text areaID already on the entity, not SQLite's
        // rowid, so the key is returned unchanged.
        return entity.getAreaID();
    }
    
    @Override
    public String getKey(TempArea entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getAreaID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TempArea entity) {
        // Unlike getKey, this dereferences entity without a check, so it requires a non-null
        // argument; an entity whose areaID is null reports no key.
        return entity.getAreaID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
