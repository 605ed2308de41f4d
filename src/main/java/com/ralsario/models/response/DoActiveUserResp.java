package com.ralsario.models.response;

import com.ralsario.models.response.body.DoActiveUserBody;

/**
 * Typed BaseResponse for DoActiveUserBody. It adds no members.
 */
public class DoActiveUserResp extends BaseResponse<DoActiveUserBody> {
}
