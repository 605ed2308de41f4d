/*
 * Holds everything needed to create and pay for an order. This includes the channel and user ids,
 * the ShoppingCart, the session sequence id and check digit, city and restaurant ids, payment
 * password, SMS checksum, amount, payment mode and device id. The constructor copies each argument
 * into its field and takes the calendar from the cart.
 */
package com.ralsario.models;

import java.util.Calendar;

public class OrderCreate {
    public String channelid;
    public String userid;
    public ShoppingCart cart;
    public String sequenceID;
    public String checkDigit;
    public String cityID;
    public String restaurantID;
    public String PaymentPassword;
    public String SMSChecksum;
    //添加支付所需要的元素
    public double PayAmount;
    public String channel;
    public String PaymentMode;
    public String DeviceID;
    public Calendar calendar;



    /**
     * cart and cart.shoppingCartInfo must be non-null. Otherwise the first assignment throws
     * NullPointerException before any field is set.
     */
    public OrderCreate(String channelid, String userid, ShoppingCart cart,
                       String sequenceID, String CheckDigit, String cityID, String restaurantID,
                       String paymentPassword, String SMSChecksum,
                       double PayAmount,String channel ,String PaymentMode,String DeviceID) {
        super();
        // calendar is not a parameter. It is the same Calendar object the cart's info holds, so
        // changes through either reference affect both.
        this.calendar = cart.shoppingCartInfo.calendar;
        this.channelid = channelid;
        this.userid = userid;
        this.cart = cart;
        this.sequenceID = sequenceID;
        this.checkDigit = CheckDigit;
        this.cityID = cityID;
        this.restaurantID = restaurantID;
        this.PaymentPassword = paymentPassword;
        this.SMSChecksum = SMSChecksum;
        this.PayAmount = PayAmount;
        this.channel = channel;
        this.PaymentMode =PaymentMode;
        this.DeviceID = DeviceID;
    }

}
