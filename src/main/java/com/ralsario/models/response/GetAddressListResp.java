package com.ralsario.models.response;

import com.ralsario.models.response.body.GetAddressListBody;

/**
 * Typed BaseResponse for GetAddressListBody. It adds no members.
 */
public class GetAddressListResp extends BaseResponse<GetAddressListBody> {
}
