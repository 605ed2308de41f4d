/*
 * Builds the DoLogout request, which carries nothing beyond the envelope and a Body holding the
 * terminal type.
 */
package com.ralsario.request;

import com.ralsario.models.utils.RalsaRioSession;

import org.json.JSONObject;

public class LogoutRequest
{
    /**
     * SequenceID and CheckDigit are read from the session at call time, so the request carries
     * whatever the session holds then.
     */
    public JSONObject buildLogoutRequest()
    {
        JSONObject params = new JSONObject();
        try
        {
            params.put("Command", "DoLogout");
            params.put("SequenceID", RalsaRioSession.getInstance().sequenceID);
            params.put("CheckDigit", RalsaRioSession.getInstance().checkDigit);
            JSONObject body = new JSONObject();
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
