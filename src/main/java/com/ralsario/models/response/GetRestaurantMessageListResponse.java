package com.ralsario.models.response;

import com.ralsario.models.response.body.GetRestaurantMessageListResponseBody;

/**
 * Typed BaseResponse for GetRestaurantMessageListResponseBody. It adds no members.
 */
public class GetRestaurantMessageListResponse extends BaseResponse<GetRestaurantMessageListResponseBody> {
}
