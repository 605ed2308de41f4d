/*
 * Serializable holder of one order status: code, title, description, and date and time kept as
 * separate strings.
 */
package com.ralsario.models;

import java.io.Serializable;

public class OrderStatus implements Serializable {
    private static final long serialVersionUID = 1L;
    public String Status;
    public String OrderStatusTitle;
    public String OrderStatusDescription;
    public String OrderStatusDate;
    public String OrderStatusTime;
}
