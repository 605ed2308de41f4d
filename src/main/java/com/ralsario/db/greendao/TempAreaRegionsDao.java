/*
 * Maps TempAreaRegions objects to rows of the tempAreaRegions SQLite table through greenDAO. This
 * table has the same four TEXT columns and the same AreaId key as areaRegions, but it is a
 * separate table, so rows written here are stored apart from areaRegions. createTable and
 * dropTable manage the schema. The bindValues overloads turn an entity into statement parameters,
 * and the readEntity and readKey methods rebuild entities or keys from a cursor row. The ordinal
 * of each Property fixes both its bind index (ordinal plus one) and its cursor column (offset plus
 * ordinal), so reordering columns means changing all four places together.
 */
package com.ralsario.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralsario.db.greenmodel.TempAreaRegions;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "tempAreaRegions".
*/
public class TempAreaRegionsDao extends AbstractDao<TempAreaRegions, String> {

    public static final String TABLENAME = "tempAreaRegions";

    /**
     * Properties of entity TempAreaRegions.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {

        public final static Property AreaName = new Property(0, String.class, "AreaName", false, "AreaName");
        /**
         * The fourth argument, true, marks AreaId as the primary key; it is the second column,
         * with ordinal 1.
         */
        public final static Property AreaId = new Property(1, String.class, "AreaId", true, "AreaId");
        public final static Property RestaurantTotal = new Property(2, String.class, "RestaurantTotal", false, "RestaurantTotal");
        /**
         * The lower-case "serviceRegions" is used both as the property name and as the column
         * name.
         */
        public final static Property ServiceRegions = new Property(3, String.class, "serviceRegions", false, "serviceRegions");
    }

    public TempAreaRegionsDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used by DaoSession, which passes itself so the DAO is tied to the session.
     */
    public TempAreaRegionsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only AreaId is NOT NULL; saving an entity with a null AreaId makes SQLite reject the
        // row, because no key is generated for a TEXT primary key.
        db.execSQL("CREATE TABLE " + constraint + "\"tempAreaRegions\" (" + //
                "\"AreaName\" TEXT," + // 0: AreaName
                "\"AreaId\" TEXT PRIMARY KEY NOT NULL ," + // 1: AreaId
                "\"RestaurantTotal\" TEXT," + // 2: RestaurantTotal
                "\"serviceRegions\" TEXT);"); // 3: ServiceRegions
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tempAreaRegions\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TempAreaRegions entity) {
        // Clearing resets all four parameters to NULL on this reused statement, so fields skipped
        // below as null are written as NULL and not as leftovers from the last entity bound.
        stmt.clearBindings();
 
        String AreaName = entity.getAreaName();
        if (AreaName != null) {
            // Bind positions are ordinal plus one: AreaName goes to 1, AreaId to 2,
            // RestaurantTotal to 3, ServiceRegions to 4.
            stmt.bindString(1, AreaName);
        }
 
        String AreaId = entity.getAreaId();
        if (AreaId != null) {
            stmt.bindString(2, AreaId);
        }
 
        String RestaurantTotal = entity.getRestaurantTotal();
        if (RestaurantTotal != null) {
            stmt.bindString(3, RestaurantTotal);
        }
 
        String ServiceRegions = entity.getServiceRegions();
        if (ServiceRegions != null) {
            stmt.bindString(4, ServiceRegions);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TempAreaRegions entity) {
        // Mirrors the SQLiteStatement overload through the Database wrapper; the index order must
        // stay identical in both overloads.
        stmt.clearBindings();
 
        String AreaName = entity.getAreaName();
        if (AreaName != null) {
            stmt.bindString(1, AreaName);
        }
 
        String AreaId = entity.getAreaId();
        if (AreaId != null) {
            stmt.bindString(2, AreaId);
        }
 
        String RestaurantTotal = entity.getRestaurantTotal();
        if (RestaurantTotal != null) {
            stmt.bindString(3, RestaurantTotal);
        }
 
        String ServiceRegions = entity.getServiceRegions();
        if (ServiceRegions != null) {
            stmt.bindString(4, ServiceRegions);
        }
    }

    @Override
    protected final String updateKeyAfterInsert(TempAreaRegions entity, long rowId) {
        // The caller supplies the key, so the rowId SQLite reports is not used; the entity's own
        // AreaId is returned unchanged.
        return entity.getAreaId();
    }
    
    @Override
    public String getKey(TempAreaRegions entity) {
        // Returns null for a null entity. hasKey below calls getAreaId directly, so it must be
        // given a non-null entity.
        if(entity != null) {
            return entity.getAreaId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TempAreaRegions entity) {
        return entity.getAreaId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true allows greenDAO to reload fields into an existing object through the three-argument
        // readEntity.
        return true;
    }
    
    @Override
    public TempAreaRegions readEntity(Cursor cursor, int offset) {
        // Each column is null-checked, so SQL NULL becomes a Java null. For example, with offset
        // 2, AreaName is read from column 2, AreaId from 3, RestaurantTotal from 4 and
        // ServiceRegions from 5.
        TempAreaRegions entity = new TempAreaRegions( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // AreaName
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // AreaId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // RestaurantTotal
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // ServiceRegions
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TempAreaRegions entity, int offset) {
        // Overwrites all four fields of the given object in place, including the key, from the
        // same column positions that the constructor form reads.
        entity.setAreaName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAreaId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRestaurantTotal(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setServiceRegions(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads just the key at offset + 1, because AreaId is the second column and not the first.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }

}
