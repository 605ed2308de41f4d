/*
 * Serializable page of search results holding restaurant entries and the page size. It extends
 * BaseResponseBody, so the shared reply fields come along with it.
 */
package com.ralsario.models.response.body;

import com.ralsario.models.SearchBusinessDetails;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 关键词搜索
 * @description
 * 搜索结果
 */

public class DoSearchResponseBody extends BaseResponseBody implements Serializable {
    private static final long serialVersionUID = -839283335936477495L;

    public ArrayList<SearchBusinessDetails> RestaurantItems;
    public int PageSize;


}
