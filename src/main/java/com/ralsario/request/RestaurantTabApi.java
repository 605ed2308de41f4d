/*
 * Requests the restaurant list for one tab and maps each element of the reply's Items array to
 * BusinessDetails with fastjson.
 */
package com.ralsario.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralsario.models.BusinessDetails;
import com.ralsario.models.utils.RalsaRioSession;

import java.util.ArrayList;

public class RestaurantTabApi {
	/**
	 * The result starts as null, and the list is created only after Items parses. A failure before
	 * that returns null, while a failure inside the loop returns the entries added so far.
	 */
	public ArrayList<BusinessDetails> parseBusinessDetailList(String json){
		ArrayList<BusinessDetails> rsInfos = null;
		JSONArray ja = null;
		try {
			JSONObject jo = JSONObject.parseObject(json);
			String jsonStr = jo.getString("Items");
			ja = JSON.parseArray(jsonStr);
			rsInfos = new ArrayList<BusinessDetails>();
			for (int i = 0; i < ja.size(); i++) {
				// Each element is turned back into text and parsed again into BusinessDetails.
				BusinessDetails rs = JSON
						.parseObject(ja.getString(i), BusinessDetails.class);
				rsInfos.add(rs);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rsInfos;
	}
	
	
	public org.json.JSONObject createRestaurantTabRequest(String cityId, int areaId,
			String type, String collection) {
		org.json.JSONObject jo = new org.json.JSONObject();
		try {
			jo.put("Command", "GetRestaurantListOfTab");
			jo.put("SequenceID",
					RalsaRioSession.getInstance().sequenceID);
			jo.put("CheckDigit",
					RalsaRioSession.getInstance().checkDigit);
			org.json.JSONObject body = new org.json.JSONObject();
			body.put("CityID", cityId);
			body.put("AreaID", areaId);
			body.put("Type", type);
			// Type and Collection are passed through as the caller's strings.
			body.put("Collection", collection);
			body.put("PhoneType", "1");
			jo.put("Body", body);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jo;
	}
}
