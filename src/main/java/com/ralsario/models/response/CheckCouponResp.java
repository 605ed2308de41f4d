package com.ralsario.models.response;

import com.ralsario.models.response.body.CheckCouponBody;

/**
 * Typed BaseResponse for CheckCouponBody. It adds no members.
 */
public class CheckCouponResp extends BaseResponse<CheckCouponBody> {
}
