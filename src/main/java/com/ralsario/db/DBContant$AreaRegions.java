package com.ralsario.db;

//保存地区下所有细分地区名字
public class DBContant$AreaRegions{
    public static final String tableName = "areaRegions";
    public static final String AreaId = "AreaId";
    public static final String AreaName = "AreaName";
    public static final String RestaurantTotal = "RestaurantTotal";
    public static final String serviceRegions = "serviceRegions";

    /**
     * The temp copy is created in upgrade step 5 with all four columns.
     */
    public static final String tempTableName = "tempAreaRegions";
}
