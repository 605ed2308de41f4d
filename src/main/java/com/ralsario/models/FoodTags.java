/*
 * Serializable tag name with a float Quantity.
 */
package com.ralsario.models;

import java.io.Serializable;

public class FoodTags implements Serializable {
    private static final long serialVersionUID = 1L;
    public String Name;
    public float Quantity;
}
