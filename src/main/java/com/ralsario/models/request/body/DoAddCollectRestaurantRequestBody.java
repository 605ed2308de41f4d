/*
 * Body with int city, area and restaurant IDs and phone type; CityID is an int here.
 */
package com.ralsario.models.request.body;

public class DoAddCollectRestaurantRequestBody {
    public int CityID;
    public int AreaID;
    public int RestaurantID;
    public int PhoneType;
}
