/*
 * Body with string city ID, type and collection plus int area and phone type.
 */
package com.ralsario.models.request.body;

public class GetRestaurantListOfTabRequestBody {
    public String CityID;
    public int AreaID;
    public String Type;
    public String Collection;
    public int PhoneType;
}
