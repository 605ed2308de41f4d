/*
 * Builds the GetUsableCouponList request in two forms that differ only in where CityID comes from:
 * an explicit cityId argument, or the current landmark. Both forms send the coupon category, the
 * area and the restaurant.
 */
package com.ralsario.request;

import android.text.TextUtils;

import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.LocationHelper;

import org.json.JSONObject;

public class UsableCouponApi {
	public JSONObject createUsableCouponRequest(String couponCatagory,
			int areaId, int cityId, String restaurantId) {
		JSONObject jo = new JSONObject();
		try {
			jo.put("Command", "GetUsableCouponList");
			jo.put("SequenceID",
					RalsaRioSession.getInstance().sequenceID);
			jo.put("CheckDigit",
					RalsaRioSession.getInstance().checkDigit);
			JSONObject body = new JSONObject();
			// The cityId int is sent as text, so 7 becomes "7".
			body.put("CityID", cityId + "");
			body.put("CouponCatagory", couponCatagory);
			body.put("AreaID", areaId);
			// A null or empty restaurantId is sent as "0". Any other text goes through unchanged.
			body.put("RestaurantID",
					TextUtils.isEmpty(restaurantId) ? "0" : restaurantId);
			body.put("PhoneType", "1");
			jo.put("Body", body);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jo;
	}
	
	public JSONObject createUsableCouponRequestByCity(String couponCatagory,
			int areaId, String restaurantId) {
		JSONObject jo = new JSONObject();
		try {
			jo.put("Command", "GetUsableCouponList");
			jo.put("SequenceID",
					RalsaRioSession.getInstance().sequenceID);
			jo.put("CheckDigit",
					RalsaRioSession.getInstance().checkDigit);
			JSONObject body = new JSONObject();
			// Reads the city from the current landmark instead of taking it as an argument.
			body.put("CityID", LocationHelper.getCurrentLandmark().CityID + "");
			body.put("CouponCatagory", couponCatagory);
			body.put("AreaID", areaId);
			body.put("RestaurantID",
					TextUtils.isEmpty(restaurantId) ? "0" : restaurantId);
			body.put("PhoneType", "1");
			jo.put("Body", body);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jo;
	}
}
