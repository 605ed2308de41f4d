/*
 * Builds the JSON request for the GetPaymentMethodList command. The header holds Command plus
 * SequenceID and CheckDigit from the RalsaRioSession singleton, and Body holds the city, phone
 * type, area and restaurant.
 */
package com.ralsario.models;

import com.ralsario.models.utils.RalsaRioSession;

import org.json.JSONObject;

public class GetPaymentMethodList {
    public JSONObject encoding(int AreaID, String RestaurantID, String City) {
        JSONObject jsonObject = new JSONObject();
        // Any exception is printed and swallowed, so the caller may get a partly filled object
        // instead of an error.
        try {
            jsonObject.put("Command", "GetPaymentMethodList");
            jsonObject.put("SequenceID", RalsaRioSession.getInstance().sequenceID);
            jsonObject.put("CheckDigit", RalsaRioSession.getInstance().checkDigit);

            JSONObject Body = new JSONObject();
            // The City argument is sent under the CityID key unchanged, as a string.
            Body.put("CityID", City);
            Body.put("PhoneType", "1");
            Body.put("AreaID", AreaID);
            Body.put("RestaurantID", RestaurantID);
            jsonObject.put("Body", Body);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
