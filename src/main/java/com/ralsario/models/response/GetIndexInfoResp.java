package com.ralsario.models.response;

import com.ralsario.models.response.body.GetIndexInfoBody;

/**
 * Typed BaseResponse for GetIndexInfoBody. It adds no members.
 */
public class GetIndexInfoResp extends BaseResponse<GetIndexInfoBody> {
}
