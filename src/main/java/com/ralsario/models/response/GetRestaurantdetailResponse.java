package com.ralsario.models.response;

import com.ralsario.models.response.body.GetRestaurantdetailResponseBody;

/**
 * Typed BaseResponse for GetRestaurantdetailResponseBody. It adds no members.
 */
public class GetRestaurantdetailResponse extends BaseResponse<GetRestaurantdetailResponseBody> {
}
