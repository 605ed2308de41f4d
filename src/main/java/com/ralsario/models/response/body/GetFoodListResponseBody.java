/*
 * Food list reply: the restaurant status plus three DSFood lists, for regular foods, water bar
 * items and addition items.
 */
package com.ralsario.models.response.body;

import com.ralsario.models.DSFood;

import java.util.ArrayList;

public class GetFoodListResponseBody extends BaseResponseBody{

	/**
	 * 店铺状态（0为正常；1为忙碌状态）
	 */
	public int RestaurantStatus;

	/**
	 * 菜品对象
	 */
	public ArrayList<DSFood> FoodItems;

	public ArrayList<DSFood> WaterBarItems;

	/**
	 * 加价购项单 菜品对象
	 */
	public ArrayList<DSFood> AdditionFoodItems;

}
