/*
 * Builds a DoUrgent request holding only the cart id; unlike the other requests here, it puts no
 * PhoneType in the body.
 */
package com.ralsario.request;

import com.ralsario.models.utils.RalsaRioSession;

import org.json.JSONObject;

public class UrgentRequest {
	
	public void handleResponse(JSONObject response) {
	}
	
	public JSONObject buildUrgentRequest(String cartId) {
		
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("Command", "DoUrgent");
			jsonObject.put("SequenceID", RalsaRioSession.getInstance().sequenceID);
			jsonObject.put("CheckDigit", RalsaRioSession.getInstance().checkDigit);
			
			JSONObject body = new JSONObject();
			body.put("CartID", cartId);
			jsonObject.put("Body", body);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

}
