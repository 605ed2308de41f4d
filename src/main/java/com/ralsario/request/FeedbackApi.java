/*
 * Builds the GetFeedbackTypes request, using the session envelope.
 */
package com.ralsario.request;

import com.ralsario.models.utils.RalsaRioSession;

import org.json.JSONObject;

public class FeedbackApi {
    
    /**
     * cityID and phoneType are passed through as given strings, rather than PhoneType being fixed
     * to "1".
     */
    public JSONObject buildFeedbackTypesRequest(String cityID, String phoneType) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("Command", "GetFeedbackTypes");
            jsonRequest.put("SequenceID",
                    RalsaRioSession.getInstance().sequenceID);
            jsonRequest.put("CheckDigit",
                    RalsaRioSession.getInstance().checkDigit);
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("CityID", cityID);
            jsonBody.put("PhoneType", phoneType);
            jsonRequest.put("Body", jsonBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonRequest;
    }
}
