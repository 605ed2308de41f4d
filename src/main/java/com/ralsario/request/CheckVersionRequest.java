/*
 * Asks the server whether a newer app build exists and maps the reply's Package field onto an
 * APKInfo. The request reports the app version name and device facts taken from DeviceInfo:
 * manufacturer, model, OS version and MAC address.
 */
package com.ralsario.request;

import com.alibaba.fastjson.JSON;
import com.ralsario.RalsarioApplication;
import com.ralsario.models.APKInfo;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DeviceInfo;

import org.json.JSONObject;

public class CheckVersionRequest
{
    /**
     * When the reply has no Package key or fastjson throws, the method returns the default APKInfo
     * created here instead of null.
     */
    public APKInfo parseApkInfo(JSONObject jsonObject)
    {
        APKInfo apk = new APKInfo();
        try
        {
            apk = JSON.parseObject(jsonObject.getString("Package"), APKInfo.class);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return apk;
    }

    public JSONObject buildCheckVersionRequest()
    {
        JSONObject params = new JSONObject();
        try
        {
            String version = AppUtils.getVersionName();
            String manufacturer = DeviceInfo.getManufacturer();
            String model = DeviceInfo.getModel();
            String os = DeviceInfo.getOsVersion();
            // All device values are read before the envelope is filled, so a failure in any getter
            // leaves params empty.
            String MAC = DeviceInfo.getMacAddress2(RalsarioApplication.getInstance());

            params.put("Command", "CheckVersion");
            params.put("SequenceID", RalsaRioSession.getInstance().sequenceID);
            params.put("CheckDigit", RalsaRioSession.getInstance().checkDigit);
            JSONObject body = new JSONObject();
            body.put("Version", version);
            // Spaces are removed from manufacturer and model, so "Some Brand" becomes "SomeBrand",
            // and null becomes an empty string. OS and MAC are sent as returned.
            body.put("Manufacturer",manufacturer == null?"": manufacturer.replace(" ", ""));// 制造商,去除空格
            body.put("Model",model==null?"":model.replace(" ", ""));// 设备型号,去除空格
            body.put("PhoneType", "1");// 终端类型
            body.put("OS", os);// 操作系统版本
            body.put("MAC", MAC);
            params.put("Body", body);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return params;
    }

}
