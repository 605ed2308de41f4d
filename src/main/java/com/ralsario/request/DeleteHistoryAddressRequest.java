/*
 * Builds the request that deletes an address from the user's history, matching it by its address
 * text within the current landmark's city.
 */
package com.ralsario.request;

import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.LocationHelper;

import org.json.JSONObject;

public class DeleteHistoryAddressRequest
{

    /**
     * addr is sent unchanged as Address, and CityID goes as a string through the + "" append. If
     * the landmark lookup throws, the returned envelope has no Body.
     */
    public JSONObject buildDeleteHistoryAddressRequest(String addr)
    {
        JSONObject params = new JSONObject();
        try
        {
            params.put("Command", "DeleteHistoryAddress");
            params.put("SequenceID", RalsaRioSession.getInstance().sequenceID);
            params.put("CheckDigit", RalsaRioSession.getInstance().checkDigit);
            JSONObject body = new JSONObject();
            body.put("CityID", LocationHelper.getCurrentLandmark().CityID + "");
            body.put("Address", addr);
            body.put("PhoneType", "1");// 终端类型
            params.put("Body", body);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return params;
    }

    public void handleResponse(JSONObject res)
    {

    }

}
