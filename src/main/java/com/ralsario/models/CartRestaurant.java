/*
 * Per-restaurant cart state: ordered foods, additional foods, water items, packaging boxes and
 * their additions, coupons, cards, a donation entry and delivery time ranges. empty() resets the
 * object in place so the same instance can be reused.
 */
package com.ralsario.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class CartRestaurant implements Serializable {
	private static final long serialVersionUID = 1L;
	public String RestaurantName;
	public int RestaurantID;
	/**周期配送时限字段*/
	public String ApplyArea;
	public ArrayList<DSCouponItem> couponItems=new ArrayList<DSCouponItem>();
	public  ArrayList<Card> cardList=new ArrayList<Card>();
	/**
	 * Declared as HashMap but built as LinkedHashMap, so iteration follows insertion order.
	 * Assigning a plain HashMap here would lose that order.
	 */
	public HashMap<String, DSFood> OrderFoodItems = new LinkedHashMap<String, DSFood>();
	/** 新的追加数据 **/
	public HashMap<String, DSFood> AdditionOrderFoodItems = new LinkedHashMap<>();
	public HashMap<String, DSFood> WaterItems = new LinkedHashMap<String,DSFood>();
	public Favorable donation=new Favorable();

	 public int IsPre;
	 public String FavorableCode;
	 public float Multiplying;
	 public String favorablePrompt;

	public int restaurantDeliveryCost;

	/**
	 * 存储包装份数
	 */
	public HashMap<String, DSFood> packagingBoxList = new LinkedHashMap<String, DSFood>();
	/**
	 * 存储包装份数对应的加餐
	 */
	public HashMap<String, DSFood> packagingBoxAdditionFoodList = new LinkedHashMap<String, DSFood>();
	/**
	 * 送餐时间
	 *
	 */
	public ArrayList<ArrayList<String>> currentDeliveryTimeRange = new ArrayList<ArrayList<String>>();

	public String limitCause;
	//清除餐厅的数据
	public void empty(){
		FavorableCode=null;
		RestaurantName=null;
		ApplyArea = null;
		limitCause = null;
		favorablePrompt=null;
		IsPre=0;
		RestaurantID=0;
		Multiplying=0;
		// Each collection is null-checked because these public fields can be reassigned to null.
		if(OrderFoodItems!=null){
			OrderFoodItems.clear();
		}

		if (AdditionOrderFoodItems != null) {
			AdditionOrderFoodItems.clear();
		}
		if(WaterItems!=null){
			WaterItems.clear();
		}
		if(packagingBoxList != null){
			packagingBoxList.clear();
		}

		if (packagingBoxAdditionFoodList != null) {
			packagingBoxAdditionFoodList.clear();
		}
		if (currentDeliveryTimeRange != null) {
			currentDeliveryTimeRange.clear();
		}
		if(couponItems!=null){
			couponItems.clear();
		}
		if(cardList!=null){
			cardList.clear();
		}
		// donation is dereferenced without a null check, so empty() throws NullPointerException if
		// donation was set to null.
		donation.Description="";
		donation.Mode=0;
	}

}
