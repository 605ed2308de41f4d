package com.ralsario.models.response;

import com.ralsario.models.response.body.GetRestaurantCatagoryListResponseBody;

/**
 * Typed BaseResponse for GetRestaurantCatagoryListResponseBody. It adds no members.
 */
public class GetRestaurantCatagoryListResponse extends BaseResponse<GetRestaurantCatagoryListResponseBody> {
}
