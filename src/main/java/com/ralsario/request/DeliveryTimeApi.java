/*
 * Builds the GetDeliveryTime request for a restaurant and order amount, using the session
 * envelope.
 */
package com.ralsario.request;

import com.ralsario.models.utils.RalsaRioSession;

import org.json.JSONObject;

public class DeliveryTimeApi {
    
    /**
     * All IDs are put as numbers and OrderPrice as a float. Unlike most builders here, no
     * PhoneType is added.
     */
    public JSONObject buildDeliveryTimeRequest(int restaurantID, int cityID,
            int areaID, float OrderPrice) {
        
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("Command", "GetDeliveryTime");
            jsonRequest.put("SequenceID",
                    RalsaRioSession.getInstance().sequenceID);
            jsonRequest.put("CheckDigit",
                    RalsaRioSession.getInstance().checkDigit);
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("CityID", cityID);
            jsonBody.put("AreaID", areaID);
            jsonBody.put("RestaurantID", restaurantID);
            jsonBody.put("OrderPrice", OrderPrice);
            jsonRequest.put("Body", jsonBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonRequest;
    }
}
