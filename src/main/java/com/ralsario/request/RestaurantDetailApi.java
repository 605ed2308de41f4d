/*
 * Requests one restaurant's details by area and restaurant ID and maps the reply's items field to
 * BusinessDetails.
 */
package com.ralsario.request;

import com.alibaba.fastjson.JSON;
import com.ralsario.models.BusinessDetails;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.LocationHelper;

import org.json.JSONObject;

public class RestaurantDetailApi {
	public BusinessDetails parseBusinessDetail(JSONObject response) {
		// The key is lowercase items. When it is missing, optString gives "", and that text goes
		// to fastjson with no exception caught here.
		BusinessDetails businessDetails = JSON.parseObject(
				response.optString("items"), BusinessDetails.class);
		return businessDetails;
	}
	
	public JSONObject createRestaurantDetailRequest(String areaId,
			String restaurantId) {
		JSONObject jo = new JSONObject();
		try {
			jo.put("Command", "GetRestaurantdetail");
			jo.put("SequenceID",
					RalsaRioSession.getInstance().sequenceID);
			jo.put("CheckDigit",
					RalsaRioSession.getInstance().checkDigit);
			JSONObject body = new JSONObject();
			body.put("CityID", LocationHelper.getCurrentLandmark().CityID + "");
			// Both IDs are passed through as the strings the caller gives.
			body.put("AreaID", areaId);
			body.put("RestaurantID", restaurantId);
			body.put("PhoneType", "1");
			jo.put("Body", body);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jo;
	}
}
