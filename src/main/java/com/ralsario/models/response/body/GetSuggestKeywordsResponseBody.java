/*
 * Body listing Suggest entries for a typed keyword.
 */
package com.ralsario.models.response.body;

import com.ralsario.models.Suggest;

import java.util.ArrayList;

public class GetSuggestKeywordsResponseBody extends BaseResponseBody {
    public ArrayList<Suggest> SuggestItems;
}
