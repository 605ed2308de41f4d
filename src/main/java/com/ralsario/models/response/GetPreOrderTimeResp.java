package com.ralsario.models.response;

import com.ralsario.models.response.body.GetPreOrderTimeBody;

/**
 * Typed BaseResponse for GetPreOrderTimeBody. It adds no members.
 */
public class GetPreOrderTimeResp extends BaseResponse<GetPreOrderTimeBody> {
}
