package com.ralsario.models.response;

import com.ralsario.models.response.body.GetTodayOrderListResponseBody;

/**
 * Typed BaseResponse for GetTodayOrderListResponseBody. It adds no members.
 */
public class GetTodayOrderListResponse extends BaseResponse<GetTodayOrderListResponseBody> {
}
