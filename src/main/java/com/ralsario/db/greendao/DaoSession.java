/*
 * Builds one DAO for each of the nine entity tables from a shared map of DaoConfig templates and
 * binds them all to one database. For each table, the constructor clones the template, gives the
 * clone an identity scope of the requested type, and creates the DAO on that clone. It then
 * registers the DAO under its entity class, so the generic entity methods of AbstractDaoSession
 * can route to it. Because each session works on its own clones, its cached entities stay apart
 * from those of other sessions built from the same map. clear empties these caches, and the
 * getters return the same DAO instances for the whole life of the session.
 */
package com.ralsario.db.greendao;

import com.ralsario.db.greenmodel.Area;
import com.ralsario.db.greenmodel.AreaRegions;
import com.ralsario.db.greenmodel.City;
import com.ralsario.db.greenmodel.LastResOrderFoodItems;
import com.ralsario.db.greenmodel.LastResWaterItems;
import com.ralsario.db.greenmodel.TempArea;
import com.ralsario.db.greenmodel.TempAreaRegions;
import com.ralsario.db.greenmodel.TodayOrderCount;
import com.ralsario.db.greenmodel.User;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are per-session copies of the configs; each one holds the identity scope that clear()
     * later empties.
     */
    private final DaoConfig areaDaoConfig;
    private final DaoConfig areaRegionsDaoConfig;
    private final DaoConfig cityDaoConfig;
    private final DaoConfig lastResOrderFoodItemsDaoConfig;
    private final DaoConfig lastResWaterItemsDaoConfig;
    private final DaoConfig tempAreaDaoConfig;
    private final DaoConfig tempAreaRegionsDaoConfig;
    private final DaoConfig todayOrderCountDaoConfig;
    private final DaoConfig userDaoConfig;

    /**
     * Each DAO is created once in the constructor and never replaced, so every getter call returns
     * the same instance.
     */
    private final AreaDao areaDao;
    private final AreaRegionsDao areaRegionsDao;
    private final CityDao cityDao;
    private final LastResOrderFoodItemsDao lastResOrderFoodItemsDao;
    private final LastResWaterItemsDao lastResWaterItemsDao;
    private final TempAreaDao tempAreaDao;
    private final TempAreaRegionsDao tempAreaRegionsDao;
    private final TodayOrderCountDao todayOrderCountDao;
    private final UserDao userDao;

    /**
     * daoConfigMap must contain an entry for every DAO class used below. If one is missing, get
     * returns null and the following clone call throws a NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope puts the identity scope on this session's copy and not
        // on the shared template, so every session built from the map gets a cache of its own.
        areaDaoConfig = daoConfigMap.get(AreaDao.class).clone();
        areaDaoConfig.initIdentityScope(type);

        areaRegionsDaoConfig = daoConfigMap.get(AreaRegionsDao.class).clone();
        areaRegionsDaoConfig.initIdentityScope(type);

        cityDaoConfig = daoConfigMap.get(CityDao.class).clone();
        cityDaoConfig.initIdentityScope(type);

        lastResOrderFoodItemsDaoConfig = daoConfigMap.get(LastResOrderFoodItemsDao.class).clone();
        lastResOrderFoodItemsDaoConfig.initIdentityScope(type);

        lastResWaterItemsDaoConfig = daoConfigMap.get(LastResWaterItemsDao.class).clone();
        lastResWaterItemsDaoConfig.initIdentityScope(type);

        tempAreaDaoConfig = daoConfigMap.get(TempAreaDao.class).clone();
        tempAreaDaoConfig.initIdentityScope(type);

        tempAreaRegionsDaoConfig = daoConfigMap.get(TempAreaRegionsDao.class).clone();
        tempAreaRegionsDaoConfig.initIdentityScope(type);

        todayOrderCountDaoConfig = daoConfigMap.get(TodayOrderCountDao.class).clone();
        todayOrderCountDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has been cloned and given its scope. Each DAO
        // also receives this session, which ties it to the session.
        areaDao = new AreaDao(areaDaoConfig, this);
        areaRegionsDao = new AreaRegionsDao(areaRegionsDaoConfig, this);
        cityDao = new CityDao(cityDaoConfig, this);
        lastResOrderFoodItemsDao = new LastResOrderFoodItemsDao(lastResOrderFoodItemsDaoConfig, this);
        lastResWaterItemsDao = new LastResWaterItemsDao(lastResWaterItemsDaoConfig, this);
        tempAreaDao = new TempAreaDao(tempAreaDaoConfig, this);
        tempAreaRegionsDao = new TempAreaRegionsDao(tempAreaRegionsDaoConfig, this);
        todayOrderCountDao = new TodayOrderCountDao(todayOrderCountDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);

        // Registration keys each DAO by its entity class. After this, session-level calls such as
        // insert(entity) or load(Class, key) are sent to the matching DAO.
        registerDao(Area.class, areaDao);
        registerDao(AreaRegions.class, areaRegionsDao);
        registerDao(City.class, cityDao);
        registerDao(LastResOrderFoodItems.class, lastResOrderFoodItemsDao);
        registerDao(LastResWaterItems.class, lastResWaterItemsDao);
        registerDao(TempArea.class, tempAreaDao);
        registerDao(TempAreaRegions.class, tempAreaRegionsDao);
        registerDao(TodayOrderCount.class, todayOrderCountDao);
        registerDao(User.class, userDao);
    }
    
    /**
     * Drops the cached entities of all nine tables without touching any stored rows. Later loads
     * then build objects from the database instead of returning instances cached earlier.
     */
    public void clear() {
        areaDaoConfig.getIdentityScope().clear();
        areaRegionsDaoConfig.getIdentityScope().clear();
        cityDaoConfig.getIdentityScope().clear();
        lastResOrderFoodItemsDaoConfig.getIdentityScope().clear();
        lastResWaterItemsDaoConfig.getIdentityScope().clear();
        tempAreaDaoConfig.getIdentityScope().clear();
        tempAreaRegionsDaoConfig.getIdentityScope().clear();
        todayOrderCountDaoConfig.getIdentityScope().clear();
        userDaoConfig.getIdentityScope().clear();
    }

    /**
     * Each getter returns the DAO built in the constructor; none of them creates a new instance.
     */
    public AreaDao getAreaDao() {
        return areaDao;
    }

    public AreaRegionsDao getAreaRegionsDao() {
        return areaRegionsDao;
    }

    public CityDao getCityDao() {
        return cityDao;
    }

    public LastResOrderFoodItemsDao getLastResOrderFoodItemsDao() {
        return lastResOrderFoodItemsDao;
    }

    public LastResWaterItemsDao getLastResWaterItemsDao() {
        return lastResWaterItemsDao;
    }

    public TempAreaDao getTempAreaDao() {
        return tempAreaDao;
    }

    public TempAreaRegionsDao getTempAreaRegionsDao() {
        return tempAreaRegionsDao;
    }

    public TodayOrderCountDao getTodayOrderCountDao() {
        return todayOrderCountDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

}
