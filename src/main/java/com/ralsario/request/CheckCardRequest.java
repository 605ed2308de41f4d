/*
 * Builds the CheckCard request for a card number and applies the server's answer to a shopping
 * cart and to the session-wide cardFavorable value. The request takes its CityID from the current
 * landmark. applyCardResponse changes the cart passed in and returns that same instance.
 */
package com.ralsario.request;

import com.ralsario.models.ShoppingCart;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.LocationHelper;

import org.json.JSONObject;

public class CheckCardRequest
{
    /**
     * Status 0 stores the Deduction string as a float in the session, but only when the cart's
     * delivery cost is above zero; with a delivery cost of 0.0 the previous cardFavorable stays.
     * Statuses 4 and 5 both drop the card from the cart and zero the discount, and any other
     * status changes nothing. A missing key or an unparsable Deduction is printed, and the cart is
     * returned as it was at that point.
     */
    public ShoppingCart applyCardResponse(JSONObject jsonObject, ShoppingCart shoppingCart)
    {
        try
        {
            int result = jsonObject.getInt("Status");
            if (0 == result)//成功
            {
                if (shoppingCart.shoppingCartInfo.DeliveryCost > 0.0f)
                {
                    RalsaRioSession.getInstance().cardFavorable = Float.parseFloat(jsonObject.getString("Deduction"));
                }
            }
            else if (5 == result)
            {
                shoppingCart.shoppingCartInfo.Card = null;
                RalsaRioSession.getInstance().cardFavorable = 0.0F;
            }
            else if (result == 4)
            {
                shoppingCart.shoppingCartInfo.Card = null;
                RalsaRioSession.getInstance().cardFavorable = 0.0F;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return shoppingCart;
    }

    public JSONObject buildCheckCardRequest(String number)
    {
        JSONObject params = new JSONObject();
        try
        {
            params.put("Command", "CheckCard");
            params.put("SequenceID", RalsaRioSession.getInstance().sequenceID);
            params.put("CheckDigit", RalsaRioSession.getInstance().checkDigit);
            JSONObject body = new JSONObject();
            // Appending "" turns the integer CityID into a string, so it is sent as "3" rather
            // than 3.
            body.put("CityID", LocationHelper.getCurrentLandmark().CityID + "");
            body.put("Card", number);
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
