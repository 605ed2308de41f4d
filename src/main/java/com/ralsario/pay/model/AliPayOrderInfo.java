/*
 * Holds the fields for one Alipay order: merchant partner and seller accounts, the private and
 * public keys, and the order's price, id, subject, details, payment time limit and notify URL. It
 * is a plain bean with no logic, so any field the caller does not set stays null.
 */
package com.ralsario.pay.model;

/**
 * 功能描述 : 支付宝订单信息
 */
public class AliPayOrderInfo {

    /**
     * Every field is a plain String, including price and time, and no setter checks its value. The
     * whole object is handed to Alipay().pay in RalsarioPayUtil.
     */
    private String alipay_partner;  //支付宝商户号
    private String alipay_seller;   //支付宝商户账号
    private String alipay_private;  //支付宝私钥
    private String alipay_public;   //支付宝公钥
    private String price;   //价格
    private String orderId; //订单号
    private String subject; //订单主题
    private String detils;  //订单详情
    private String time;    //订单有效支付时间
    private String notify_url;  //支付宝回调接口

    /**
     * Each getter and setter pair only passes its value through. A setter given null stores null
     * and the getter returns it, so the caller must fill every field it needs before handing the
     * object to the payment call.
     */
    public String getAlipay_partner() {
        return alipay_partner;
    }

    public void setAlipay_partner(String alipay_partner) {
        this.alipay_partner = alipay_partner;
    }

    public String getAlipay_private() {
        return alipay_private;
    }

    public void setAlipay_private(String alipay_private) {
        this.alipay_private = alipay_private;
    }

    public String getAlipay_public() {
        return alipay_public;
    }

    public void setAlipay_public(String alipay_public) {
        this.alipay_public = alipay_public;
    }

    public String getAlipay_seller() {
        return alipay_seller;
    }

    public void setAlipay_seller(String alipay_seller) {
        this.alipay_seller = alipay_seller;
    }

    public String getDetils() {
        return detils;
    }

    public void setDetils(String detils) {
        this.detils = detils;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
