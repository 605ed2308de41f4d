/*
 * Builds the ChangePayPassword request, carrying a verification code and the new password, and
 * reads the "Tips" message from the reply.
 */
package com.ralsario.request;

import com.ralsario.models.utils.RalsaRioSession;

import org.json.JSONObject;

public class ChangePasswordApi {
    
    /**
     * Returns "" when "Tips" is absent or the body cannot be read, because the exception is caught
     * and the initial value stays.
     */
    public String parseTips(JSONObject body) {
        
        String result = "";
        try {
            result = body.getString("Tips");
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return result;
    }
    
    /**
     * If a put fails, the exception is printed and the partly filled request is still returned.
     */
    public JSONObject buildChangePasswordRequest(String verifyCode, String password) {
        
        JSONObject jsonRequest = new JSONObject();
        
        try {
            jsonRequest.put("Command", "ChangePayPassword");
            jsonRequest.put("SequenceID",
                    RalsaRioSession.getInstance().sequenceID);
            jsonRequest.put("CheckDigit",
                    RalsaRioSession.getInstance().checkDigit);
            
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("VerifyCode", verifyCode);
            jsonBody.put("Passwd", password);
            jsonBody.put("PhoneType", "1");
            jsonRequest.put("Body", jsonBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return jsonRequest;
    }
}
