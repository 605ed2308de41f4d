/*
 * Pairs the inherited Command string with a GetTodayOrderListRequestBody payload.
 */
package com.ralsario.models.request;

import com.ralsario.models.request.body.GetTodayOrderListRequestBody;

public class GetTodayOrderListRequest extends BaseRequest {
    public GetTodayOrderListRequestBody Body;
}
