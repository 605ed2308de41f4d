/*
 * Requests the public allocation data for the current landmark's city and maps the entire reply
 * text onto PublicAllocation.
 */
package com.ralsario.request;

import com.alibaba.fastjson.JSON;
import com.ralsario.models.PublicAllocation;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.LocationHelper;

import org.json.JSONObject;

public class PublicAllocationApi {
	public PublicAllocation parsePublicAllocation(String json) {
		// Nothing is caught, so a parse failure reaches the caller. The whole reply is mapped, not
		// a nested field.
		PublicAllocation pls = JSON.parseObject(json, PublicAllocation.class);
		return pls;
	}
	
	public JSONObject createPublicAllocationRequest() {
		JSONObject jo = new JSONObject();
		try {
			jo.put("Command", "GetPublicAllocation");
			jo.put("SequenceID",
					RalsaRioSession.getInstance().sequenceID);
			jo.put("CheckDigit",
					RalsaRioSession.getInstance().checkDigit);
			JSONObject body = new JSONObject();
			// As in most requests here, CityID is the current landmark's city sent as text.
			body.put("CityID", LocationHelper.getCurrentLandmark().CityID + "");
			body.put("PhoneType", "1");
			jo.put("Body", body);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jo;
	}
}
