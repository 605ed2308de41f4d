/*
 * Response body holding a list of DSFoodCategory entries under FoodCatagoryItems.
 */
package com.ralsario.models.response.body;

import com.ralsario.models.DSFoodCategory;

import java.util.ArrayList;

public class GetFoodCatagoryListBody extends BaseResponseBody {
    public ArrayList<DSFoodCategory> FoodCatagoryItems;
}
