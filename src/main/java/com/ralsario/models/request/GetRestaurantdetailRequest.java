/*
 * Pairs the inherited Command string with a GetRestaurantdetailRequestBody payload.
 */
package com.ralsario.models.request;

import com.ralsario.models.request.body.GetRestaurantdetailRequestBody;

public class GetRestaurantdetailRequest extends BaseRequest {
    public GetRestaurantdetailRequestBody Body;
}
