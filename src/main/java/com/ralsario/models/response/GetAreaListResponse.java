package com.ralsario.models.response;

import com.ralsario.models.response.body.GetAreaListBody;

/**
 * Typed BaseResponse for GetAreaListBody. It adds no members.
 */
public class GetAreaListResponse extends BaseResponse<GetAreaListBody> {
}
