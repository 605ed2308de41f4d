/*
 * Reply body holding a list of DSCouponItem on top of the common status fields.
 */
package com.ralsario.models.response.body;

import com.ralsario.models.DSCouponItem;

import java.util.ArrayList;

/**
 * GetPopUpsInfo 的回复: 弹窗中发放的优惠券
 */
public class CheckProsperityBody extends BaseResponseBody {
    public ArrayList<DSCouponItem> CouponItems;
}
