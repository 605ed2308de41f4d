/*
 * Builds the ResetPassword request, which sends a mobile number and a new password inside the
 * usual envelope.
 */
package com.ralsario.request;

import com.ralsario.models.utils.RalsaRioSession;

import org.json.JSONObject;

public class PasswordApi {
	public JSONObject createResetPasswordRequest(String phone, String pwd) {
		JSONObject jo = new JSONObject();
		try {
			jo.put("Command", "ResetPassword");
			// Both values are read from the session singleton at call time, so the request
			// reflects the session as it is when built.
			jo.put("SequenceID", RalsaRioSession.getInstance().sequenceID);
			jo.put("CheckDigit", RalsaRioSession.getInstance().checkDigit);
			JSONObject body = new JSONObject();
			body.put("Mobile", phone);
			body.put("PhoneType", "1");
			body.put("NewPassword", pwd);
			jo.put("Body", body);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jo;
	}

	public void onResetPasswordResponse(JSONObject response) {
	}
}
