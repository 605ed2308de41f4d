package com.ralsario.db;

// 当前城市信息
public class DBContant$City{

    /**
     * Changing a value here no longer matches columns in databases that were already upgraded.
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
    /**
     * Added to city by ALTER in upgrade step 4.
     */
    public static final String serviceMapUrl = "serviceMapUrl";
    public static final String serviceHotline =  "serviceHotline";
    public static final String complaintPhone = "complaintPhone";
    public static final String deliveryCost = "deliveryCost";
    public static final String servicePhonebjsh = "servicePhonebjsh";
    public static final String salePhonebjsh = "salePhonebjsh";
    /**
     * Added to city by ALTER in upgrade step 5.
     */
    public static final String serviceSupportTime = "serviceSupportTime";
    /**
     * Added to city by ALTER in upgrade step 8.
     */
    public static final String CityCenterCoord = "CityCenterCoord";
    public static final String deliveryDelay = "deliveryDelay";
    public static final String timestampDiff = "timestampDiff";
}
