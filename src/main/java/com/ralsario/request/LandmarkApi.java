/*
 * Asks the server for landmarks near a coordinate and maps the LandmarkItems reply to LandmarkItem
 * objects with fastjson. The request is built with org.json, so the org.json types are written
 * fully qualified.
 */
package com.ralsario.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsario.cache.CityStore;
import com.ralsario.models.LandmarkItem;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.LocationHelper;

import java.util.ArrayList;

public class LandmarkApi {
	/**
	 * Nothing is caught here, so malformed JSON reaches the caller as an exception.
	 */
	public ArrayList<LandmarkItem> parseLandmarkItems(String json) {
		JSONObject jo = JSONObject.parseObject(json);
		String jsonStr = jo.getString("LandmarkItems");
		
		ArrayList<LandmarkItem> items = (ArrayList<LandmarkItem>) JSON.parseArray(jsonStr, LandmarkItem.class);
		return items;
	}
	
	public org.json.JSONObject createLandmarkListRequest(String lng, String lat) {
		org.json.JSONObject jo = new org.json.JSONObject();
		try {
			jo.put("Command", "GetLandmarkListByCoord");
			jo.put("SequenceID",
					RalsaRioSession.getInstance().sequenceID);
			jo.put("CheckDigit",
					RalsaRioSession.getInstance().checkDigit);
			org.json.JSONObject body = new org.json.JSONObject();
			// The city comes from the GPS city name looked up in CityStore, not from the current
			// landmark. Num is the fixed text "30".
			body.put("CityID", CityStore.getCityIdByName(LocationHelper
					.getGpsCityName()));
			body.put("Longitude", lng);
			body.put("Latitude", lat);
			body.put("PhoneType", "1");
			body.put("Num", "30");
			jo.put("Body", body);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jo;
	}
}
