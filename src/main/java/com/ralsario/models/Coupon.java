/*
 * Serializable coupon description with a boxed Float RestrictMoney that may be null.
 */
package com.ralsario.models;

import java.io.Serializable;

public class Coupon implements Serializable {
    private static final long serialVersionUID = 1L;
    public String Description;
    public Float RestrictMoney;
}
