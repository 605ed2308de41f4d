package com.ralsario.models.response;

import com.ralsario.models.response.body.GetSearchHotwordsResponseBody;

/**
 * Typed BaseResponse for GetSearchHotwordsResponseBody. It adds no members.
 */
public class GetSearchHotwordsResponse extends BaseResponse<GetSearchHotwordsResponseBody> {
}
