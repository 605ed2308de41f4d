/*
 * Coupon check result: the coupon item, a description, a float deduction and an int mode, on top
 * of the base body fields.
 */
package com.ralsario.models.response.body;

import com.ralsario.models.DSCouponItem;

/**
 * 优惠券信息业务类
 */
public class CheckCouponBody extends BaseResponseBody {
    public DSCouponItem couponInfo;
    public String Description;
    public float Deduction;
    public int Mode;// 作用模式。
}
