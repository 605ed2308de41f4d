/*
 * Pairs the inherited Command string with a GetHistoryOrderListRequestBody payload.
 */
package com.ralsario.models.request;

import com.ralsario.models.request.body.GetHistoryOrderListRequestBody;

public class GetHistoryOrderListRequest extends BaseRequest {
    public GetHistoryOrderListRequestBody Body;
}
