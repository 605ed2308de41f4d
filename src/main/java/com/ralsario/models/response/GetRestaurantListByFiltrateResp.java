package com.ralsario.models.response;

import com.ralsario.models.response.body.GetRestaurantListByFiltrateBody;

/**
 * Typed BaseResponse for GetRestaurantListByFiltrateBody. It adds no members.
 */
public class GetRestaurantListByFiltrateResp extends BaseResponse<GetRestaurantListByFiltrateBody> {
}
