/*
 * Keyword-search response body: LandmarkItem results plus Source, an int telling what kind of
 * result they are.
 */
package com.ralsario.models.response.body;

import com.ralsario.models.LandmarkItem;

import java.util.ArrayList;

public class GetRestaurantListByKeywordsBody extends BaseResponseBody {
    public ArrayList<LandmarkItem> LandmarkItems;
    /**
     * 结果来源，2 表示联想地址
     */
    public int Source;
}
