/*
 * Maps User objects to rows of the User SQLite table for greenDAO, with no primary key: the key
 * type is Void and every key method answers null or false. bindValues writes the twelve getters
 * into parameters 1 to 12. The readEntity forms read the same twelve columns back by position from
 * an offset, and createTable declares them in that order. Because no column identifies a row, the
 * DAO can match nothing by key, and the table has only SQLite's implicit rowid.
 */
package com.ralsario.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralsario.db.greenmodel.User;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "User".
 * The table has no key column, as the one built by upgrade steps 2 and 6.
*/
public class UserDao extends AbstractDao<User, Void> {

    /**
     * Same name as the one quoted in createTable.
     */
    public static final String TABLENAME = "User";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal n maps to cursor offset+n and bind parameter n+1. Every primary-key flag is
         * false, so greenDAO has no key property for this entity.
         */
        public final static Property Mobile = new Property(0, String.class, "mobile", false, "mobile");
        public final static Property UserName = new Property(1, String.class, "userName", false, "userName");
        public final static Property Gender = new Property(2, String.class, "gender", false, "gender");
        /**
         * Point and every property after it use the same capitalised name for field and column,
         * unlike mobile, userName and gender.
         */
        public final static Property Point = new Property(3, String.class, "Point", false, "Point");
        public final static Property Balance = new Property(4, String.class, "Balance", false, "Balance");
        public final static Property BalancePayment = new Property(5, String.class, "BalancePayment", false, "BalancePayment");
        public final static Property PaymentNotifyAmount = new Property(6, String.class, "PaymentNotifyAmount", false, "PaymentNotifyAmount");
        public final static Property Avatar = new Property(7, String.class, "Avatar", false, "Avatar");
        public final static Property VipEffectiveStatus = new Property(8, String.class, "VipEffectiveStatus", false, "VipEffectiveStatus");
        public final static Property VipEffectiveTips = new Property(9, String.class, "VipEffectiveTips", false, "VipEffectiveTips");
        public final static Property CouponNum = new Property(10, String.class, "CouponNum", false, "CouponNum");
        public final static Property VipStatus = new Property(11, String.class, "VipStatus", false, "VipStatus");
    }

    /**
     * Forwards config and session to AbstractDao and keeps no instance state of its own.
     */
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true gives CREATE TABLE IF NOT EXISTS, which does nothing when User exists; false makes
        // SQLite fail on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No PRIMARY KEY, UNIQUE or NOT NULL constraint is declared, so every column accepts NULL
        // and inserting the same user twice stores two rows.
        db.execSQL("CREATE TABLE " + constraint + "\"User\" (" + //
                "\"mobile\" TEXT," + // 0: mobile
                "\"userName\" TEXT," + // 1: userName
                "\"gender\" TEXT," + // 2: gender
                "\"Point\" TEXT," + // 3: Point
                "\"Balance\" TEXT," + // 4: Balance
                "\"BalancePayment\" TEXT," + // 5: BalancePayment
                "\"PaymentNotifyAmount\" TEXT," + // 6: PaymentNotifyAmount
                "\"Avatar\" TEXT," + // 7: Avatar
                "\"VipEffectiveStatus\" TEXT," + // 8: VipEffectiveStatus
                "\"VipEffectiveTips\" TEXT," + // 9: VipEffectiveTips
                "\"CouponNum\" TEXT," + // 10: CouponNum
                "\"VipStatus\" TEXT);"); // 11: VipStatus
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        // Removes values bound for the previous User on a reused statement, so a null getter here
        // yields NULL rather than a stale value.
        stmt.clearBindings();
 
        String mobile = entity.getMobile();
        // Null fields are skipped and the parameter stays unbound, which SQLite stores as NULL; a
        // User whose getters all return null still inserts one row of NULLs.
        if (mobile != null) {
            stmt.bindString(1, mobile);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(3, gender);
        }
 
        String Point = entity.getPoint();
        if (Point != null) {
            stmt.bindString(4, Point);
        }
 
        String Balance = entity.getBalance();
        if (Balance != null) {
            stmt.bindString(5, Balance);
        }
 
        String BalancePayment = entity.getBalancePayment();
        if (BalancePayment != null) {
            stmt.bindString(6, BalancePayment);
        }
 
        String PaymentNotifyAmount = entity.getPaymentNotifyAmount();
        if (PaymentNotifyAmount != null) {
            stmt.bindString(7, PaymentNotifyAmount);
        }
 
        String Avatar = entity.getAvatar();
        if (Avatar != null) {
            stmt.bindString(8, Avatar);
        }
 
        String VipEffectiveStatus = entity.getVipEffectiveStatus();
        if (VipEffectiveStatus != null) {
            stmt.bindString(9, VipEffectiveStatus);
        }
 
        String VipEffectiveTips = entity.getVipEffectiveTips();
        if (VipEffectiveTips != null) {
            stmt.bindString(10, VipEffectiveTips);
        }
 
        String CouponNum = entity.getCouponNum();
        if (CouponNum != null) {
            stmt.bindString(11, CouponNum);
        }
 
        String VipStatus = entity.getVipStatus();
        // VipStatus has ordinal 11, hence parameter 12, the last of the twelve placeholders.
        if (VipStatus != null) {
            stmt.bindString(12, VipStatus);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Mirror of the SQLiteStatement overload for greenDAO's database wrapper; both index
        // sequences must stay identical.
        stmt.clearBindings();
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(1, mobile);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(3, gender);
        }
 
        String Point = entity.getPoint();
        if (Point != null) {
            stmt.bindString(4, Point);
        }
 
        String Balance = entity.getBalance();
        if (Balance != null) {
            stmt.bindString(5, Balance);
        }
 
        String BalancePayment = entity.getBalancePayment();
        if (BalancePayment != null) {
            stmt.bindString(6, BalancePayment);
        }
 
        String PaymentNotifyAmount = entity.getPaymentNotifyAmount();
        if (PaymentNotifyAmount != null) {
            stmt.bindString(7, PaymentNotifyAmount);
        }
 
        String Avatar = entity.getAvatar();
        if (Avatar != null) {
            stmt.bindString(8, Avatar);
        }
 
        String VipEffectiveStatus = entity.getVipEffectiveStatus();
        if (VipEffectiveStatus != null) {
            stmt.bindString(9, VipEffectiveStatus);
        }
 
        String VipEffectiveTips = entity.getVipEffectiveTips();
        if (VipEffectiveTips != null) {
            stmt.bindString(10, VipEffectiveTips);
        }
 
        String CouponNum = entity.getCouponNum();
        if (CouponNum != null) {
            stmt.bindString(11, CouponNum);
        }
 
        String VipStatus = entity.getVipStatus();
        if (VipStatus != null) {
            stmt.bindString(12, VipStatus);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so nothing is read at offset and the result is always null.
        return null;
    }    

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Constructor arguments line up one-to-one with the columns: the nth argument reads
        // offset+n-1. For example, CouponNum, the 11th argument, reads offset+10.
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // mobile
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // gender
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Point
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Balance
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // BalancePayment
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // PaymentNotifyAmount
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // Avatar
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // VipEffectiveStatus
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // VipEffectiveTips
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // CouponNum
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // VipStatus
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Overwrites all twelve fields of the given object from the row, turning NULL columns into
        // null.
        entity.setMobile(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGender(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPoint(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBalance(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBalancePayment(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPaymentNotifyAmount(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAvatar(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVipEffectiveStatus(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setVipEffectiveTips(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCouponNum(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setVipStatus(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(User entity, long rowId) {
        // User has no key column, so there is no key to take from the row id.
        return null;
    }
    
    @Override
    public Void getKey(User entity) {
        // Always null, for any entity and for a null argument, since Void has no other value and
        // no column holds a key.
        return null;
    }

    @Override
    public boolean hasKey(User entity) {
        // Always false, so greenDAO treats each User as having no stored key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
