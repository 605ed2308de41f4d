/*
 * Builds the GetIndexInfo request, which nests restaurant-list paging parameters and
 * advertise-list parameters inside one Body under the session envelope.
 */
package com.ralsario.request;

import com.ralsario.RalsarioApplication;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class IndexInfoApi {
    
    public JSONObject buildIndexInfoRequest(int cityID, int areaID,
            String longitude, String latitude, int page) {
        JSONObject jsonRequest = new JSONObject();
        
        try {
            jsonRequest.put("Command", "GetIndexInfo");
            jsonRequest.put("SequenceID",
                    RalsaRioSession.getInstance().sequenceID);
            jsonRequest.put("CheckDigit",
                    RalsaRioSession.getInstance().checkDigit);
            JSONObject jsonBody = new JSONObject();
            // City and area IDs are sent as strings, while Page stays a number.
            jsonBody.put("CityID", cityID + "");
            jsonBody.put("AreaID", areaID + "");
            JSONObject jsonRestaurantListParams = new JSONObject();
            jsonRestaurantListParams.put("Longitude", longitude);
            jsonRestaurantListParams.put("Latitude", latitude);
            jsonRestaurantListParams.put("Page", page);
            // The landmark count is a fixed string, not a caller parameter.
            jsonRestaurantListParams.put("landmarkNum", "20");
            jsonBody.put("RestaurantListParams", jsonRestaurantListParams);
            JSONObject jsonAdvertiseListParams = new JSONObject();
            // Advertise category is fixed at 2. Screen resolution and app version name are read
            // from the device at call time.
            jsonAdvertiseListParams.put("AdvertiseCatagory", 2);
            jsonAdvertiseListParams.put("Resolution",
                    DeviceInfo.getScreenResolution(RalsarioApplication.getInstance()));
            jsonAdvertiseListParams.put("Version", AppUtils.getVersionName());
            jsonBody.put("AdvertiseListParams", jsonAdvertiseListParams);
            jsonBody.put("PhoneType", "1");
            jsonRequest.put("Body", jsonBody);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        return jsonRequest;
    }

}
