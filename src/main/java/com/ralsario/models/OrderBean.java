/*
 * Serializable order summary: restaurant, food summary, dates, address, payment, status, delivery
 * coordinates and status history. It has no behaviour, and callers read and write the public
 * fields directly.
 */
package com.ralsario.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */
public class OrderBean implements Serializable {

    /**
     * Both booleans start false; nothing in this class ever sets them.
     */
    public boolean isOpen = false;
    public boolean isTadayOrder = false;
    /**
     * 订单流水号
     */
    public String SerialNo;
    public int RestaurantID;
    public String RestaurantPic;
    public String RestaurantName;
    public String FoodName;
    public int FoodNumber;
    public String CreationDate;
    public String DeliveryTime;
    public String Address;
    public String LandMarkCoordInate;
    public int PaymentStatus;
    public String PaymentTransactionID;
    //用于显示支付方式
    public float OnlineAmount;
    public String Remark;

    //是否已点评 0：未评价    1：已评价
    public int IsComments;
    public int Status;//0:待接单  1:已接单  2:配送中   3:已完成  4:已取消
    public String SellerCoordInate;
    public int BePraisedOrCriticized;//是否接收错单，1表示接收错单，0表示遭到点赞或投诉 1 :VIP邀请提醒  0 :点赞或投诉
    public String DeliverManID;
    /**
     * Starts as an empty list, so the status history can be iterated before any assignment.
     */
    public List<OrderStatus> OrderStatusItems = new ArrayList<>();
    public String DeliveryPhone;
    /**
     * LinkEnable
     * 0就表示退款或者取消订单后跬迹反馈链接不可用
     * 1就表示可用
     */
    public String LinkEnable;
    /**
     * 反馈链接
     */
    public String LinkUrl;
    public String coupon;
    public int IsUrgentShow;


    public int CityID;

    public int AreaID;

    public int DeliveryManCoordStatus;

    /**
     * OrderToken, CartID and ApplyArea are plain strings with no format checked here.
     */
    public String OrderToken;

    public int ReservationOrder;

    public int AllowedCancel;

    public int AmOrPm;

    public String ApplyArea;

    public String CartID;

    public float Subtotal;

}
