/*
 * Builds the GetCommentList request for one restaurant page, with the session envelope and a Body
 * holding city, area, restaurant, page and content filter.
 */
package com.ralsario.request;

import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.LocationHelper;

import org.json.JSONObject;

public class CommentListApi {
    
    /**
     * CityID comes from the current landmark as a string, while the other four values are put as
     * numbers exactly as given.
     */
    public JSONObject buildCommentListRequest(int areaID, int restaurantID, int page, int hasContent) {
        
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("Command", "GetCommentList");
            jsonRequest.put("SequenceID", RalsaRioSession.getInstance().sequenceID);
            jsonRequest.put("CheckDigit", RalsaRioSession.getInstance().checkDigit);
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("CityID", LocationHelper.getCurrentLandmark().CityID + "");
            jsonBody.put("AreaID", areaID);
            jsonBody.put("RestaurantID", restaurantID);
            jsonBody.put("Page", page);
            jsonBody.put("HasContent", hasContent);
            
            jsonRequest.put("Body", jsonBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonRequest;
    }
}
