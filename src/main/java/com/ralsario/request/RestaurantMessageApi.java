/*
 * Fetches a restaurant's message list and turns the MessageItems reply into DSMessage objects
 * holding title, content and issue date.
 */
package com.ralsario.request;

import com.ralsario.models.DSMessage;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.LocationHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RestaurantMessageApi {
	/**
	 * A missing or malformed MessageItems yields an empty list, and an error partway through keeps
	 * the messages already added. Absent fields become "" through optString.
	 */
	public ArrayList<DSMessage> parseRestaurantMessages(JSONObject response) {
		ArrayList<DSMessage> arrayList = new ArrayList<DSMessage>();
		try {
			String jsonStr = response.getString("MessageItems");
			JSONArray ja = new JSONArray(jsonStr);
			for (int i = 0; i < ja.length(); i++) {
				JSONObject jo = ja.getJSONObject(i);
				DSMessage info = new DSMessage();
				info.Title = jo.optString("Title");
				info.Content = jo.optString("Content");
				info.IssuedDate = jo.optString("IssuedDate");
				arrayList.add(info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return arrayList;
	}
	
	public JSONObject createRestaurantMessageRequest(int landmarkId,
			String restaurantId) {
		JSONObject jo = new JSONObject();
		try {
			jo.put("Command", "GetRestaurantMessageList");
			jo.put("SequenceID",
					RalsaRioSession.getInstance().sequenceID);
			jo.put("CheckDigit",
					RalsaRioSession.getInstance().checkDigit);
			JSONObject body = new JSONObject();
			body.put("CityID", LocationHelper.getCurrentLandmark().CityID + "");
			// The landmarkId argument is sent as AreaID, while RestaurantID stays the caller's
			// string. CityID comes from the current landmark as text.
			body.put("AreaID", landmarkId);
			body.put("RestaurantID", restaurantId);
			body.put("PhoneType", "1");
			jo.put("Body", body);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jo;
	}
}
