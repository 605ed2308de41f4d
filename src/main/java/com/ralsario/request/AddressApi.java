/*
 * Builds the GetAddressList request and parses its reply into address models. Both request
 * builders share one envelope: Command, SequenceID and CheckDigit from the session singleton, plus
 * a Body object. They differ only in where CityID comes from. parseAddresses reads "AddressItems"
 * as a string, parses it as a JSON array and maps each element field by field.
 */
package com.ralsario.request;

import com.ralsario.models.DSAddressItem;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.LocationHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddressApi {
    
    /**
     * Never returns null: on any error the list keeps the items parsed before the failure,
     * possibly none. Missing fields become "" or 0 through optString and optInt.
     */
    public ArrayList<DSAddressItem> parseAddresses(JSONObject body) {
        
        ArrayList<DSAddressItem> addressList = new ArrayList<DSAddressItem>();
        
        try {
            String addressItems = body.getString("AddressItems");
            JSONArray addressListJSON = new JSONArray(addressItems);

            for (int i = 0; i < addressListJSON.length(); i++) {
                JSONObject addressJSON = addressListJSON.getJSONObject(i);
                DSAddressItem dai = new DSAddressItem();
                dai.Address = addressJSON.optString("Address");
                dai.LandmarkName = addressJSON.optString("LandmarkName");
                dai.CityID = addressJSON.optInt("CityID");
                dai.Longitude = addressJSON.optString("Longitude");
                dai.Latitude = addressJSON.optString("Latitude");
                dai.AreaId = addressJSON.optInt("AreaId");
                dai.AddressId = addressJSON.optString("AddressId");
                dai.LinkMan = addressJSON.optString("LinkMan");
                dai.Sex = addressJSON.optInt("Sex");
                dai.Phone = addressJSON.optString("Phone");
                addressList.add(dai);
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return addressList;
    }
    
    /**
     * CityID is taken from LocationHelper's current landmark and sent as a string, so CityID 1
     * goes out as "1".
     */
    public JSONObject buildAddressListRequest() {
        
        JSONObject jsonRequest = new JSONObject();
        
        try {
            jsonRequest.put("Command", "GetAddressList");
            jsonRequest.put("SequenceID",
                    RalsaRioSession.getInstance().sequenceID);
            jsonRequest.put("CheckDigit",
                    RalsaRioSession.getInstance().checkDigit);
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("CityID", LocationHelper.getCurrentLandmark().CityID + "");
            jsonBody.put("PhoneType", "1");
            jsonRequest.put("Body", jsonBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return jsonRequest;
    }

	/**
	 * Same request as the no-argument version, but the CityID comes from the caller instead of the
	 * current landmark.
	 */
	public JSONObject buildAddressListRequest(int cityId) {

		JSONObject jsonRequest = new JSONObject();

		try {
			jsonRequest.put("Command", "GetAddressList");
			jsonRequest.put("SequenceID",
					RalsaRioSession.getInstance().sequenceID);
			jsonRequest.put("CheckDigit",
					RalsaRioSession.getInstance().checkDigit);
			JSONObject jsonBody = new JSONObject();
			jsonBody.put("CityID", cityId + "");
			jsonBody.put("PhoneType", "1");
			jsonRequest.put("Body", jsonBody);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return jsonRequest;
	}

}
