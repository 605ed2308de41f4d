/*
 * Searches restaurants by keyword within a city. The reply is read with fastjson into LandmarkItem
 * objects. The request is built with org.json, which is why the org.json types are written fully
 * qualified.
 */
package com.ralsario.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralsario.models.LandmarkItem;
import com.ralsario.models.utils.RalsaRioSession;

import java.util.ArrayList;

import org.json.JSONException;

public class RestaurantSearchApi {
	public ArrayList<LandmarkItem> parseLandmarkItemList(String str){
		ArrayList<LandmarkItem> arrayList = new ArrayList<LandmarkItem>();
		try {
			JSONObject jo = JSONObject.parseObject(str);
			JSONArray ja = jo.getJSONArray("LandmarkItems");
			// A reply without LandmarkItems gives a null array and so an empty list. Any parse
			// error also returns whatever was collected so far.
			if (ja != null) {
				for (int i = 0; i < ja.size(); i++) {
					LandmarkItem po = JSON.toJavaObject((JSON) ja.getJSONObject(i),
							LandmarkItem.class);
					arrayList.add(po);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return arrayList;
	}
	
	public org.json.JSONObject createRestaurantSearchRequest(String cityId,
			String restaurantId) {
		org.json.JSONObject jo = new org.json.JSONObject();
		try {
			jo.put("Command", "GetRestaurantListByKeywords");
			jo.put("SequenceID",
					RalsaRioSession.getInstance().sequenceID);
			jo.put("CheckDigit",
					RalsaRioSession.getInstance().checkDigit);
			org.json.JSONObject body = new org.json.JSONObject();
			body.put("CityID", cityId);
			// The restaurantId argument is sent as the Keywords search text. Num is the number 30,
			// not text.
			body.put("Keywords", restaurantId);
			body.put("Num", 30);
			body.put("PhoneType", "1");
			jo.put("Body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jo;
	}
}
