/*
 * Carries the checkout choices (coupon, card, invoice, remark, delivery time) and the price
 * components that ShoppingCart adds up. empty() resets them for a new order.
 */
package com.ralsario.models;

import java.io.Serializable;
import java.util.Calendar;

public class ShoppingCartInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public String Coupon; // 使用的优惠券
    public String Card; // 使用的储值卡

    public String Invoice; // 发票内容
    public String Remark;
    public String DeliveryTimeStr;
    public long DeliveryTime;
    /**
     * 优惠券抵扣价格
     */
    public float couponDeductionToPrice;
    public float PackagingCost;
    public float DeliveryCost;

    public float WaterSubtotal;
    public float foodTotalPrice; // 菜品总价（包装费除外）

    public float additionPackagingCost;
    public float additionFoodTotalPrice;

    public Calendar calendar;
    public boolean isRepalyCard = false;

    /**
     * Clears coupon, card, texts, times and every price except DeliveryCost, and leaves
     * isRepalyCard as it is.
     */
    public void empty(){
        DeliveryTime = 0;
        couponDeductionToPrice = additionPackagingCost = additionFoodTotalPrice =
                        PackagingCost = WaterSubtotal = foodTotalPrice = 0;
        calendar = null;
        DeliveryTimeStr = Coupon = Card = Remark = Invoice = null;
    }


}
