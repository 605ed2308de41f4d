/*
 * Builds a comment request for a restaurant order. It combines the current landmark's city and
 * area, the cart id, the restaurant id, and the ratings, text, tags, images and likes from a
 * DSComments object.
 */
package com.ralsario.request;

import com.ralsario.models.DSComments;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.LocationHelper;

import org.json.JSONObject;

public class RestaurantCommentRequest
{

    /**
     * CityID is sent as a string through the + "" append, while AreaID keeps its own type, so the
     * two location ids differ in JSON type. Comment fields are copied as they are. A null comment
     * raises an exception that is printed, leaving the envelope without Body.
     */
    public JSONObject buildCommentRequest(String cartId, int restaurantId, DSComments comment)
    {
        JSONObject request = new JSONObject();
        try
        {
            request.put("Command", "RestaurantListComments");
            request.put("SequenceID", RalsaRioSession.getInstance().sequenceID);
            request.put("CheckDigit", RalsaRioSession.getInstance().checkDigit);
            JSONObject body = new JSONObject();
            body.put("CityID", LocationHelper.getCurrentLandmark().CityID + "");
            body.put("RestaurantID", restaurantId);
            body.put("AreaID", LocationHelper.getCurrentLandmark().AreaId);
            body.put("CartID", cartId);
            body.put("ServiceLevel", comment.ServiceLevel);
            body.put("QualityLevel", comment.QualityLevel);
            body.put("Contents", comment.Contents);
            body.put("ServiceTags", comment.ServiceTags);
            body.put("FoodTags", comment.FoodTags);
            body.put("Images", comment.Images);
            body.put("Likes", comment.Likes);
            body.put("PhoneType", "1");// 终端类型
            request.put("Body", body);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return request;
    }

    public void handleResponse(JSONObject res)
    {

    }

}
