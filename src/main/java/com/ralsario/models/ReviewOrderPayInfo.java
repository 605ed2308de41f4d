/*
 * Payment methods to offer, plus the ID of the default method.
 */
package com.ralsario.models;

import java.util.List;

public class ReviewOrderPayInfo {
    public String DefaultMethodID;
    public List<OrderPayMethod> PaymentMethodList;
}
