/*
 * Plain holder for one payment method's ID, name and description, as listed in ReviewOrderPayInfo.
 */
package com.ralsario.models;

public class OrderPayMethod {
    public String ID;
    public String Name;
    public String Description;
}
