package com.ralsario.models.response;

import com.ralsario.models.response.body.BaseResponseBody;

/**
 * Typed BaseResponse for BaseResponseBody. It adds no members.
 */
public class DoComplaintResp extends BaseResponse<BaseResponseBody> {
}
