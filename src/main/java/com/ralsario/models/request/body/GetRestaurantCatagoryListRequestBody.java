/*
 * Body carrying a single string city ID and no other field.
 */
package com.ralsario.models.request.body;

public class GetRestaurantCatagoryListRequestBody {
    public String CityID;
}
