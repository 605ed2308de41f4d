package com.ralsario.models.response;

import com.ralsario.models.response.body.GetVipCatagoryListResponseBody;

/**
 * Typed BaseResponse for GetVipCatagoryListResponseBody. It adds no members.
 */
public class GetVipCatagoryListResponse extends BaseResponse<GetVipCatagoryListResponseBody> {
}
