/*
 * Requests the user's trade records and maps the TradeRecordItems reply to DsTradeRecord objects
 * with fastjson.
 */
package com.ralsario.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsario.models.DsTradeRecord;
import com.ralsario.models.utils.RalsaRioSession;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class TradeRecordApi {
	public List<DsTradeRecord> parseTradeRecords(String json) {
		List<DsTradeRecord> list = new ArrayList<DsTradeRecord>();
		try {
			JSONObject jo = JSONObject.parseObject(json);
			String jsonStr = jo.getString("TradeRecordItems");
			// The parsed list replaces the empty default and is returned as fastjson gives it. The
			// empty list survives only when an exception is thrown first.
			list = JSON.parseArray(jsonStr, DsTradeRecord.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	public org.json.JSONObject createTradeRecordRequest() {
		org.json.JSONObject jo = new org.json.JSONObject();
		try {
			jo.put("Command", "GetUserTradeRecord");
			jo.put("SequenceID",
					RalsaRioSession.getInstance().sequenceID);
			jo.put("CheckDigit",
					RalsaRioSession.getInstance().checkDigit);
			org.json.JSONObject body = new org.json.JSONObject();
			// Unlike most requests here, the body carries no CityID, only PhoneType.
			body.put("PhoneType", "1");
			jo.put("Body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jo;
	}
}
