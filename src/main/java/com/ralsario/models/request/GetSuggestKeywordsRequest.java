/*
 * Request for keyword suggestions, carrying city, area and a keyword in its Body.
 */
package com.ralsario.models.request;

import com.ralsario.models.request.body.GetSuggestKeywordsRequestBody;

public class GetSuggestKeywordsRequest extends BaseRequest {
  public GetSuggestKeywordsRequestBody Body;
}
