/*
 * Builds a DoRegister request. The body carries the user's name, gender, mobile, password, the
 * current city as a string, PhoneType "1", the push user and channel ids, and this device's id.
 */
package com.ralsario.request;

import com.ralsario.RalsarioApplication;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.DeviceInfo;
import com.ralsario.util.LocationHelper;

import org.json.JSONObject;

public class RegisterRequest {
	
	public void handleResponse(JSONObject jsonObject) {
	}
	
	public JSONObject buildRegisterRequest(String name,int gender,String tel,String password , String userId, String channelID) {
		// Read outside the try, so a failure getting the device id reaches the caller instead of
		// being printed.
		String deviceId = DeviceInfo.getDeviceId(RalsarioApplication.getInstance());
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("Command", "DoRegister");
			jsonObject.put("SequenceID", RalsaRioSession.getInstance().sequenceID);
			jsonObject.put("CheckDigit", RalsaRioSession.getInstance().checkDigit);
			JSONObject body = new JSONObject();
			body.put("Name", name);
			// Gender is sent as a number; CityID and PhoneType go as strings.
			body.put("Gender", gender);
			body.put("CityID", "" + LocationHelper.getCurrentLandmark().CityID);
			body.put("Mobile", tel);
			body.put("Password", password);
			body.put("PhoneType", "1");
			body.put("BaiDuUserId", userId);
			body.put("ChannelID", channelID);
			body.put("DeviceMark", deviceId);
			jsonObject.put("Body", body);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonObject;
	}
}
