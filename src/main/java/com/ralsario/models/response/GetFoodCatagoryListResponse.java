package com.ralsario.models.response;

import com.ralsario.models.response.body.GetFoodCatagoryListResponseBody;

/**
 * Typed BaseResponse for GetFoodCatagoryListResponseBody. It adds no members.
 */
public class GetFoodCatagoryListResponse extends BaseResponse<GetFoodCatagoryListResponseBody> {
}
