/*
 * Pairs the inherited Command string with a DoCancelOrderRequestBody payload.
 */
package com.ralsario.models.request;

import com.ralsario.models.request.body.DoCancelOrderRequestBody;

public class DoCancelOrderRequest extends BaseRequest {
    public DoCancelOrderRequestBody Body;
}
