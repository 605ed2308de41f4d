/*
 * Builds the CheckAddress request and turns its reply into address items. The request wraps a Body
 * inside the session's SequenceID and CheckDigit envelope. The parser reads the AddressItems array
 * into DSAddressItem objects.
 */
package com.ralsario.request;

import com.ralsario.models.DSAddressItem;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.LocationHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CheckAddressApi {
	/**
	 * Returns an empty list when AddressItems is missing or cannot be parsed. An error partway
	 * through keeps the items already added. Missing fields become "" or 0 through optString and
	 * optInt.
	 */
	public ArrayList<Object> parseAddresses(JSONObject response){
		ArrayList<Object> arrayList = new ArrayList<Object>();
		try {
			String jsonStr = response.getString("AddressItems");
			JSONArray ja = new JSONArray(jsonStr);
			for (int i = 0; i < ja.length(); i++) {
				JSONObject jo = ja.getJSONObject(i);
				DSAddressItem info = new DSAddressItem();
				info.Address = jo.optString("Address");
				info.AttachedAreaID = jo.optInt("AttachedAreaID");
				info.AreaId = jo.optInt("AreaID");
				arrayList.add(info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return arrayList;
	}
	
	public JSONObject createCheckAddressRequest(String jsonStr) {
		JSONObject jo = new JSONObject();
		try {
			jo.put("Command", "CheckAddress");
			jo.put("SequenceID",
					RalsaRioSession.getInstance().sequenceID);
			jo.put("CheckDigit",
					RalsaRioSession.getInstance().checkDigit);

			JSONObject body = new JSONObject();
			// CityID is sent as text, so a city of 12 goes out as "12".
			body.put("CityID", LocationHelper.getCurrentLandmark().CityID + "");
			body.put("Address", jsonStr);
			body.put("PhoneType", "1");
			jo.put("Body", body);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jo;
	}
}
