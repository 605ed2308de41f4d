/*
 * Parses the history order reply with fastjson and builds the GetHistoryOrderList request with
 * org.json, using the session envelope. Orders are bound to OrderBean by field name.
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

public class OrderApi {
	public LinkedHashMap<String, OrderBean> parseOrders(String body) {
		// LinkedHashMap keeps reply order. A repeated CartID replaces the earlier value but keeps
		// its original position.
		LinkedHashMap<String, OrderBean> orderList = new LinkedHashMap<String, OrderBean>();
		try {
			JSONObject jsonBody = JSONObject.parseObject(body);
			JSONArray orderItems = jsonBody.getJSONArray("OrderItems");
			
			for (int i = 0; i < orderItems.size(); i++) {
				JSONObject bItem = orderItems.getJSONObject(i);
				// If an element fails to bind, the exception is caught and the orders read before
				// it are returned.
				OrderBean ob = JSON.toJavaObject(bItem, OrderBean.class);
				orderList.put(ob.CartID + "", ob);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return orderList;
	}

	/**
	 * CityID comes from the current landmark as a string. Only JSONException is caught, so other
	 * failures propagate.
	 */
	public org.json.JSONObject buildOrderHistoryRequest() {
		
		org.json.JSONObject jsonRequest = new org.json.JSONObject();

		try {
			jsonRequest.put("Command", "GetHistoryOrderList");
			jsonRequest.put("SequenceID", RalsaRioSession.getInstance().sequenceID);
			jsonRequest.put("CheckDigit", RalsaRioSession.getInstance().checkDigit);

			org.json.JSONObject jsonBody = new org.json.JSONObject();
			jsonBody.put("CityID", LocationHelper.getCurrentLandmark().CityID + "");
			jsonBody.put("PhoneType", "1");
			jsonRequest.put("Body", jsonBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonRequest;
	}
}
