/*
 * Response type whose body lists Suggest entries.
 */
package com.ralsario.models.response;

import com.ralsario.models.response.body.GetSuggestKeywordsResponseBody;

public class GetSuggestKeywordsResponse extends BaseResponse<GetSuggestKeywordsResponseBody>{
  
}
