package com.ralsario.models.response;

import com.ralsario.models.response.body.GetCouponListBody;

/**
 * Typed BaseResponse for GetCouponListBody. It adds no members.
 */
public class GetCouponListResp extends BaseResponse<GetCouponListBody> {
}
