/*
 * Plain holder for a person's name, mobile, avatar and two int codes.
 */
package com.ralsario.models;

public class Person {
    public String Name;
    public String Mobile;
    public int Gender;
    public String Avatar;
    public int VipStatus;
}
