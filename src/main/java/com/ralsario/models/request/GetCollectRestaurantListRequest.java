/*
 * Pairs the inherited Command string with a GetCollectRestaurantListRequestBody payload.
 */
package com.ralsario.models.request;

import com.ralsario.models.request.body.GetCollectRestaurantListRequestBody;

public class GetCollectRestaurantListRequest extends BaseRequest {
    public GetCollectRestaurantListRequestBody Body;
}
