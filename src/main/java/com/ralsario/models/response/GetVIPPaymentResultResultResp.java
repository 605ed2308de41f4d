package com.ralsario.models.response;

import com.ralsario.models.response.body.GetVIPPaymentResultBody;

/**
 * Typed BaseResponse for GetVIPPaymentResultBody. It adds no members.
 */
public class GetVIPPaymentResultResultResp extends BaseResponse<GetVIPPaymentResultBody> {
}
