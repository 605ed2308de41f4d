/*
 * Fetches today's orders for the current landmark's city and indexes them by cart ID.
 */
package com.ralsario.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralsario.models.OrderBean;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.LocationHelper;

import java.util.LinkedHashMap;

import org.json.JSONException;

public class TodayOrderApi {
	/**
	 * The LinkedHashMap keeps orders in reply order under their CartID as text, so cart 501 is
	 * stored under "501". A repeated CartID replaces the earlier order but keeps its first
	 * position. Any failure while reading, including a missing OrderItems array, is caught and
	 * returns the orders gathered so far.
	 */
	public LinkedHashMap<String, OrderBean> parseOrderMap(String json) {
		LinkedHashMap<String, OrderBean> orders = new LinkedHashMap<String, OrderBean>();
		try {
			JSONObject jo = JSONObject.parseObject(json);
			JSONArray json_orders = jo.getJSONArray("OrderItems");
			for (int i = 0; i < json_orders.size(); i++) {
				OrderBean order = JSON.toJavaObject(json_orders.getJSONObject(i),
						OrderBean.class);
				orders.put(order.CartID + "", order);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return orders;
	}
	
	public org.json.JSONObject createTodayOrderRequest() {
		org.json.JSONObject jo = new org.json.JSONObject();
		try {
			jo.put("Command", "GetTodayOrderList");
			jo.put("SequenceID",
					RalsaRioSession.getInstance().sequenceID);
			jo.put("CheckDigit",
					RalsaRioSession.getInstance().checkDigit);
			org.json.JSONObject body = new org.json.JSONObject();
			body.put("CityID", LocationHelper.getCurrentLandmark().CityID + "");
			body.put("PhoneType", "1");
			jo.put("Body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jo;
	}
}
