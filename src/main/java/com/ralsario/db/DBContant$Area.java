package com.ralsario.db;

/**
 * Table and column names for Area; DbHelper builds its upgrade SQL from these strings.
 */
public class DBContant$Area{

    public static final String tableName = "Area";

    public static final String areaID = "areaID";
    public static final String cityID = "cityID";
    public static final String name = "name";
    public static final String description = "description";
    public static final String map = "map";
    public static final String restaurantNum = "restaurantNum";
    public static final String delay = "delay";
    public static final String status = "status";
    public static final String hotSearchWord = "HotSearchWord";
    public static final String starLevelStatus = "StarLevelStatus";
    public static final String isOpening = "isOpening";
    public static final String pausePrompt = "pausePrompt";
    public static final String serviceRegions = "ServiceRegions";
    /**
     * IsopenWaterBar and DrinkRestaurantID are added to Area by upgrade step 4.
     */
    public static final String IsopenWaterBar = "IsopenWaterBar";
    public static final String DrinkRestaurantID = "DrinkRestaurantID";

    /**
     * tempArea has Area's columns except serviceRegions and is created in step 5.
     */
    public static final String tempTableName = "tempArea";

}
