/*
 * Builds the GetCityList request and turns its reply into a map keyed "LOOKUPS", "cityList",
 * "synchronousTimestamp" and "timestampDiff". Each city is copied field by field. ServicePhone and
 * serviceHotline fall back to the reply-level phone values when a city lacks them. The parser also
 * measures how far the server clock is from the device clock.
 */
package com.ralsario.request;

import com.ralsario.AppConfig;
import com.ralsario.models.DSCity;
import com.ralsario.models.utils.RalsaRioSession;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class CityListApi {
    
    public HashMap<String, Object> parseCityList(JSONObject body) {
        
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        
        try {

            // Reply-level phone values, used as defaults for cities that have no phone keys of
            // their own.
            String phone1 = body.optString("SalePhone");
            String phone2 = body.optString("serviceHotline");

            String cityItems = body.getString("CityItems");
            // Put only after "CityItems" is read, so a reply without that key yields an empty map.
            // A later parsing failure leaves this as the only entry.
            hashMap.put("LOOKUPS", AppConfig.commonInterfaceUrl);

            JSONArray cityListJSON = new JSONArray(cityItems);
            ArrayList<DSCity> cityList = new ArrayList<DSCity>();
            long timestampDiff = 0L;
            for (int i = 0; i < cityListJSON.length(); i++) {
                JSONObject cityJSON = cityListJSON.getJSONObject(i);
                DSCity dsc = new DSCity();
                dsc.CityID = cityJSON.optInt("CityID");
                dsc.IsOpening = cityJSON.optInt("IsOpening");
                dsc.DeliveryDelay = cityJSON.optInt("DeliveryDelay");
                dsc.AM2PM = cityJSON.optInt("AM2PM");
                dsc.CurrentServerTime = cityJSON
                        .optInt("CurrentServerTime");
                dsc.AMStartTime = cityJSON.optInt("AMStartTime");
                dsc.AMEndTime = cityJSON.optInt("AMEndTime");
                dsc.PMStartTime = cityJSON.optInt("PMStartTime");
                dsc.PMEndTime = cityJSON.optInt("PMEndTime");
                // optDouble yields NaN for a missing key, and the float cast keeps it NaN.
                dsc.DeliveryCost = (float) cityJSON
                        .optDouble("DeliveryCost");
                dsc.CostThreshold = (float) cityJSON
                        .optDouble("CostThreshold");
                dsc.Name = cityJSON.optString("Name");
                dsc.Pinyin = cityJSON.optString("Pinyin");
                dsc.Code = cityJSON.optString("Code");
                dsc.PausePrompt = cityJSON.optString("PausePrompt");
                dsc.SalePhone = cityJSON.optString("SalePhone");
                dsc.servicePhonebjsh = cityJSON
                        .optString("servicePhonebjsh");
                dsc.salePhonebjsh = cityJSON.optString("salePhonebjsh");
                // has() separates an absent key from an empty one, so a city with "ServicePhone":
                // "" keeps "" and only an absent key takes the reply-level value.
                if (cityJSON.has("ServicePhone")) {
                    dsc.ServicePhone = cityJSON.optString("ServicePhone");
                } else {
                    dsc.ServicePhone = phone1;
                }
                if (cityJSON.has("serviceHotline")) {
                    dsc.serviceHotline = cityJSON
                            .optString("serviceHotline");
                } else {
                    dsc.serviceHotline = phone2;
                }
                dsc.RestaurantSearchKeyword = cityJSON
                        .optString("RestaurantSearchKeyword");
                dsc.FoodSearchKeyword = cityJSON
                        .optString("FoodSearchKeyword");
                dsc.ServiceMapUrl = cityJSON.optString("ServiceMapUrl");
                dsc.serviceSupportTime = cityJSON
                        .optString("ServiceSupportTime");
                dsc.CityCenterCoord = cityJSON
                        .optString("CityCenterCoord");
                // The keyword strings are also kept split on single spaces, next to the raw
                // strings.
                dsc.restaurantSearchKeyword = cityJSON.optString(
                        "RestaurantSearchKeyword").split(" ");
                dsc.foodSearchKeyword = cityJSON.optString(
                        "FoodSearchKeyword").split(" ");
                // processing synchronous timestamp;
                Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("GMT+8"));
                // Server seconds minus device epoch seconds; server 1700 against device 1690 gives
                // 10. Each city overwrites it, so the stored value comes from the last city, and
                // it stays 0 when the list is empty.
                timestampDiff = dsc.CurrentServerTime - (cal.getTimeInMillis() / 1000L);
                cityList.add(dsc);

            }
            
            // Device clock in seconds at the end of parsing, stored as a Long.
            hashMap.put("synchronousTimestamp", (System.currentTimeMillis() / 1000L));
            // Narrowed to int before storing, so readers must cast the value to Integer.
            hashMap.put("timestampDiff", (int) timestampDiff);
            hashMap.put("cityList", cityList);
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return hashMap;
    }
    
    /**
     * Only the envelope is sent; no Body object is added.
     */
    public JSONObject buildCityListRequest() {
        
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("Command", "GetCityList");
            jsonRequest.put("SequenceID",
                    RalsaRioSession.getInstance().sequenceID);
            jsonRequest.put("CheckDigit",
                    RalsaRioSession.getInstance().checkDigit);
            
            // This api does not need body;
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return jsonRequest;
    }
}
