/*
 * Lazily creates one process-wide DaoManager on the first getInstance call. Its constructor opens
 * the "ralsario" database through DbHelper, where SQLiteOpenHelper runs table creation or
 * DbHelper.onUpgrade if the stored schema version is behind. The resulting DaoSession is built
 * once and kept in a final field, and each getter only delegates to it, so callers must go through
 * getInstance before touching any DAO.
 */
package com.ralsario.db;

import android.content.Context;

import com.ralsario.RalsarioApplication;
import com.ralsario.db.greendao.AreaDao;
import com.ralsario.db.greendao.AreaRegionsDao;
import com.ralsario.db.greendao.CityDao;
import com.ralsario.db.greendao.DaoMaster;
import com.ralsario.db.greendao.DaoSession;
import com.ralsario.db.greendao.LastResOrderFoodItemsDao;
import com.ralsario.db.greendao.LastResWaterItemsDao;
import com.ralsario.db.greendao.TempAreaDao;
import com.ralsario.db.greendao.TempAreaRegionsDao;
import com.ralsario.db.greendao.TodayOrderCountDao;
import com.ralsario.db.greendao.UserDao;

/**
 * Holds the one greenDAO session over the "ralsario" database; every getter returns a DAO from that
 * session.
 */
public class DaoManager {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile DaoManager daoManager = null;
    private DaoMaster daoMaster = null;
    private final DaoSession daoSession;

    /**
     * Uses the application context so the singleton does not keep an Activity alive; the second
     * getWritableDatabase call returns the database the first call already opened.
     */
    private DaoManager(Context context) {
        DbHelper helper = new DbHelper(context.getApplicationContext(),
                "ralsario", null);
        helper.onOpen(helper.getWritableDatabase());
        daoMaster = new DaoMaster(helper.getWritableDatabase());
        // Every getter draws from this one session; greenDAO sessions cache loaded entities, so
        // all DAOs here share that cache.
        daoSession = daoMaster.newSession();
    }

    /**
     *
     * 利用双重校验锁保证同步
     * @return DaoManager
     */
    public static DaoManager getInstance() {
        // The unlocked check skips synchronization once the instance exists; the inner check stops
        // a thread that waited on the lock from building a second instance.
        if (daoManager == null) {
            synchronized (DaoManager.class) {
                if (daoManager == null) {
                    // The first call needs RalsarioApplication to be initialised, since its context
                    // is read here.
                    daoManager = new DaoManager(RalsarioApplication.getInstance().getApplicationContext());
                }
            }
        }
        return daoManager;
    }

    /**
     * @return AreaDao
     */
    public AreaDao getAreaDao() {
        return daoSession.getAreaDao();
    }

    /**
     * @return AreaRegionsDao
     */
    public AreaRegionsDao getAreaRegionsDao() {
        return daoSession.getAreaRegionsDao();
    }

    /**
     * @return CityDao
     */
    public CityDao getCityDao() {
        return daoSession.getCityDao();
    }

    /**
     * @return DaoSession
     */
    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * @return LastResOrderFoodItemsDao
     */
    public LastResOrderFoodItemsDao getLastResOrderFoodItemsDao() {
        return daoSession.getLastResOrderFoodItemsDao();
    }

    /**
     * @return LastResWaterItemsDao
     */
    public LastResWaterItemsDao getLastResWaterItemsDao() {
        return daoSession.getLastResWaterItemsDao();
    }

    /**
     * @return TempAreaDao
     */
    public TempAreaDao getTempAreaDao() {
        return daoSession.getTempAreaDao();
    }

    /**
     * @return TempAreaRegionsDao
     */
    public TempAreaRegionsDao getTempAreaRegionsDao() {
        return daoSession.getTempAreaRegionsDao();
    }

    /**
     * @return TodayOrderCountDao
     */
    public TodayOrderCountDao getTodayOrderCountDao() {
        return daoSession.getTodayOrderCountDao();
    }

    /**
     * @return UserDao
     */
    public UserDao getUserDao() {
        return daoSession.getUserDao();
    }
}
