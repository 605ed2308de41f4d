/*
 * Pairs the inherited Command string with a GetPaymentMethodListRequestBody payload.
 */
package com.ralsario.models.request;

import com.ralsario.models.request.body.GetPaymentMethodListRequestBody;

public class GetPaymentMethodListRequest extends BaseRequest {
    public GetPaymentMethodListRequestBody Body;
}
