/*
 * Plain holder of an int status and a tips text.
 */
package com.ralsario.models;

public class Vip {
    public int Status;
    public String Tips;
}
