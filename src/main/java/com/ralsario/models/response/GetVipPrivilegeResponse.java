package com.ralsario.models.response;

import com.ralsario.models.response.body.GetVipPrivilegeResponseBody;

/**
 * Typed BaseResponse for GetVipPrivilegeResponseBody. It adds no members.
 */
public class GetVipPrivilegeResponse extends BaseResponse<GetVipPrivilegeResponseBody> {
}
