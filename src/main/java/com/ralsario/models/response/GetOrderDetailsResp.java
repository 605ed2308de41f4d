package com.ralsario.models.response;

import com.ralsario.models.response.body.GetOrderDetailsBody;

/**
 * Typed BaseResponse for GetOrderDetailsBody. It adds no members.
 */
public class GetOrderDetailsResp extends BaseResponse<GetOrderDetailsBody> {
}
