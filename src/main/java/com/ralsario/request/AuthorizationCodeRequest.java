/*
 * Builds a GetAuthorizationCode request for a mobile number and this device, and reads the numeric
 * Code field from the reply.
 */
package com.ralsario.request;

import com.ralsario.RalsarioApplication;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.DeviceInfo;

import org.json.JSONObject;

public class AuthorizationCodeRequest {
	
	public JSONObject buildAuthorizationCodeRequest(String phone) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("Command", "GetAuthorizationCode");
			jsonObject.put("SequenceID", RalsaRioSession.getInstance().sequenceID);
			jsonObject.put("CheckDigit", RalsaRioSession.getInstance().checkDigit);
			
			JSONObject body = new JSONObject();
			body.put("Mobile", phone);
			body.put("PhoneType", "1");
			body.put("DeviceID", DeviceInfo.getDeviceId(RalsarioApplication.getInstance()));
			jsonObject.put("Body", body);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	public long parseAuthorizationCode(JSONObject response ) {
		long authorizationCode = 0;
		try {
			// If Code is absent or not numeric, the catch leaves 0, so a result of 0 cannot be
			// told apart from a failure.
			authorizationCode = response.getLong("Code");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return authorizationCode;
	}

}
