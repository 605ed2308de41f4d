/*
 * Plain holder for one privilege entry: ID, description text and image.
 */
package com.ralsario.models;

public class PrivilegeItem {
    public String ID;
    public String Desc;
    public String Img;
}
