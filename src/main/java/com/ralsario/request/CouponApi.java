/*
 * Builds the DoBindCoupon request and two forms of the GetCouponList request, and parses coupon
 * lists into models. Every builder uses the session envelope of Command, SequenceID and
 * CheckDigit. The two list overloads differ only in whether CityID comes from the caller or from
 * the current landmark. parseCoupons reads "CouponItems" as a string holding a JSON array.
 */
package com.ralsario.request;

import android.text.TextUtils;

import com.ralsario.RalsarioApplication;
import com.ralsario.models.DSCouponItem;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.DeviceInfo;
import com.ralsario.util.LocationHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CouponApi {
    
    /**
     * On error, returns the coupons parsed before the failure; missing fields become "" or 0.
     */
    public ArrayList<DSCouponItem> parseCoupons(JSONObject body) {
        
        ArrayList<DSCouponItem> couponList = new ArrayList<DSCouponItem>();
        try {
            
            String couponItems = body.getString("CouponItems");
            JSONArray couponListJSON = new JSONArray(couponItems);

            for (int i = 0; i < couponListJSON.length(); i++) {
                JSONObject couponJSON = couponListJSON.getJSONObject(i);
                DSCouponItem dci = new DSCouponItem();
                dci.Coupon = couponJSON.optString("Coupon");
                dci.Description = couponJSON.optString("Description");
                dci.StartTime = couponJSON.optString("StartTime");
                dci.EndTime = couponJSON.optString("EndTime");
                dci.AmountLimit = couponJSON.optString("AmountLimit");
                dci.Usage = couponJSON.optString("Usage");
                dci.Period = couponJSON.optString("Period");
                dci.AreaLimit = couponJSON.optString("AreaLimit");
                dci.RetainedTimes = couponJSON.optInt("RetainedTimes");
                // The key spelling must match the "CouponCatagory" key that the list request
                // sends.
                dci.CouponCatagory = couponJSON.optInt("CouponCatagory");
                couponList.add(dci);
            }
            
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return couponList;
    }
    
    /**
     * CityID is put here as a number, while both list requests send it as a string. DeviceID is
     * read from DeviceInfo using the application instance.
     */
    public JSONObject buildBindCouponRequest(String coupon, int cityID) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("Command", "DoBindCoupon");
            jsonRequest.put("SequenceID",
                    RalsaRioSession.getInstance().sequenceID);
            jsonRequest.put("CheckDigit",
                    RalsaRioSession.getInstance().checkDigit);
            
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("CityID", cityID);
            jsonBody.put("Coupon", coupon);
            jsonBody.put("DeviceID", DeviceInfo.getDeviceId(RalsarioApplication.getInstance()));
            jsonBody.put("PhoneType", "1");
            jsonRequest.put("Body", jsonBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return jsonRequest;
    }
    
    /**
     * A null or empty restaurantCode is sent as "0". The category string is passed through
     * unchanged.
     */
    public JSONObject buildCouponListRequest(String category, int areaID,
            int cityID, String restaurantCode) {
        
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("Command", "GetCouponList");
            jsonRequest.put("SequenceID",
                    RalsaRioSession.getInstance().sequenceID);
            jsonRequest.put("CheckDigit",
                    RalsaRioSession.getInstance().checkDigit);
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("CityID", cityID + "");
            jsonBody.put("CouponCatagory", category);
            jsonBody.put("AreaID", areaID);
            jsonBody.put(
                    "RestaurantID",
                    TextUtils.isEmpty(restaurantCode) ? "0" : restaurantCode);
            jsonBody.put("PhoneType", "1");
            jsonRequest.put("Body", jsonBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonRequest;
    }
    
    /**
     * Same body as the overload above, but CityID comes from LocationHelper's current landmark.
     */
    public JSONObject buildCouponListRequest(String category, int areaID,
            String restaurantCode) {
        
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("Command", "GetCouponList");
            jsonRequest.put("SequenceID",
                    RalsaRioSession.getInstance().sequenceID);
            jsonRequest.put("CheckDigit",
                    RalsaRioSession.getInstance().checkDigit);
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("CityID", LocationHelper.getCurrentLandmark().CityID + "");
            jsonBody.put("CouponCatagory", category);
            jsonBody.put("AreaID", areaID);
            jsonBody.put(
                    "RestaurantID",
                    TextUtils.isEmpty(restaurantCode) ? "0" : restaurantCode);
            jsonBody.put("PhoneType", "1");
            jsonRequest.put("Body", jsonBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonRequest;
    }
}
