/*
 * Loads the remark tags for a restaurant in an area. The request sends AreaID and RestaurantID,
 * and the parser copies the Tags array into a list of strings.
 */
package com.ralsario.request;

import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.LocationHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemarkApi {
	public List<String> parseTags(JSONObject response) {
		List<String> list = new ArrayList<String>();
		try {
			// A missing or non-array Tags is caught and yields an empty list. A failure partway
			// through keeps the tags already read.
			JSONArray jsonArray = response.getJSONArray("Tags");
			for (int i = 0; i < jsonArray.length(); i++) {
				list.add(jsonArray.getString(i));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	public JSONObject createLoadRemarkRequest(int areaId, int restaurantId) {
		JSONObject jo = new JSONObject();
		try {
			jo.put("Command", "DoLoadRemark");
			jo.put("SequenceID",
					RalsaRioSession.getInstance().sequenceID);
			jo.put("CheckDigit",
					RalsaRioSession.getInstance().checkDigit);
			JSONObject body = new JSONObject();
			body.put("CityID", LocationHelper.getCurrentLandmark().CityID + "");
			body.put("AreaID", areaId);
			body.put("RestaurantID", restaurantId);
			jo.put("Body", body);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jo;
	}
}
