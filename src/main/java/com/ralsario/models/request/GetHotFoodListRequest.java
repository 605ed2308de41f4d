/*
 * Pairs the inherited Command string with a GetHotFoodListRequestBody payload.
 */
package com.ralsario.models.request;

import com.ralsario.models.request.body.GetHotFoodListRequestBody;

public class GetHotFoodListRequest extends BaseRequest {
    public GetHotFoodListRequestBody Body;
}
