package com.ralsario.models.response;

import com.ralsario.models.response.body.DoRegisterBody;

/**
 * Typed BaseResponse for DoRegisterBody. It adds no members.
 */
public class DoRegisterResp extends BaseResponse<DoRegisterBody> {
}
