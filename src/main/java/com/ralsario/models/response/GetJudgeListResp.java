package com.ralsario.models.response;

import com.ralsario.models.response.body.GetJudgeListBody;

/**
 * Typed BaseResponse for GetJudgeListBody. It adds no members.
 */
public class GetJudgeListResp extends BaseResponse<GetJudgeListBody> {
}
