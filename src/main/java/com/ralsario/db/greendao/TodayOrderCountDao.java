/*
 * Maps TodayOrderCount objects to rows of the todayordercount SQLite table through greenDAO. The
 * table has an auto-increment integer _id key and three TEXT columns. Unlike the string-keyed
 * DAOs, the key here comes from SQLite: after an insert, updateKeyAfterInsert copies the new row
 * id into the entity. The bindValues overloads always bind the id and skip text fields that are
 * null. The readEntity and readKey methods read _id at offset + 0 without a null check, since the
 * column is NOT NULL.
 */
package com.ralsario.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralsario.db.greenmodel.TodayOrderCount;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "todayordercount".
*/
public class TodayOrderCountDao extends AbstractDao<TodayOrderCount, Long> {

    public static final String TABLENAME = "todayordercount";

    /**
     * Properties of entity TodayOrderCount.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {

        /**
         * The id is declared as primitive long and maps to the column _id, so it has no null state
         * on the Java side.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Telephone = new Property(1, String.class, "telephone", false, "telephone");
        public final static Property OrderTime = new Property(2, String.class, "orderTime", false, "orderTime");
        public final static Property TodayOrderCount = new Property(3, String.class, "todayOrderCount", false, "todayOrderCount");
    }

    public TodayOrderCountDao(DaoConfig config) {
        super(config);
    }
    
    public TodayOrderCountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ids larger than any used before, so ids of deleted
        // rows are not reused.
        db.execSQL("CREATE TABLE " + constraint + "\"todayordercount\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: id
                "\"telephone\" TEXT," + // 1: telephone
                "\"orderTime\" TEXT," + // 2: orderTime
                "\"todayOrderCount\" TEXT);"); // 3: todayOrderCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"todayordercount\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TodayOrderCount entity) {
        stmt.clearBindings();
        // The id is bound without a null check because it is a primitive. Each of the three text
        // fields is skipped when null and stays NULL after clearBindings.
        stmt.bindLong(1, entity.getId());
 
        String telephone = entity.getTelephone();
        if (telephone != null) {
            stmt.bindString(2, telephone);
        }
 
        String orderTime = entity.getOrderTime();
        if (orderTime != null) {
            stmt.bindString(3, orderTime);
        }
 
        String todayOrderCount = entity.getTodayOrderCount();
        if (todayOrderCount != null) {
            stmt.bindString(4, todayOrderCount);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TodayOrderCount entity) {
        stmt.clearBindings();
        // Same order as the SQLiteStatement overload: the id at index 1, then telephone, orderTime
        // and todayOrderCount at 2 to 4.
        stmt.bindLong(1, entity.getId());
 
        String telephone = entity.getTelephone();
        if (telephone != null) {
            stmt.bindString(2, telephone);
        }
 
        String orderTime = entity.getOrderTime();
        if (orderTime != null) {
            stmt.bindString(3, orderTime);
        }
 
        String todayOrderCount = entity.getTodayOrderCount();
        if (todayOrderCount != null) {
            stmt.bindString(4, todayOrderCount);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No isNull check is needed, because _id is declared NOT NULL.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public TodayOrderCount readEntity(Cursor cursor, int offset) {
        // telephone, orderTime and todayOrderCount are read as strings, so the count is stored and
        // returned as text and is not a number.
        TodayOrderCount entity = new TodayOrderCount( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // telephone
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // orderTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // todayOrderCount
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TodayOrderCount entity, int offset) {
        // Refreshes an existing object in place, including its id, using the same column layout as
        // the constructor form.
        entity.setId(cursor.getLong(offset + 0));
        entity.setTelephone(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrderTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTodayOrderCount(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TodayOrderCount entity, long rowId) {
        // Writes the id SQLite assigned back into the entity and returns it as the key. For
        // example, a row stored as row 42 leaves getId() returning 42.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TodayOrderCount entity) {
        if(entity != null) {
            // The primitive id is boxed to Long; only a null entity yields null.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TodayOrderCount entity) {
        // Every call throws, whatever entity is passed, so code must not call hasKey for this
        // entity type.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO refresh a loaded entity in place through the three-argument
        // readEntity.
        return true;
    }

}
