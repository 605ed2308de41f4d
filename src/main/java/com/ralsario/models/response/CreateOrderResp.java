package com.ralsario.models.response;

import com.ralsario.models.response.body.CreateOrderBody;

/**
 * Typed BaseResponse for CreateOrderBody. It adds no members.
 */
public class CreateOrderResp extends BaseResponse<CreateOrderBody> {
}
