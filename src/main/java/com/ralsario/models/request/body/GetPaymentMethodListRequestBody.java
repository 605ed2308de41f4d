/*
 * Body with a string city ID plus int area, restaurant and phone type.
 */
package com.ralsario.models.request.body;

public class GetPaymentMethodListRequestBody {
    public String CityID;
    public int AreaID;
    public int RestaurantID;
    public int PhoneType;
}
