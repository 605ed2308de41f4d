/*
 * Holds a city's settings as public fields: opening state, delivery cost and threshold, AM and PM
 * start and end times as ints, phone numbers and search keywords.
 */
package com.ralsario.models;

public class DSCity {
    public int CityID;
    public String Name;
    public String Pinyin;
    public String Code;
    public int IsOpening;
    public String PausePrompt;
    public int DeliveryDelay;
    public int AM2PM;
    public int CurrentServerTime;
    public int AMStartTime;
    public int AMEndTime;
    public int PMStartTime;
    public int PMEndTime;
    public float DeliveryCost;
    public float CostThreshold;
    public String ServicePhone;
    public String SalePhone;
    public String serviceHotline;
    public String servicePhonebjsh;
    public String salePhonebjsh;
    public String ServiceMapUrl;
    public String serviceSupportTime;
    public String CityCenterCoord;
    public String RestaurantSearchKeyword;
    public String FoodSearchKeyword;
    /** 搜索提示关键字，按空格拆开 */
    public String[] restaurantSearchKeyword;
    /**
     * Array form of FoodSearchKeyword, kept beside the raw string like restaurantSearchKeyword; it
     * stays null until assigned, since the class has no code that fills it.
     */
    public String[] foodSearchKeyword;
}
