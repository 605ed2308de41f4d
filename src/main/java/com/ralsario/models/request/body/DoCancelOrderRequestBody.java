/*
 * Body with a string city ID, a serial number and an int phone type.
 */
package com.ralsario.models.request.body;

public class DoCancelOrderRequestBody {
    public String CityID;
    public String SerialNo;
    public int PhoneType;
}
