package com.ralsario.models.response;

import com.ralsario.models.response.body.GetHistoryAddressBody;

/**
 * Typed BaseResponse for GetHistoryAddressBody. It adds no members.
 */
public class GetHistoryAddressResponse extends BaseResponse<GetHistoryAddressBody> {
}
