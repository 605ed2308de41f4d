package com.ralsario.db.greendao;

import org.greenrobot.greendao.Property;

/**
 * Properties of entity TodayOrderCount.<br/>
 * Can be used for QueryBuilder and for referencing column names.
*/
public class TodayOrderCountDao$Properties {

    /**
     * Java field "id" maps to column "_id". The type is primitive long, so the key cannot be null.
     */
    public final static Property Id = new Property(0, long.class, "id", true, "_id");
    public final static Property Telephone = new Property(1, String.class, "telephone", false, "telephone");
    public final static Property OrderTime = new Property(2, String.class, "orderTime", false, "orderTime");
    public final static Property TodayOrderCount = new Property(3, String.class, "todayOrderCount", false, "todayOrderCount");

    public TodayOrderCountDao$Properties(){

    }

}
