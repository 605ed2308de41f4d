package com.ralsario.models.response;

import com.ralsario.models.response.body.GetFeedbackTypesBody;

/**
 * Typed BaseResponse for GetFeedbackTypesBody. It adds no members.
 */
public class GetFeedbackTypesResp extends BaseResponse<GetFeedbackTypesBody> {
}
