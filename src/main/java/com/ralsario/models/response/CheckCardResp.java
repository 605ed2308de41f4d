package com.ralsario.models.response;

import com.ralsario.models.response.body.CheckCardBody;

/**
 * Typed BaseResponse for CheckCardBody. It adds no members.
 */
public class CheckCardResp extends BaseResponse<CheckCardBody> {
}
