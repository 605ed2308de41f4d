/*
 * Pairs the inherited Command string with a GetSearchHotwordsRequestBody payload.
 */
package com.ralsario.models.request;

import com.ralsario.models.request.body.GetSearchHotwordsRequestBody;

public class GetSearchHotwordsRequest extends BaseRequest {
    public GetSearchHotwordsRequestBody Body;
}
