/*
 * Requests the coupons usable in a city and copies each CouponItems entry, field by field, into a
 * DSCouponItem.
 */
package com.ralsario.request;

import com.ralsario.models.DSCouponItem;
import com.ralsario.models.utils.RalsaRioSession;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViableCouponApi {
	public ArrayList<DSCouponItem> parseCoupons(JSONObject response){
		ArrayList<DSCouponItem> arrayList = new ArrayList<DSCouponItem>();
		try {
			// A missing or malformed CouponItems yields an empty list. An error partway through
			// keeps the coupons already built.
			String jsonStr = response.getString("CouponItems");
			JSONArray ja = new JSONArray(jsonStr);
			for (int i = 0; i < ja.length(); i++) {
				JSONObject jo = ja.getJSONObject(i);
				DSCouponItem info = new DSCouponItem();
				// optString and optInt do not throw here. Absent text fields become "", and absent
				// RetainedTimes or CouponCatagory become 0, so a 0 cannot be told apart from a
				// missing value.
				info.Coupon = jo.optString("Coupon");
				info.Description = jo.optString("Description");
				info.StartTime = jo.optString("StartTime");
				info.EndTime = jo.optString("EndTime");
				info.AmountLimit = jo.optString("AmountLimit");
				info.Usage = jo.optString("Usage");
				info.Period = jo.optString("Period");
				info.AreaLimit = jo.optString("AreaLimit");
				info.RetainedTimes = jo.optInt("RetainedTimes");
				info.CouponCatagory = jo.optInt("CouponCatagory");
				arrayList.add(info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return arrayList;
	}
	
	public JSONObject createViableCouponRequest(int cityId) {
		JSONObject jo = new JSONObject();
		try {
			jo.put("Command", "GetViableCoupon");
			jo.put("SequenceID",
					RalsaRioSession.getInstance().sequenceID);
			jo.put("CheckDigit",
					RalsaRioSession.getInstance().checkDigit);
			JSONObject body = new JSONObject();
			body.put("CityID", cityId + "");
			// CouponType is always the text "1", and the cityId int is sent as text.
			body.put("CouponType", "1");
			body.put("PhoneType", "1");
			jo.put("Body", body);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jo;
	}
}
