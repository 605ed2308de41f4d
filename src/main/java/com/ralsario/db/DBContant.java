/*
 * String constants for SQLite table and column names, which DbHelper.onUpgrade joins into CREATE
 * TABLE and ALTER TABLE statements. Only a constant's value reaches SQL, not its Java field name.
 * Several values differ in case from their fields, for example hotSearchWord holds
 * "HotSearchWord", and SQLite matches column names without regard to case. Changing a value
 * changes only the statements run by later upgrade steps; columns already stored on a device keep
 * their old names.
 */
package com.ralsario.db;

/**
 * Holds the table and column names, one nested class per table.
 */
public class DBContant {

    /**
     * DbHelper only alters this table and never creates it. Step 4 adds IsopenWaterBar and
     * DrinkRestaurantID, so the table must exist before that step runs.
     */
    public static class Area {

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
        /**
         * This is the one column here that the tempArea table from step 5 leaves out; that table
         * takes every other column listed in this class.
         */
        public static final String serviceRegions = "ServiceRegions";
        public static final String IsopenWaterBar = "IsopenWaterBar";
        public static final String DrinkRestaurantID = "DrinkRestaurantID";

        /**
         * Name of the copy that upgrade step 5 creates, with TEXT columns only.
         */
        public static final String tempTableName = "tempArea";

    }

    //保存地区下所有细分地区名字
    public static class AreaRegions {
        /**
         * Upgrade step 1 creates this table with these four TEXT columns and no primary key;
         * tempTableName gets the same four columns in step 5.
         */
        public static final String tableName = "areaRegions";
        public static final String AreaId = "AreaId";
        public static final String AreaName = "AreaName";
        public static final String RestaurantTotal = "RestaurantTotal";
        public static final String serviceRegions = "serviceRegions";

        public static final String tempTableName = "tempAreaRegions";
    }

    // 当前城市信息
    public static class City {

        /**
         * DbHelper never creates this table and only adds serviceMapUrl (step 4),
         * serviceSupportTime (step 5) and CityCenterCoord (step 8), so the table must already
         * exist before step 4.
         */
        public static final String tableName = "city";

        public static final String cityID = "cityID";
        public static final String name = "name";
        public static final String pinyin = "pinyin";
        public static final String code = "code";
        public static final String restaurantSearchKeyword = "restaurantSearchKeyword";
        public static final String foodSearchKeyword = "foodSearchKeyword";
        public static final String servicePhone = "servicePhone";
        public static final String am2pm = "am2pm";
        public static final String amStartTime = "amStartTime";
        public static final String amEndTime = "amEndTime";
        public static final String pmStartTime = "pmStartTime";
        public static final String pmEndTime = "pmEndTime";
        public static final String isOpening = "isOpening";
        public static final String pausePrompt = "pausePrompt";
        public static final String costThreshold = "costThreshold";
        public static final String serviceMapUrl = "serviceMapUrl";
        public static final String serviceHotline =  "serviceHotline";
        public static final String complaintPhone = "complaintPhone";
        public static final String deliveryCost = "deliveryCost";
        public static final String servicePhonebjsh = "servicePhonebjsh";
        public static final String salePhonebjsh = "salePhonebjsh";
        public static final String serviceSupportTime = "serviceSupportTime";
        public static final String CityCenterCoord = "CityCenterCoord";
        public static final String deliveryDelay = "deliveryDelay";
        public static final String timestampDiff = "timestampDiff";
    }

    public static class LastResOrderFoodItems {
        /**
         * Step 3 creates this table with every column except MaxQuantity, then appends MaxQuantity
         * with a separate ALTER.
         */
        public static final String tableName = "LastResOrderFoodItems";
        public static final String Quantity = "Quantity";
        public static final String FoodID = "FoodID";
        public static final String Remark = "Remark";
        public static final String Name = "Name";
        public static final String Price = "Price";
        public static final String Unit = "Unit";
        public static final String FoodCatagoryID = "FoodCatagoryID";
        public static final String IsPackagingBox = "IsPackagingBox";
        public static final String packagingBoxID = "packagingBoxID";
        public static final String PackagingQuantity = "PackagingQuantity";
        public static final String SupportFloatQuantity = "SupportFloatQuantity";
        public static final String MaxQuantity = "MaxQuantity";
    }

    public static class LastResWaterItems {

        /**
         * Step 4 creates this table whole; unlike LastResOrderFoodItems, it has MinOrderQuantity
         * and no MaxQuantity.
         */
        public static final String tableName = "LastResWaterItems";

        public static final String Quantity = "Quantity";
        public static final String FoodID = "FoodID";
        public static final String Remark = "Remark";
        public static final String Name = "Name";
        public static final String Price = "Price";
        public static final String Unit = "Unit";
        public static final String FoodCatagoryID = "FoodCatagoryID";
        public static final String IsPackagingBox = "IsPackagingBox";
        public static final String packagingBoxID = "packagingBoxID";
        public static final String PackagingQuantity = "PackagingQuantity";
        public static final String SupportFloatQuantity = "SupportFloatQuantity";
        public static final String MinOrderQuantity = "MinOrderQuantity";
    }

    public static final class TodayOrderCount {
        /**
         * Step 7 creates this table with three TEXT columns; id follows in step 8 as INTEGER, the
         * only non-TEXT column in any of these tables.
         */
        public static final String tableName = "todayordercount";
        public static final String telephone = "telephone";
        public static final String todayOrderCount = "todayOrderCount";
        public static final String orderTime = "orderTime";
        public static final String id = "id";
    }

    // 用户信息
    public static class User {

        /**
         * Step 2 creates this table with the seven columns from mobile to Balance; step 6 later
         * adds Avatar, CouponNum and the three Vip columns.
         */
        public static final String tableName = "User";

        public static final String mobile = "mobile";
        public static final String userName = "userName";
        public static final String Point = "Point";
        public static final String PaymentNotifyAmount = "PaymentNotifyAmount";
        public static final String gender = "gender";
        public static final String BalancePayment = "BalancePayment";
        public static final String Balance = "Balance";
        public static final String Avatar = "Avatar";
        public static final String CouponNum = "CouponNum";

        public static final String VipStatus = "VipStatus";
        public static final String VipEffectiveStatus = "VipEffectiveStatus";
        public static final String VipEffectiveTips = "VipEffectiveTips";
    }
}
