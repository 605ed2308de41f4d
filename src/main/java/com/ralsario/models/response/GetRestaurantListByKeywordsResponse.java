package com.ralsario.models.response;

import com.ralsario.models.response.body.GetRestaurantListByKeywordsBody;

/**
 * Typed BaseResponse for GetRestaurantListByKeywordsBody. It adds no members.
 */
public class GetRestaurantListByKeywordsResponse extends BaseResponse<GetRestaurantListByKeywordsBody> {
}
