/*
 * Builds the request that deletes a past order, identified only by its serial number, inside the
 * usual envelope of Command plus the session's SequenceID and CheckDigit.
 */
package com.ralsario.request;

import com.ralsario.models.utils.RalsaRioSession;

import org.json.JSONObject;

public class DeleteHistoryOrderRequest
{
    /**
     * @param serialNo 订单流水号
     */
    public JSONObject buildDeleteHistoryOrderRequest(String serialNo)
    {
        JSONObject params = new JSONObject();
        try
        {
            params.put("Command", "DeleteHistoryOrder");
            params.put("SequenceID", RalsaRioSession.getInstance().sequenceID);
            params.put("CheckDigit", RalsaRioSession.getInstance().checkDigit);
            // Unlike the address requests, Body carries no city. serialNo is passed as given, and
            // a failure while filling the envelope is printed and the partial object returned.
            JSONObject body = new JSONObject();
            body.put("SerialNo", serialNo);
            body.put("PhoneType", "1");// 终端类型
            params.put("Body", body);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return params;
    }

}
