/*
 * Response body holding HotwordsItems entries in a field that shares the type's name.
 */
package com.ralsario.models.response.body;

import com.ralsario.models.HotwordsItems;

import java.util.ArrayList;

public class GetSearchHotwordsResponseBody extends BaseResponseBody {
    public ArrayList<HotwordsItems> HotwordsItems;
}
