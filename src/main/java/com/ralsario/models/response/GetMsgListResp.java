package com.ralsario.models.response;

import com.ralsario.models.response.body.GetMsgListRespBody;

/**
 * Typed BaseResponse for GetMsgListRespBody. It adds no members.
 */
public class GetMsgListResp extends BaseResponse<GetMsgListRespBody> {
}
