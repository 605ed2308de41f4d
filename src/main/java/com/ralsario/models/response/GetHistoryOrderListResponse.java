package com.ralsario.models.response;

import com.ralsario.models.response.body.GetHistoryOrderListResponseBody;

/**
 * Typed BaseResponse for GetHistoryOrderListResponseBody. It adds no members.
 */
public class GetHistoryOrderListResponse extends BaseResponse<GetHistoryOrderListResponseBody> {
}
