/*
 * Pairs the inherited Command string with a DoSearchRequestBody payload.
 */
package com.ralsario.models.request;

import com.ralsario.models.request.body.DoSearchRequestBody;

public class DoSearchRequest extends BaseRequest {
    public DoSearchRequestBody Body;
}
