/*
 * Pairs the inherited Command string with a GetRestaurantMessageListRequestBody payload.
 */
package com.ralsario.models.request;

import com.ralsario.models.request.body.GetRestaurantMessageListRequestBody;

public class GetRestaurantMessageListRequest extends BaseRequest {
    public GetRestaurantMessageListRequestBody Body;
}
