/*
 * Pairs the inherited Command string with a GetRestaurantCatagoryListRequestBody payload.
 */
package com.ralsario.models.request;

import com.ralsario.models.request.body.GetRestaurantCatagoryListRequestBody;

public class GetRestaurantCatagoryListRequest extends BaseRequest {
    public GetRestaurantCatagoryListRequestBody Body;
}
