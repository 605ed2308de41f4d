/*
 * Builds the request that adds a restaurant to the user's collection from its city, area and
 * restaurant ids. The outer object carries Command plus the session's SequenceID and CheckDigit,
 * and the three ids go into the nested Body as integers.
 */
package com.ralsario.request;

import com.ralsario.models.utils.RalsaRioSession;

import org.json.JSONObject;

public class AddCollectRestaurantRequest
{
    /**
     * The local named body holds the whole envelope, and bodyOrder becomes its Body entry.
     */
    public JSONObject buildAddCollectRestaurantRequest(int cityId, int areaId, int restaurantId)
    {
        JSONObject body = new JSONObject();
        try
        {
            body.put("Command", "DoAddCollectRestaurant");
            body.put("SequenceID", RalsaRioSession.getInstance().sequenceID);
            body.put("CheckDigit", RalsaRioSession.getInstance().checkDigit);
            JSONObject bodyOrder = new JSONObject();
            bodyOrder.put("CityID", cityId);
            bodyOrder.put("AreaID", areaId);
            bodyOrder.put("RestaurantID", restaurantId);
            body.put("Body", bodyOrder);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return body;
    }

    public void handleResponse(String data)
    {

    }

}
