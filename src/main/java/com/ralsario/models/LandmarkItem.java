/*
 * Landmark with ID, name, address, city, int AreaId and text coordinates.
 */
package com.ralsario.models;

public class LandmarkItem {
    public String Id;
    public String LandmarkName;
    public String Address;
    public String City;
    public int AreaId;
    public String Latitude;
    public String Longitude;
}
