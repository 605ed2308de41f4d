/*
 * Response body holding one flat list of DSCouponItem entries.
 */
package com.ralsario.models.response.body;

import com.ralsario.models.DSCouponItem;

import java.util.ArrayList;

public class GetViableCouponBody extends BaseResponseBody {
    public ArrayList<DSCouponItem> CouponItems;
}
