package com.ralsario.models.response;

import com.ralsario.models.response.body.TradeRecordItemBody;

/**
 * Typed BaseResponse for TradeRecordItemBody. It adds no members.
 */
public class TradeRecordItemResp extends BaseResponse<TradeRecordItemBody> {
}
