/*
 * Asks the server to send an SMS code of a given type and reads the Type field from the reply.
 */
package com.ralsario.request;

import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.LocationHelper;

import org.json.JSONObject;

public class SmsCodeApi {
	public int parseSmsType(JSONObject response){
		int type = 0;
		try {
			// A missing or non-numeric Type is caught and returns 0, so 0 also stands for a failed
			// read.
			type = response.getInt("Type");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return type;
	}
	
	public JSONObject createSmsCodeRequest(int type){
		JSONObject jo = new JSONObject();
		try {
			jo.put("Command", "GetSMSCode");
			jo.put("SequenceID",
					RalsaRioSession.getInstance().sequenceID);
			jo.put("CheckDigit",
					RalsaRioSession.getInstance().checkDigit);
			JSONObject body = new JSONObject();
			body.put("CityID", LocationHelper.getCurrentLandmark().CityID + "");
			// Type goes out as a JSON number.
			body.put("Type", type);
			body.put("PhoneType", "1");
			jo.put("Body", body);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jo;
	}
}
