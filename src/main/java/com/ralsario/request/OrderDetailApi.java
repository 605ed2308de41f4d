/*
 * Fetches one order's details by cart ID. The request carries CartID and the current landmark's
 * city, and the parser pulls the Order object out of the reply.
 */
package com.ralsario.request;

import com.ralsario.models.OrderDetail;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.JsonUtils;
import com.ralsario.util.LocationHelper;

import org.json.JSONObject;

public class OrderDetailApi {
	public OrderDetail parseOrderDetail(String json) {
		com.alibaba.fastjson.JSONObject jo = com.alibaba.fastjson.JSONObject.parseObject(json);
		// The Order object is serialized back to text and handed to JsonUtils for mapping to
		// OrderDetail. No exception is caught here, so a malformed reply fails in the caller.
		String orderStr = jo.getJSONObject("Order").toJSONString();
		return JsonUtils.parseObject(orderStr, OrderDetail.class);
	}
	
	public JSONObject createOrderDetailRequest(String cartId) {
		JSONObject jo = new JSONObject();
		try {
			jo.put("Command", "GetOrderDetails");
			jo.put("SequenceID",
					RalsaRioSession.getInstance().sequenceID);
			jo.put("CheckDigit",
					RalsaRioSession.getInstance().checkDigit);
			JSONObject body = new JSONObject();
			body.put("CityID", LocationHelper.getCurrentLandmark().CityID + "");
			body.put("CartID", cartId);
			body.put("PhoneType", "1");
			jo.put("Body", body);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jo;
	}
}
