/*
 * Builds the GetPreOrderTime request for a restaurant in an area.
 */
package com.ralsario.request;

import com.ralsario.models.utils.RalsaRioSession;

import org.json.JSONObject;

public class PreOrderTimeApi {
	public JSONObject createPreOrderTimeRequest(int restaurantId, int landmarkId,
			int areaId) {
		JSONObject jo = new JSONObject();
		try {
			jo.put("Command", "GetPreOrderTime");
			jo.put("SequenceID",
					RalsaRioSession.getInstance().sequenceID);
			jo.put("CheckDigit",
					RalsaRioSession.getInstance().checkDigit);
			JSONObject body = new JSONObject();
			// CityID takes the landmarkId argument. All three IDs go out as JSON numbers rather
			// than text, and unlike most requests here, no PhoneType is added.
			body.put("CityID", landmarkId);
			body.put("AreaID", areaId);
			body.put("RestaurantID", restaurantId);
			jo.put("Body", body);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jo;
	}
}
