package com.ralsario.models.response;

import com.ralsario.models.response.body.CheckProsperityBody;

/**
 * Typed BaseResponse for CheckProsperityBody. It adds no members.
 */
public class CheckProsperityResp extends BaseResponse<CheckProsperityBody> {
}
