/*
 * Search request body. CityID is a string while AreaID and Page are ints, and both coordinates are
 * sent as strings.
 */
package com.ralsario.models.request.body;

public class DoSearchRequestBody {

    public String PhoneType;
    public String CityID;
    public int AreaID;
    public int Page;
    public String KeyWord;
    public String CurrentCoord;
    public String LandmarkCoord;

}
