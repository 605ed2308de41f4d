/*
 * Builds the DoActiveUser request that reports the device and the current user to the server. It
 * gathers device facts from DeviceInfo, the account from AppUtils, the city and GPS coordinates
 * from LocationHelper, and the push identifiers from AppPrefs. Several of these are packed into a
 * comma-separated Application string.
 */
package com.ralsario.request;

import com.ralsario.RalsarioApplication;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DeviceInfo;
import com.ralsario.util.LocationHelper;

import org.json.JSONObject;

public class DoActiveUserRequest
{
    /**
     * Application: 账号, 城市ID, GPS经度, GPS纬度, 设备号
     */
    public JSONObject buildDoActiveUserRequest()
    {
        JSONObject params = new JSONObject();
        try
        {
            // All values are read before the envelope is filled, so if any lookup throws, the
            // method returns an empty JSONObject.
            String Manufacturer = DeviceInfo.getManufacturer();// 制造商
            String Model = DeviceInfo.getModel();// 设备型号
            String OS = DeviceInfo.getOsVersion();// 操作系统版本
            String DeviceMark = DeviceInfo.getDeviceId(RalsarioApplication.getInstance());

            String account = AppUtils.getAccount();
            int cityId = LocationHelper.getCurrentLandmark().CityID;
            String strGpsLongitude = LocationHelper.getGpsCoordinate("gpsLongitude");
            String strGpsLatitude = LocationHelper.getGpsCoordinate("gpsLatitude");
            // Application joins five values with commas in a fixed order. Account "u1", city 2,
            // longitude "10.5", latitude "20.5" and device "abc" give "u1,2,10.5,20.5,abc", and a
            // null value shows up as "null".
            String Application = account + "," + cityId + "," + strGpsLongitude + "," + strGpsLatitude + "," + DeviceMark;

            params.put("Command", "DoActiveUser");
            params.put("SequenceID", RalsaRioSession.getInstance().sequenceID);
            params.put("CheckDigit", RalsaRioSession.getInstance().checkDigit);

            JSONObject body = new JSONObject();
            body.put("OS", OS);// 操作系统版本
            body.put("Manufacturer", (Manufacturer == null ? "" : Manufacturer.replace(" ", "")));// 制造商,去除空格
            body.put("Model", (Model == null ? "" : Model.replace(" ", "")));// 设备型号,去除空格
            // Terminal is the push user id and the channel id from preferences, joined by a comma.
            body.put("Terminal", AppPrefs.getBaiduUserId() + "," + AppPrefs.getChannelId());
            body.put("Application", Application);
            // The same device id is sent twice: as DeviceMark and as the last field of
            // Application.
            body.put("DeviceMark", DeviceMark);// 设备号
            body.put("PhoneType", "1");// 终端类型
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
