/*
 * Category entry with name, description, size, category ID, float count and group position.
 */
package com.ralsario.models;

public class LeftBean {
    public String name;
    public String desc;
    public int size;
    public int foodCategoryID;
    public float count;
    public int groupPosition;
}
