package com.ralsario.models.response;

import com.ralsario.models.response.body.GetDeliveryTimeBody;

/**
 * Typed BaseResponse for GetDeliveryTimeBody. It adds no members.
 */
public class GetDeliveryTimeResp extends BaseResponse<GetDeliveryTimeBody> {
}
