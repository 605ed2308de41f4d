/*
 * Maps LastResWaterItems objects to and from a twelve-column table, every column TEXT, using the
 * same layout as LastResOrderFoodItemsDao except that the last column is MinOrderQuantity. The
 * Properties ordinals set the column order for table creation, binding and reading. Writes bind at
 * ordinal plus one, and reads take offset plus ordinal. Nulls are stored as SQL NULL and read back
 * as null. Because there is no key, the key methods return null or false, and rows can only be
 * queried or handled in bulk.
 */
package com.ralsario.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralsario.db.greenmodel.LastResWaterItems;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LastResWaterItems".
 * The table has no key column: each save adds rows, and the callers empty it with deleteAll.
*/
public class LastResWaterItemsDao extends AbstractDao<LastResWaterItems, Void> {

    /**
     * DaoConfig takes the table name from this field, so it has to match the name in createTable.
     */
    public static final String TABLENAME = "LastResWaterItems";

    /**
     * Properties of entity LastResWaterItems.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal, createTable position and readEntity offset agree for every property, and the
         * bind index is one higher; false means no property is a primary key.
         */
        public final static Property FoodID = new Property(0, String.class, "FoodID", false, "FoodID");
        public final static Property Quantity = new Property(1, String.class, "Quantity", false, "Quantity");
        public final static Property Remark = new Property(2, String.class, "Remark", false, "Remark");
        public final static Property Name = new Property(3, String.class, "Name", false, "Name");
        /**
         * Price is kept as a string, so ordering by it in SQL compares text, where "100" sorts
         * before "20".
         */
        public final static Property Price = new Property(4, String.class, "Price", false, "Price");
        public final static Property Unit = new Property(5, String.class, "Unit", false, "Unit");
        public final static Property FoodCatagoryID = new Property(6, String.class, "FoodCatagoryID", false, "FoodCatagoryID");
        public final static Property IsPackagingBox = new Property(7, String.class, "IsPackagingBox", false, "IsPackagingBox");
        /**
         * The column name starts with a lower-case p, as in createTable, unlike the property name.
         */
        public final static Property PackagingBoxID = new Property(8, String.class, "packagingBoxID", false, "packagingBoxID");
        public final static Property PackagingQuantity = new Property(9, String.class, "PackagingQuantity", false, "PackagingQuantity");
        public final static Property SupportFloatQuantity = new Property(10, String.class, "SupportFloatQuantity", false, "SupportFloatQuantity");
        /**
         * MinOrderQuantity is ordinal 11, bound at index 12 and read at offset + 11. It is a
         * String like every other column, so any numeric check on it must parse the value first.
         */
        public final static Property MinOrderQuantity = new Property(11, String.class, "MinOrderQuantity", false, "MinOrderQuantity");
    }

    /**
     * Takes the DaoConfig that DaoMaster builds when it registers this class.
     */
    public LastResWaterItemsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Chooses between a CREATE that silently skips an existing table and one that fails on it;
        // OpenHelper.onCreate passes false.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No PRIMARY KEY, UNIQUE or NOT NULL constraint is declared, so identical rows can exist
        // side by side.
        db.execSQL("CREATE TABLE " + constraint + "\"LastResWaterItems\" (" + //
                "\"FoodID\" TEXT," + // 0: FoodID
                "\"Quantity\" TEXT," + // 1: Quantity
                "\"Remark\" TEXT," + // 2: Remark
                "\"Name\" TEXT," + // 3: Name
                "\"Price\" TEXT," + // 4: Price
                "\"Unit\" TEXT," + // 5: Unit
                "\"FoodCatagoryID\" TEXT," + // 6: FoodCatagoryID
                "\"IsPackagingBox\" TEXT," + // 7: IsPackagingBox
                "\"packagingBoxID\" TEXT," + // 8: packagingBoxID
                "\"PackagingQuantity\" TEXT," + // 9: PackagingQuantity
                "\"SupportFloatQuantity\" TEXT," + // 10: SupportFloatQuantity
                "\"MinOrderQuantity\" TEXT);"); // 11: MinOrderQuantity
    }

    /**
     * Binding for SQLiteStatement; it has to stay identical to the DatabaseStatement overload
     * below.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LastResWaterItems entity) {
        // Clearing first stops a reused statement from keeping the previous entity's value for a
        // field that is null on this one.
        stmt.clearBindings();
 
        // Only non-null values are bound; an unbound parameter is stored as NULL, and an empty
        // string is stored as an empty string.
        String FoodID = entity.getFoodID();
        if (FoodID != null) {
            stmt.bindString(1, FoodID);
        }
 
        String Quantity = entity.getQuantity();
        if (Quantity != null) {
            stmt.bindString(2, Quantity);
        }
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(3, Remark);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(4, Name);
        }
 
        String Price = entity.getPrice();
        if (Price != null) {
            stmt.bindString(5, Price);
        }
 
        String Unit = entity.getUnit();
        if (Unit != null) {
            stmt.bindString(6, Unit);
        }
 
        String FoodCatagoryID = entity.getFoodCatagoryID();
        if (FoodCatagoryID != null) {
            stmt.bindString(7, FoodCatagoryID);
        }
 
        String IsPackagingBox = entity.getIsPackagingBox();
        if (IsPackagingBox != null) {
            stmt.bindString(8, IsPackagingBox);
        }
 
        String packagingBoxID = entity.getPackagingBoxID();
        if (packagingBoxID != null) {
            stmt.bindString(9, packagingBoxID);
        }
 
        String PackagingQuantity = entity.getPackagingQuantity();
        if (PackagingQuantity != null) {
            stmt.bindString(10, PackagingQuantity);
        }
 
        String SupportFloatQuantity = entity.getSupportFloatQuantity();
        if (SupportFloatQuantity != null) {
            stmt.bindString(11, SupportFloatQuantity);
        }
 
        // Index 12 is the last parameter; the INSERT built from Properties has twelve
        // placeholders, so binding index 13 would fail.
        String MinOrderQuantity = entity.getMinOrderQuantity();
        if (MinOrderQuantity != null) {
            stmt.bindString(12, MinOrderQuantity);
        }
    }

    /**
     * Binding through greenDAO's Database wrapper. With Name "X" and MinOrderQuantity "2" set and
     * all else null, parameters 4 and 12 are bound and the other ten stay NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, LastResWaterItems entity) {
        stmt.clearBindings();
 
        String FoodID = entity.getFoodID();
        if (FoodID != null) {
            stmt.bindString(1, FoodID);
        }
 
        String Quantity = entity.getQuantity();
        if (Quantity != null) {
            stmt.bindString(2, Quantity);
        }
 
        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(3, Remark);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(4, Name);
        }
 
        String Price = entity.getPrice();
        if (Price != null) {
            stmt.bindString(5, Price);
        }
 
        String Unit = entity.getUnit();
        if (Unit != null) {
            stmt.bindString(6, Unit);
        }
 
        String FoodCatagoryID = entity.getFoodCatagoryID();
        if (FoodCatagoryID != null) {
            stmt.bindString(7, FoodCatagoryID);
        }
 
        String IsPackagingBox = entity.getIsPackagingBox();
        if (IsPackagingBox != null) {
            stmt.bindString(8, IsPackagingBox);
        }
 
        String packagingBoxID = entity.getPackagingBoxID();
        if (packagingBoxID != null) {
            stmt.bindString(9, packagingBoxID);
        }
 
        String PackagingQuantity = entity.getPackagingQuantity();
        if (PackagingQuantity != null) {
            stmt.bindString(10, PackagingQuantity);
        }
 
        String SupportFloatQuantity = entity.getSupportFloatQuantity();
        if (SupportFloatQuantity != null) {
            stmt.bindString(11, SupportFloatQuantity);
        }
 
        String MinOrderQuantity = entity.getMinOrderQuantity();
        if (MinOrderQuantity != null) {
            stmt.bindString(12, MinOrderQuantity);
        }
    }

    /**
     * Gives null for every row because no column is a key, so entities read back cannot be matched
     * to cached instances by key.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /**
     * Builds an entity from columns offset through offset + 11. At offset 0, FoodID is column 0
     * and MinOrderQuantity is column 11; when these columns follow others in a query, the offset
     * shifts all twelve reads.
     */
    @Override
    public LastResWaterItems readEntity(Cursor cursor, int offset) {
        // Arguments are passed in Properties order, and each isNull check maps SQL NULL to Java
        // null instead of reading it as a string.
        LastResWaterItems entity = new LastResWaterItems( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // FoodID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Quantity
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Remark
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Price
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Unit
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // FoodCatagoryID
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // IsPackagingBox
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // packagingBoxID
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // PackagingQuantity
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // SupportFloatQuantity
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // MinOrderQuantity
        );
        return entity;
    }
     
    /**
     * Refills an existing instance field by field, so a column that is NULL clears the matching
     * field rather than leaving its old value.
     */
    @Override
    public void readEntity(Cursor cursor, LastResWaterItems entity, int offset) {
        entity.setFoodID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setQuantity(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRemark(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPrice(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUnit(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFoodCatagoryID(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsPackagingBox(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPackagingBoxID(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPackagingQuantity(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSupportFloatQuantity(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMinOrderQuantity(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /**
     * Discards the SQLite row id because the entity has no field to hold it.
     */
    @Override
    protected final Void updateKeyAfterInsert(LastResWaterItems entity, long rowId) {
        // LastResWaterItems has no key column, so there is no key to take from the row id.
        return null;
    }
    
    /**
     * A null key leaves greenDAO's key-based calls for one entity, such as update(entity) and
     * delete(entity), without a way to find its row.
     */
    @Override
    public Void getKey(LastResWaterItems entity) {
        return null;
    }

    /**
     * False for every entity, even right after insert, because no key is ever assigned.
     */
    @Override
    public boolean hasKey(LastResWaterItems entity) {
        return false;
    }

    /**
     * True marks the fields as writable, which the three-argument readEntity needs.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
