/*
 * Builds the paged GetRestaurantList request. Each map in collections becomes one Collection
 * entry, and the position comes from the current landmark.
 */
package com.ralsario.request;

import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.LocationHelper;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RestaurantListApi {
	public JSONObject createRestaurantListRequest(int landmarkId,
			ArrayList<Map<String, Integer>> collections, int areaId,
			int currentPage) {
		JSONObject jo = new JSONObject();
		try {
			jo.put("Command", "GetRestaurantList");
			jo.put("SequenceID",
					RalsaRioSession.getInstance().sequenceID);
			jo.put("CheckDigit",
					RalsaRioSession.getInstance().checkDigit);
			JSONObject body = new JSONObject();
			body.put("CityID", LocationHelper.getCurrentLandmark().CityID + "");
			// The landmarkId argument fills AreaID and areaId fills IsRefresh, so callers must
			// pass values in that sense.
			body.put("AreaID", landmarkId);
			JSONArray collection = new JSONArray();
			// A key missing from a map gives null, which org.json's put leaves out of that entry.
			// A null collections list throws a NullPointerException, which escapes because only
			// JSONException is caught below.
			for (Map<String, Integer> map : collections) {
				JSONObject obj = new JSONObject();
				obj.put("GetType", map.get("GetType"));
				obj.put("TypeID", map.get("TypeID"));
				obj.put("SubTypeID", map.get("SubTypeID"));
				collection.put(obj);
			}
			body.put("Collection", collection);
			body.put("IsRefresh", areaId);
			body.put("Page", currentPage);
			body.put("Longitude", LocationHelper.getCurrentLandmark().Longitude);
			body.put("Latitude", LocationHelper.getCurrentLandmark().Latitude);
			body.put("PhoneType", "1");
			jo.put("Body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jo;
	}
}
