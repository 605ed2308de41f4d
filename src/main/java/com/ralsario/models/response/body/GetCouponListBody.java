/*
 * Response body that splits coupons into two DSCouponItem lists, usable and unusable, with no
 * logic of its own.
 */
package com.ralsario.models.response.body;

import com.ralsario.models.DSCouponItem;

import java.util.ArrayList;

public class GetCouponListBody extends BaseResponseBody {
    /**
     * 可用的优惠券
     */
    public ArrayList<DSCouponItem> UsableItems;
    /**
     * 不可用（已用或过期）的优惠券
     */
    public ArrayList<DSCouponItem> UnusableItems;
}
