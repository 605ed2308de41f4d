/*
 * Builds the GetFoodCatagoryList request and parses its reply into categories keyed by ID, using
 * the session envelope. The reply field "FoodCatagoryItems" is read as a string and parsed as a
 * JSON array.
 */
package com.ralsario.request;

import com.ralsario.models.DSFoodCategory;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.LocationHelper;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class FoodCategoryApi {
    
    /**
     * Keyed by FoodCatagoryID as a string, so a missing ID becomes key "0" and a repeated ID keeps
     * the last entry. The HashMap does not keep reply order, so each category's Position must be
     * used for ordering.
     */
    public HashMap<String, DSFoodCategory> parseFoodCategories(JSONObject body) {
        
        HashMap<String, DSFoodCategory> categoryList = new HashMap<String, DSFoodCategory>();
        try {
            String foodCatagoryItems = body.getString("FoodCatagoryItems");
            JSONArray foodCatagoryListJSON = new JSONArray(foodCatagoryItems);

            for (int i = 0; i < foodCatagoryListJSON.length(); i++) {
                JSONObject categoryJSON = foodCatagoryListJSON.getJSONObject(i);
                DSFoodCategory dc = new DSFoodCategory();

                dc.FoodCatagoryID = categoryJSON.optInt("FoodCatagoryID");
                dc.RelatedCatagoryID = categoryJSON
                        .optInt("RelatedCatagoryID");
                dc.FoodTotal = categoryJSON.optInt("FoodTotal");
                dc.Position = categoryJSON.optInt("Position");
                dc.Name = categoryJSON.optString("Name");

                categoryList.put(dc.FoodCatagoryID + "", dc);
            }
            
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return categoryList;
    }
    
    /**
     * CityID comes from the current landmark as a string, and the restaurant ID is passed through
     * as given.
     */
    public JSONObject buildFoodCategoryRequest(int aId, String rId) {
        
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("Command", "GetFoodCatagoryList");
            jsonRequest.put("SequenceID",
                    RalsaRioSession.getInstance().sequenceID);
            jsonRequest.put("CheckDigit",
                    RalsaRioSession.getInstance().checkDigit);
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("CityID", LocationHelper.getCurrentLandmark().CityID + "");
            jsonBody.put("AreaID", aId);
            jsonBody.put("RestaurantID", rId);
            jsonBody.put("PhoneType", "1");
            jsonRequest.put("Body", jsonBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return jsonRequest;
    }
    
}
