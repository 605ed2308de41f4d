package com.ralsario.models.response;

import com.ralsario.models.response.body.DoCancelOrderResponseBody;

/**
 * Typed BaseResponse for DoCancelOrderResponseBody. It adds no members.
 */
public class DoCancelOrderResponse extends BaseResponse<DoCancelOrderResponseBody> {
}
