/*
 * Hot word with city, area and restaurant IDs, plus an int LinkEnable and a URL.
 */
package com.ralsario.models;

public class HotwordsItems {
    public String Name;
    public int CityID;
    public int AreaID;
    public int RestaurantID;
    public int LinkEnable;
    public String LinkUrl;
}
