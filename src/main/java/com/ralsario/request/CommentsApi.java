/*
 * Builds the GetComments request for a cart and parses the reply with fastjson into a
 * DSCommentsReply that holds the "Comments" and "Reply" sub-objects.
 */
package com.ralsario.request;

import com.alibaba.fastjson.JSON;
import com.ralsario.models.DSComments;
import com.ralsario.models.DSCommentsReply;
import com.ralsario.models.DSReply;
import com.ralsario.models.utils.RalsaRioSession;

import org.json.JSONObject;

public class CommentsApi {
    
    public JSONObject buildCommentsRequest(String cartID) {
        
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("Command", "GetComments");
            jsonRequest.put("SequenceID", RalsaRioSession.getInstance().sequenceID);
            jsonRequest.put("CheckDigit", RalsaRioSession.getInstance().checkDigit);

            JSONObject jsonBody = new JSONObject();
            jsonBody.put("CartID", cartID);
            jsonBody.put("PhoneType", "1");
            jsonRequest.put("Body", jsonBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return jsonRequest;
    }
    
    /**
     * Takes the raw reply string and re-binds each sub-object's text to its model class by field
     * name. Both fields are assigned only after both parses succeed, so any failure leaves both at
     * their defaults.
     */
    public DSCommentsReply parseComments(String body) {
        DSCommentsReply dcr = new DSCommentsReply();
        try {
            com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSONObject.parseObject(body);
            String jsonComments = json.getString("Comments");
            DSComments dComments = JSON.parseObject(jsonComments, DSComments.class);
            String jsonReply = json.getString("Reply");
            DSReply dReply = JSON.parseObject(jsonReply, DSReply.class);
            
            dcr.dsComments = dComments;
            dcr.dsReply = dReply;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dcr;
    }
}
