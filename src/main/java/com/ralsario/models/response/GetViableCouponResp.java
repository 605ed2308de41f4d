package com.ralsario.models.response;

import com.ralsario.models.response.body.GetViableCouponBody;

/**
 * Typed BaseResponse for GetViableCouponBody. It adds no members.
 */
public class GetViableCouponResp extends BaseResponse<GetViableCouponBody> {
}
