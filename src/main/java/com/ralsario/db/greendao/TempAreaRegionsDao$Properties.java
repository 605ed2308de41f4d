package com.ralsario.db.greendao;

import org.greenrobot.greendao.Property;

/**
 * Properties of entity TempAreaRegions.<br/>
 * Can be used for QueryBuilder and for referencing column names.
*/
public class TempAreaRegionsDao$Properties {

    public final static Property AreaName = new Property(0, String.class, "AreaName", false, "AreaName");
    /**
     * Ordinal 1 with the primary-key flag ties this property to the AreaId column that readKey
     * reads.
     */
    public final static Property AreaId = new Property(1, String.class, "AreaId", true, "AreaId");
    public final static Property RestaurantTotal = new Property(2, String.class, "RestaurantTotal", false, "RestaurantTotal");
    /**
     * Column name is the lowercase "serviceRegions", unlike the other properties.
     */
    public final static Property ServiceRegions = new Property(3, String.class, "serviceRegions", false, "serviceRegions");

    public TempAreaRegionsDao$Properties(){

    }

}
