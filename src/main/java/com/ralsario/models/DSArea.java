/*
 * Serializable area record whose IDs and the IsOpening, StarLevelStatus and IsopenWaterBar flags
 * are ints, while RestaurantTotal stays a string.
 */
package com.ralsario.models;

import java.io.Serializable;

public class DSArea implements Serializable {
    private static final long serialVersionUID = 1L;
    public int AreaID;
    public int CityID;
    public String Name;
    public String RestaurantTotal;
    public int IsOpening;
    public String PausePrompt;
    public int StarLevelStatus;
    public int IsopenWaterBar;
}
