package com.ralsario.models.response;

import com.ralsario.models.response.body.GetFoodCatagoryListBody;

/**
 * Typed BaseResponse for GetFoodCatagoryListBody. It adds no members.
 */
public class GetFoodCatagoryListResp extends BaseResponse<GetFoodCatagoryListBody> {
}
