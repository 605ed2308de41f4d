/*
 * Serializable pair of an AreaID and a single RestaurantIDs string.
 */
package com.ralsario.models;

import java.io.Serializable;

public class CouponApplyLimit implements Serializable {
    private static final long serialVersionUID = 1L;
    public String AreaID;
    public String RestaurantIDs;
}
