/*
 * Maps AreaRegions objects to rows of the areaRegions SQLite table through greenDAO. The table has
 * four TEXT columns and is keyed by the string AreaId that the caller supplies, not by a generated
 * row id. The static createTable and dropTable methods manage the schema. The two bindValues
 * overloads copy entity fields into insert and update statements, and the readEntity and readKey
 * methods copy cursor columns back out. The ordinals in Properties, the column order in CREATE
 * TABLE, the bind indexes and the cursor offsets must all agree: each bind index is the ordinal
 * plus one, and each cursor column is the offset plus the ordinal.
 */
package com.ralsario.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralsario.db.greenmodel.AreaRegions;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "areaRegions".
*/
public class AreaRegionsDao extends AbstractDao<AreaRegions, String> {

    /**
     * The SQL strings below repeat this literal instead of using the constant, so a rename must
     * change all of them.
     */
    public static final String TABLENAME = "areaRegions";

    /**
     * Properties of entity AreaRegions.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {

        public final static Property AreaName = new Property(0, String.class, "AreaName", false, "AreaName");
        /**
         * AreaId is the only property flagged as primary key, by the fourth argument true. Its
         * ordinal 1 is why readKey reads offset + 1 and not offset + 0.
         */
        public final static Property AreaId = new Property(1, String.class, "AreaId", true, "AreaId");
        public final static Property RestaurantTotal = new Property(2, String.class, "RestaurantTotal", false, "RestaurantTotal");
        /**
         * Unlike the other three properties, both the property name and the column name here start
         * lower-case, so queries built from this Property target the column "serviceRegions".
         */
        public final static Property ServiceRegions = new Property(3, String.class, "serviceRegions", false, "serviceRegions");
    }

    public AreaRegionsDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used when a DaoSession builds this DAO, so the DAO is tied to that session; the one-argument
     * constructor leaves it without one.
     */
    public AreaRegionsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AreaId is declared TEXT PRIMARY KEY NOT NULL, so inserting an entity whose AreaId is
        // null fails with a constraint error instead of receiving a generated key. The other three
        // columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"areaRegions\" (" + //
                "\"AreaName\" TEXT," + // 0: AreaName
                "\"AreaId\" TEXT PRIMARY KEY NOT NULL ," + // 1: AreaId
                "\"RestaurantTotal\" TEXT," + // 2: RestaurantTotal
                "\"serviceRegions\" TEXT);"); // 3: ServiceRegions
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"areaRegions\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AreaRegions entity) {
        // Statements are reused from one entity to the next, so clearing first resets every
        // parameter to NULL. A null field can then simply be skipped and is stored as NULL, rather
        // than keeping the previous entity's value.
        stmt.clearBindings();
 
        String AreaName = entity.getAreaName();
        if (AreaName != null) {
            // Parameter indexes start at 1: AreaName, ordinal 0, binds at 1; AreaId, ordinal 1,
            // binds at 2; and so on up to ServiceRegions at 4.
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
    protected final void bindValues(DatabaseStatement stmt, AreaRegions entity) {
        // Performs the same binding as the SQLiteStatement overload, but through greenDAO's
        // Database abstraction; both overloads must bind the same indexes.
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
    protected final String updateKeyAfterInsert(AreaRegions entity, long rowId) {
        // The key comes from the entity itself, so the SQLite rowId from the insert is ignored and
        // the existing AreaId is returned as the key.
        return entity.getAreaId();
    }
    
    @Override
    public String getKey(AreaRegions entity) {
        // A null entity gives a null key rather than an exception. hasKey, by contrast,
        // dereferences its argument, so it needs a non-null entity.
        if(entity != null) {
            return entity.getAreaId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AreaRegions entity) {
        return entity.getAreaId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO refresh an existing object in place through the
        // three-argument readEntity.
        return true;
    }
    
    @Override
    public AreaRegions readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, which is non-zero when
        // other columns come first. With offset 5, AreaName is read from column 5 and
        // ServiceRegions from column 8.
        AreaRegions entity = new AreaRegions( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // AreaName
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // AreaId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // RestaurantTotal
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // ServiceRegions
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AreaRegions entity, int offset) {
        entity.setAreaName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAreaId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRestaurantTotal(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setServiceRegions(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column. With offset 0 this is cursor column 1, because AreaId is the
        // table's second column.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }

}
