package com.ralsario.models.response;

import com.ralsario.models.response.body.DeleteHistoryOrderBody;

/**
 * Typed BaseResponse for DeleteHistoryOrderBody. It adds no members.
 */
public class DeleteHistoryOrderResp extends BaseResponse<DeleteHistoryOrderBody> {
}
