/*
 * Serializable holder of a single int RestaurantCatagoryID.
 */
package com.ralsario.models;

import java.io.Serializable;

public class DSRestaurantCatagory implements Serializable {
    private static final long serialVersionUID = 1L;
    public int RestaurantCatagoryID;
}
