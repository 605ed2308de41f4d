/*
 * Body with string city ID and coupon plus int area, restaurant, phone type.
 */
package com.ralsario.models.request.body;

public class GetFoodListRequestBody {
    public String CityID;
    public int AreaID;
    public int RestaurantID;
    public String Coupon;
    public int PhoneType;
}
