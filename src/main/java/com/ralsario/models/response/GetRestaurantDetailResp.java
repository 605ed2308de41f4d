package com.ralsario.models.response;

import com.ralsario.models.response.body.GetRestaurantDetailBody;

/**
 * Typed BaseResponse for GetRestaurantDetailBody. It adds no members.
 */
public class GetRestaurantDetailResp extends BaseResponse<GetRestaurantDetailBody> {
}
