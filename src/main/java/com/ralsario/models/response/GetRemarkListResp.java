package com.ralsario.models.response;

import com.ralsario.models.response.body.GetRemarkListBody;

/**
 * Typed BaseResponse for GetRemarkListBody. It adds no members.
 */
public class GetRemarkListResp extends BaseResponse<GetRemarkListBody> {
}
