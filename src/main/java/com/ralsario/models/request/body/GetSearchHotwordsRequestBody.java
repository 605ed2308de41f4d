/*
 * Body with a string city ID plus int area ID and phone type.
 */
package com.ralsario.models.request.body;

public class GetSearchHotwordsRequestBody {
    public String CityID;
    public int AreaID;
    public int PhoneType;
}
