/*
 * Pairs the inherited Command string with a GetFoodListRequestBody payload.
 */
package com.ralsario.models.request;

import com.ralsario.models.request.body.GetFoodListRequestBody;

public class GetFoodListRequest extends BaseRequest {
    public GetFoodListRequestBody Body;
}
