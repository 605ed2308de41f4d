/*
 * Parses a GetAreaList reply and builds its request. Each entry of AreaItems becomes a map with
 * two keys. "area" holds the full DSArea, and "areaRegions" holds an AreaRegions record copied
 * from its id, name and restaurant count. The request body carries the city id and PhoneType "1".
 */
package com.ralsario.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralsario.db.greenmodel.AreaRegions;
import com.ralsario.models.DSArea;
import com.ralsario.models.utils.RalsaRioSession;

import java.util.ArrayList;
import java.util.HashMap;

public class AreaListRequest {
    public ArrayList<HashMap<String, Object>> parseAreaList(String response,String Landmark){
		ArrayList<HashMap<String, Object>> areaItemList = new ArrayList<HashMap<String,Object>>();
		
		try {
			com.alibaba.fastjson.JSONObject jObject = com.alibaba.fastjson.JSONObject.parseObject(response);
			JSONArray area = jObject.getJSONArray("AreaItems");
			// If AreaItems is missing, the exception is caught and an empty list is returned.
			for (int i=0;i<area.size(); i++) {
				HashMap<String, Object> areaMap = new HashMap<String, Object>();
				AreaRegions regions = new AreaRegions();
				
				JSONObject object  = area.getJSONObject(i);
				// Each element is written back to JSON text and read again as a DSArea.
				DSArea m = JSON.parseObject(object.toString(), DSArea.class);
				areaMap.put("area", m);

				// The numeric area id is stored as a string in the AreaRegions record.
				regions.AreaId = String.valueOf(m.AreaID);
				regions.AreaName = m.Name;
				regions.RestaurantTotal = m.RestaurantTotal;
				
				areaMap.put("areaRegions", regions);
				areaItemList.add(areaMap);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return areaItemList;
	}

	public org.json.JSONObject buildAreaListRequest(int CityId){
		org.json.JSONObject jsonObject = new org.json.JSONObject();
		try {
			jsonObject.put("Command", "GetAreaList");
			jsonObject.put("SequenceID", RalsaRioSession.getInstance().sequenceID);
			jsonObject.put("CheckDigit", RalsaRioSession.getInstance().checkDigit);

			org.json.JSONObject body = new org.json.JSONObject();
			// Here CityID is put as a number, while other requests send it as a string.
			body.put("CityID", CityId);
			body.put("PhoneType", "1");
			
			jsonObject.put("Body", body);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonObject;
	}


}
