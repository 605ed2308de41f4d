package com.ralsario.models.response;

import com.ralsario.models.response.body.GetCollectRestaurantListResponseBody;

/**
 * Typed BaseResponse for GetCollectRestaurantListResponseBody. It adds no members.
 */
public class GetCollectRestaurantListResponse extends BaseResponse<GetCollectRestaurantListResponseBody> {
}
