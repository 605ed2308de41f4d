/*
 * Response body with one list of DSFood entries and no logic of its own.
 */
package com.ralsario.models.response.body;

import com.ralsario.models.DSFood;

import java.util.ArrayList;

public class GetHotFoodListResponseBody extends BaseResponseBody {
    /**
     * 热销菜品
     */
    public ArrayList<DSFood> Items;
}
