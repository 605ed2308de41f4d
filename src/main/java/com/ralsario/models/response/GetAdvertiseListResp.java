package com.ralsario.models.response;

import com.ralsario.models.response.body.GetAdvertiseListBody;

/**
 * Typed BaseResponse for GetAdvertiseListBody. It adds no members.
 */
public class GetAdvertiseListResp extends BaseResponse<GetAdvertiseListBody> {
}
