/*
 * Builds the request that deletes a saved address and reads the Tips text from the reply. The
 * envelope holds the session's SequenceID and CheckDigit, and Body names the address by city and
 * AddressId.
 */
package com.ralsario.request;

import com.ralsario.models.DSAddressItem;
import com.ralsario.models.utils.RalsaRioSession;

import org.json.JSONObject;

public class DeleteAddressRequest
{
    /**
     * Returns an empty string when the reply does not parse or carries no Tips.
     */
    public String parseTips(String data)
    {
        String tips = "";
        try
        {
            JSONObject params = new JSONObject(data);
            tips = params.getString("Tips");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return tips;
    }

    public JSONObject buildDeleteAddressRequest(DSAddressItem addrItem)
    {
        JSONObject params = new JSONObject();
        try
        {
            params.put("Command", "DoDeleteAddress");
            params.put("SequenceID", RalsaRioSession.getInstance().sequenceID);
            params.put("CheckDigit", RalsaRioSession.getInstance().checkDigit);
            JSONObject body = new JSONObject();
            body.put("CityID", addrItem.CityID);
            body.put("PhoneType", "1");// 终端类型
            // Original here joins the current landmark name directly to the current address, where
            // the change request uses the Old fields; "Mall" and "Gate 3" give "MallGate 3".
            body.put("Original", addrItem.LandmarkName + addrItem.Address);     // 原地址
            body.put("AddressId", addrItem.AddressId);
            params.put("Body", body);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return params;
    }

}
