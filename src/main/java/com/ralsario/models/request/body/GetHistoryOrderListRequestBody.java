/*
 * Body with only a string city ID and an int phone type.
 */
package com.ralsario.models.request.body;

public class GetHistoryOrderListRequestBody {
    public String CityID;
    public int PhoneType;
}
