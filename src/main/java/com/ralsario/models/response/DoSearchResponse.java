package com.ralsario.models.response;

import com.ralsario.models.response.body.DoSearchResponseBody;

/**
 * Typed BaseResponse for DoSearchResponseBody. It adds no members.
 */
public class DoSearchResponse extends BaseResponse<DoSearchResponseBody> {
}
