/*
 * Parses the reply to the city-list post. Each array element holds a Command name and a Body JSON
 * string, and only GetCityListResp bodies go to the splash activity's handleCityList. Network
 * failures are ignored.
 */
package com.ralsario;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.ralsario.network.JsonArrayCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class CityListCallback implements JsonArrayCallback {
	final RalsaRioApp activity;
	CityListCallback(RalsaRioApp _activity) {
		activity = _activity;
	}
	@Override
	public void onFailure(VolleyError volleyError) {
	}
	@Override
	public void onArrayLoaded(JSONArray array) {
		for (int i = 0; i < array.length(); i++) {
			try {
				JSONObject in = array.optJSONObject(i);
				String command = in.getString("Command");
				String body = in.getString("Body");
				JSONObject data = new JSONObject(body);
				if (TextUtils.equals(command, "GetCityListResp")) {
					activity.handleCityList(data);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
