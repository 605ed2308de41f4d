package com.ralsario.models.response;

import com.ralsario.models.response.body.GetAuthorizationCodeBody;

/**
 * Typed BaseResponse for GetAuthorizationCodeBody. It adds no members.
 */
public class GetAuthorizationCodeResp extends BaseResponse<GetAuthorizationCodeBody> {
}
