package com.ralsario.models.response;

import com.ralsario.models.response.body.GetCardListBody;

/**
 * Typed BaseResponse for GetCardListBody. It adds no members.
 */
public class GetCardListResp extends BaseResponse<GetCardListBody> {
}
