/*
 * Parses the food list reply with fastjson and builds the GetFoodList request with org.json. The
 * two libraries' JSONObject types are told apart by fully qualified names. Parsed dishes and
 * water-bar items go into separate maps of one ResFood.
 */
package com.ralsario.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralsario.models.DSFood;
import com.ralsario.models.ResFood;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.LocationHelper;

import org.json.JSONException;

public class FoodApi {
	/**
	 * On error, returns the ResFood with whatever entries were added before the failure.
	 */
	public ResFood parseFoods(String body) {
		ResFood food = new ResFood();

		try {
			JSONObject json = JSONObject.parseObject(body);
			food.RestaurantStatus = json.getInteger("RestaurantStatus");
			JSONArray foodItems = json.getJSONArray("FoodItems");

			for (int i = 0; i < foodItems.size(); i++) {
				JSONObject item = foodItems.getJSONObject(i);
				DSFood foodItem = JSON.parseObject(item.toString(),
						DSFood.class);
				// MaxQuantity is taken from the first tag's Quantity, and only when the tag list
				// is non-empty.
				if (foodItem.Tags != null && foodItem.Tags.size() != 0) {
					foodItem.MaxQuantity = foodItem.Tags.get(0).Quantity;
				}
				// Keyed by FoodID as a string, so a repeated ID keeps only the last item.
				food.foodList.put(foodItem.FoodID + "", foodItem);
			}

			JSONArray waterBarItems = json.getJSONArray("WaterBarItems");
			// Water-bar items are optional: a missing or empty array leaves waterList unchanged.
			if (waterBarItems != null && waterBarItems.size() != 0) {
				for (int i = 0; i < waterBarItems.size(); i++) {
					JSONObject item = waterBarItems.getJSONObject(i);
					DSFood foodItem = JSON.parseObject(item.toString(),
							DSFood.class);
					food.waterList.put(foodItem.FoodID + "", foodItem);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return food;
	}

	/**
	 * Only JSONException is caught, so a failure reading the current landmark or session
	 * propagates to the caller.
	 */
	public org.json.JSONObject buildFoodListRequest(int aId, String rId, int wBar,
			String coupon) {

		org.json.JSONObject jsonRequest = new org.json.JSONObject();
		try {
			jsonRequest.put("Command", "GetFoodList");
			jsonRequest.put("SequenceID",
					RalsaRioSession.getInstance().sequenceID);
			jsonRequest.put("CheckDigit",
					RalsaRioSession.getInstance().checkDigit);
			org.json.JSONObject jsonBody = new org.json.JSONObject();
			jsonBody.put("CityID", LocationHelper.getCurrentLandmark().CityID
					+ "");
			jsonBody.put("AreaID", aId);
			jsonBody.put("RestaurantID", rId);
			jsonBody.put("WaterBar", wBar);
			jsonBody.put("PhoneType", "1");
			jsonBody.put("Coupon", coupon);
			jsonRequest.put("Body", jsonBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonRequest;
	}

}
