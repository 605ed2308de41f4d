/*
 * Splits collected restaurants into two BusinessDetails lists by whether the current address can
 * be served, beside the common status fields.
 */
package com.ralsario.models.response.body;

import com.ralsario.models.BusinessDetails;

import java.util.ArrayList;

public class GetCollectRestaurantListResponseBody extends BaseResponseBody {
    /**
     * 当前地址可送的收藏餐厅
     */
    public ArrayList<BusinessDetails> AllowItems;
    /**
     * 当前地址不可送的收藏餐厅
     */
    public ArrayList<BusinessDetails> NotAllowItems;
}
