package com.ralsario.db;

// 用户信息
public class DBContant$User {

    /**
     * Step 2 creates the first seven columns; step 6 adds the rest by ALTER.
     */
    public static final String tableName = "User";

    public static final String mobile = "mobile";
    public static final String userName = "userName";
    public static final String Point = "Point";
    public static final String PaymentNotifyAmount = "PaymentNotifyAmount";
    public static final String gender = "gender";
    public static final String BalancePayment = "BalancePayment";
    public static final String Balance = "Balance";
    public static final String Avatar = "Avatar";
    public static final String CouponNum = "CouponNum";

    public static final String VipStatus = "VipStatus";
    public static final String VipEffectiveStatus = "VipEffectiveStatus";
    public static final String VipEffectiveTips = "VipEffectiveTips";
}
