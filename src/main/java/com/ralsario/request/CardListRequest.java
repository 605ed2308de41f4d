/*
 * Builds a GetCardList request for the current city and turns the reply's CardItems array into
 * Card objects. The request uses the session's sequence and check values and PhoneType "1".
 * Parsing copies six fields from each card by hand.
 */
package com.ralsario.request;

import com.ralsario.models.Card;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.LocationHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CardListRequest {
    public List<Card> parseCardList(JSONObject response) {
        List<Card> cards = new ArrayList<Card>();
        try {
            // CardItems is read as text and parsed again as an array; a missing key throws and
            // yields an empty list.
            String cardsJson = response.getString("CardItems");
            JSONArray jsonArray = new JSONArray(cardsJson);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                Card card = new Card();
                // The opt getters return "" or 0 for missing fields instead of throwing, so an
                // incomplete card is still added.
                card.Card = obj.optString("Card");
                card.Category = obj.optString("Category");
                card.CreationDate = obj.optString("CreationDate");
                card.EndDate = obj.optString("EndDate");
                card.IsExpired = obj.optInt("IsExpired");
                card.OwnedBy = obj.optInt("OwnedBy");
                cards.add(card);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cards;
    }

    public JSONObject buildCardListRequest() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Command", "GetCardList");
            jsonObject.put("SequenceID", RalsaRioSession.getInstance().sequenceID);
            jsonObject.put("CheckDigit", RalsaRioSession.getInstance().checkDigit);

            JSONObject body = new JSONObject();
            body.put("CityID", "" + LocationHelper.getCurrentLandmark().CityID);
            body.put("PhoneType", "1");
            jsonObject.put("Body", body);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

}
