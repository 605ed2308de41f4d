/*
 * Builds the CheckMembership request for a mobile number. The envelope holds the session's
 * SequenceID and CheckDigit, and Body holds the mobile, terminal type and device id.
 */
package com.ralsario.request;

import com.ralsario.RalsarioApplication;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.DeviceInfo;

import org.json.JSONObject;

public class CheckMembershipRequest
{

    /**
     * Identifies the member by mobile number. The device id comes from getDeviceId, the same
     * source login and activation use.
     */
    public JSONObject buildCheckMembershipRequest(String phone)
    {
        JSONObject params = new JSONObject();
        try
        {
            params.put("Command", "CheckMembership");
            params.put("SequenceID", RalsaRioSession.getInstance().sequenceID);
            params.put("CheckDigit", RalsaRioSession.getInstance().checkDigit);
            JSONObject body = new JSONObject();
            body.put("Mobile", phone);
            body.put("PhoneType", "1");// 终端类型
            // RalsarioApplication.getInstance() supplies the context DeviceInfo needs. If the
            // lookup throws, the exception is caught and the envelope is returned without Body.
            body.put("DeviceID", DeviceInfo.getDeviceId(RalsarioApplication.getInstance()));// 设备号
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
