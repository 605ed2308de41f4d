/*
 * Response body holding a list of DSRestaurantCatagory entries under CatagoryItems, with no logic.
 */
package com.ralsario.models.response.body;

import com.ralsario.models.DSRestaurantCatagory;

import java.util.ArrayList;

public class GetRestaurantCatagoryListResponseBody extends BaseResponseBody {
    public ArrayList<DSRestaurantCatagory> CatagoryItems;
}
