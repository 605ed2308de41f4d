/*
 * Builds the GetAdvertiseList request and parses its reply. The request wraps a command name and
 * the session's sequence and check values around a body. The body holds the requested category,
 * screen resolution, device id, current city and area, app version and PhoneType "1". The reply's
 * AdvertiseItems array is turned into DSLunbo objects with fastjson.
 */
package com.ralsario.request;

import com.alibaba.fastjson.JSON;
import com.ralsario.RalsarioApplication;
import com.ralsario.models.DSLunbo;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DeviceInfo;
import com.ralsario.util.LocationHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AdvertiseListRequest {
	public JSONObject buildAdvertiseListRequest(String adverCatagory) {
		JSONObject jsonObject = new JSONObject();
		// Any failure while filling the object is printed and not thrown, so the caller may get an
		// envelope with only some keys set.
		try {
			String versionName = AppUtils.getVersionName();
			String deviceId = DeviceInfo.getDeviceId(RalsarioApplication.getInstance());
			String resolution = DeviceInfo.getScreenResolution(RalsarioApplication.getInstance());
			jsonObject.put("Command", "GetAdvertiseList");
			jsonObject.put("SequenceID", RalsaRioSession.getInstance().sequenceID);
			jsonObject.put("CheckDigit", RalsaRioSession.getInstance().checkDigit);
			JSONObject body = new JSONObject();
			body.put("AdvertiseCatagory", adverCatagory);
			body.put("Resolution", resolution);
			body.put("IMEI", deviceId);
			// Concatenating with "" sends the city and area ids as strings.
			body.put("CityID", "" + LocationHelper.getCurrentLandmark().CityID);
			body.put("AreaID", "" + LocationHelper.getCurrentLandmark().AreaId);
			body.put("Version", versionName);
			body.put("PhoneType", "1");
			jsonObject.put("Body", body);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return jsonObject;
	}

	public List<DSLunbo> parseAdvertiseList(String response) {
		List<DSLunbo> arrayList = new ArrayList<DSLunbo>();
		try {
			com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject
					.parseObject(response);
			String advertiseItems = jsonObject.getString("AdvertiseItems");
			arrayList = JSON.parseArray(advertiseItems, DSLunbo.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// If parsing fails, the empty list created above is returned instead of null.
		return arrayList;
	}

}
