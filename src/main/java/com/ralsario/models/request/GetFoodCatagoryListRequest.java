/*
 * Pairs the inherited Command string with a GetFoodCatagoryListRequestBody payload.
 */
package com.ralsario.models.request;

import com.ralsario.models.request.body.GetFoodCatagoryListRequestBody;

public class GetFoodCatagoryListRequest extends BaseRequest {
    public GetFoodCatagoryListRequestBody Body;
}
