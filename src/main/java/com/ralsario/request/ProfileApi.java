/*
 * Requests the user's profile and maps the reply to a Profile with fastjson.
 */
package com.ralsario.request;

import com.alibaba.fastjson.JSON;
import com.ralsario.models.Profile;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.LocationHelper;

import org.json.JSONObject;

public class ProfileApi {
	public Profile parseProfile(JSONObject response){
		Profile profile = new Profile();
		try {
			// A reply is mapped only when it holds PersonalInformation, and then the whole reply
			// is mapped rather than that field alone. Otherwise, or on a parse error, a default
			// Profile is returned.
			if (response.has("PersonalInformation")) {
				profile = JSON.parseObject(response.toString(), Profile.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return profile;
	}
	
	public JSONObject createProfileRequest(){
		JSONObject jo = new JSONObject();
		try {
			jo.put("Command", "GetProfile");
			jo.put("SequenceID",
					RalsaRioSession.getInstance().sequenceID);
			jo.put("CheckDigit",
					RalsaRioSession.getInstance().checkDigit);
			JSONObject body = new JSONObject();
			body.put("CityID", LocationHelper.getCurrentLandmark().CityID + "");
			String channelId = AppPrefs
			.getChannelId();
			// Terminal joins the stored user ID and the channel ID with a comma, such as "u1,c9".
			// A null part appears as the text "null".
			body.put("Terminal", AppPrefs.getBaiduUserId() + "," + channelId);
			body.put("PhoneType", "1");
			jo.put("Body", body);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jo;
	}
}
