package com.ralsario.models.response;

import com.ralsario.models.response.body.PublicAllocationBody;

/**
 * Typed BaseResponse for PublicAllocationBody. It adds no members.
 */
public class PublicAllocationResp extends BaseResponse<PublicAllocationBody> {
}
