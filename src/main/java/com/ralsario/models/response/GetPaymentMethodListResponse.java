package com.ralsario.models.response;

import com.ralsario.models.response.body.GetPaymentMethodListResponseBody;

/**
 * Typed BaseResponse for GetPaymentMethodListResponseBody. It adds no members.
 */
public class GetPaymentMethodListResponse extends BaseResponse<GetPaymentMethodListResponseBody> {
}
