package com.ralsario.models.response;

import com.ralsario.models.response.body.GetRestaurantListOfTabResponseBody;

/**
 * Typed BaseResponse for GetRestaurantListOfTabResponseBody. It adds no members.
 */
public class GetRestaurantListOfTabResponse extends BaseResponse<GetRestaurantListOfTabResponseBody> {
}
