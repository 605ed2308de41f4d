/*
 * Search-result restaurant: every BusinessDetails field plus FoodItems, which is null until set,
 * and a showMore flag that starts false.
 */
package com.ralsario.models;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchBusinessDetails extends BusinessDetails implements Serializable {
    private static final long serialVersionUID = 1L;
    /** FoodItems */
    public ArrayList<DSFood> FoodItems;
    /**是否要显示查看更多除餐厅的商品 适用于全局搜索的显示*/
    public boolean showMore;
}
