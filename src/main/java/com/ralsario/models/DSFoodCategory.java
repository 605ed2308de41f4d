/*
 * Serializable food category with position, quantity-limit and addition flags, an over-limit tip,
 * a food count and related-category and VIP flags.
 */
package com.ralsario.models;

import java.io.Serializable;

public class DSFoodCategory implements Serializable {
 	private static final long serialVersionUID = 123232577L;
	public int FoodCatagoryID;
	public String Name;
	public String Desc;
	public int Position;

	/**是否支持加量  1 支持    0 不支持**/
	public int QuantityLimit;

	/**
	 * 超出支持份数的提示
	 */
	public String ExceedTips;

	/**是否属于凑单菜品**/
	public int IsAddition;

	/**
	 *此菜单下菜品总数
	 */
	public int FoodTotal;

	public int RelatedCatagoryID;
	public int OnlyVip;

}
