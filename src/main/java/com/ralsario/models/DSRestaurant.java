/*
 * Restaurant payload of business details plus category and food lists, which start empty rather
 * than null.
 */
package com.ralsario.models;

import java.util.ArrayList;
import java.util.List;

public class DSRestaurant {
    public BusinessDetails businessDetails;
    public List<DSFoodCategory> FoodCatagoryItems = new ArrayList<DSFoodCategory>();
    public List<DSFood> FoodItems = new ArrayList<DSFood>();
}
