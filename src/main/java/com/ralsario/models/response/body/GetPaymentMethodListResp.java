package com.ralsario.models.response.body;

import com.ralsario.models.response.BaseResponse;

/**
 * Typed BaseResponse for GetPaymentMethodListRespBody. It adds no members.
 */
public class GetPaymentMethodListResp extends BaseResponse<GetPaymentMethodListRespBody> {
}
