package com.ralsario.models.response;

import com.ralsario.models.response.body.GetHotFoodListResponseBody;

/**
 * Typed BaseResponse for GetHotFoodListResponseBody. It adds no members.
 */
public class GetHotFoodListResponse extends BaseResponse<GetHotFoodListResponseBody> {
}
