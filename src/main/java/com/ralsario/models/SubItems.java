/*
 * Plain holder of a sub-type's int ID, name and restaurant total.
 */
package com.ralsario.models;

public class SubItems {
    public int SubTypeID;
    public String SubName;
    public int RestaurantsTotal;
}
