package com.ralsario.db.greendao;

import org.greenrobot.greendao.Property;

/**
 * Properties of entity AreaRegions.<br/>
 * Can be used for QueryBuilder and for referencing column names.
*/
public class AreaRegionsDao$Properties {

    public final static Property AreaName = new Property(0, String.class, "AreaName", false, "AreaName");
    /**
     * Ordinal 1 and the true flag mark AreaId as primary key, matching the offset + 1 read in
     * readKey.
     */
    public final static Property AreaId = new Property(1, String.class, "AreaId", true, "AreaId");
    public final static Property RestaurantTotal = new Property(2, String.class, "RestaurantTotal", false, "RestaurantTotal");
    /**
     * Java name and column are both lowercase "serviceRegions", so queries must use that spelling.
     */
    public final static Property ServiceRegions = new Property(3, String.class, "serviceRegions", false, "serviceRegions");

    public AreaRegionsDao$Properties(){

    }

}
