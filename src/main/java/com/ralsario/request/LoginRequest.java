/*
 * Builds the DoLogin request from a login type, mobile, password, SMS code and the push
 * identifiers. The city id is chosen through a fallback chain: the current landmark's CityID, else
 * the cached id for the GPS city name, else 1.
 */
package com.ralsario.request;

import com.ralsario.RalsarioApplication;
import com.ralsario.cache.CityStore;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.DeviceInfo;
import com.ralsario.util.LocationHelper;

import org.json.JSONObject;

public class LoginRequest
{
    public JSONObject buildLoginRequest(int loginType, String mobile, String password, String smsCode, String bdUserId, String channelId)
    {
        // Read before the try, so an exception from getDeviceId is not caught here.
        String deviceId = DeviceInfo.getDeviceId(RalsarioApplication.getInstance());
        JSONObject params = new JSONObject();
        try
        {
            params.put("Command", "DoLogin");
            params.put("SequenceID", RalsaRioSession.getInstance().sequenceID);
            params.put("CheckDigit", RalsaRioSession.getInstance().checkDigit);
            JSONObject body = new JSONObject();
            // The cache lookup runs on every call, even when the landmark already has a city. A
            // cached id of 0 is replaced by 1.
            int cacheCityId = CityStore.getCityIdByName(LocationHelper.getGpsCityName());
            if(cacheCityId == 0)
            {
                cacheCityId = 1;
            }
            // The landmark's CityID is used unless it is 0. With landmark city 0, a GPS city
            // cached as 7 sends "7" and nothing cached sends "1"; landmark city 5 sends "5"
            // regardless. The value is always sent as a string.
            body.put("CityID", (String.valueOf(LocationHelper.getCurrentLandmark().CityID).equals("0") ? (String.valueOf(cacheCityId)) : String.valueOf(LocationHelper.getCurrentLandmark().CityID)));
            body.put("LoginType", loginType);
            body.put("Mobile", mobile);
            // Both values are always put, but a null argument leaves its key out, since org.json
            // removes a key whose value is null.
            body.put("Password", password);// 密码
            body.put("SmsCode", smsCode); //手机验证码
            body.put("BaiDuUserId", bdUserId);// 百度推送的用户标识符
            body.put("ChannelId", channelId);// 百度推送的标识符
            body.put("PhoneType", "1");// 终端类型
            body.put("DeviceMark", deviceId);// 终端通用别名
            params.put("Body", body);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return params;
    }

    public void handleResponse(JSONObject res)
    {

    }

}
