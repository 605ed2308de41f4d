/*
 * Builds the request that removes a restaurant from the user's collection. It has the same shape
 * as the add request apart from the Command, with the city, area and restaurant ids sent as
 * integers in Body.
 */
package com.ralsario.request;

import com.ralsario.models.utils.RalsaRioSession;

import org.json.JSONObject;

public class DeleteCollectRestaurantRequest
{

    /**
     * The local body is the outer envelope and bodyOrder is its Body entry. An exception is
     * printed and the partly filled envelope is returned.
     */
    public JSONObject buildDeleteCollectRestaurantRequest(int cityId, int areaId, int restaurantId)
    {
        JSONObject body = new JSONObject();
        try
        {
            body.put("Command", "DoDeleteCollectRestaurant");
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
