/*
 * Builds the JSON envelope the server expects for adding a saved delivery address, and reads the
 * Tips text from its reply. buildAddAddressRequest puts Command and the session's SequenceID and
 * CheckDigit at the top level, and copies the address fields into a nested Body object. parseTips
 * takes the raw reply string. Both methods catch every exception and return whatever they have
 * built so far.
 */
package com.ralsario.request;

import com.ralsario.models.DSAddressItem;
import com.ralsario.models.utils.RalsaRioSession;

import org.json.JSONObject;

public class AddAddressRequest
{
    /**
     * Returns the reply's Tips string. If the data is not valid JSON or has no Tips key, the error
     * is printed and an empty string comes back.
     */
    public String parseTips(String data)
    {
        String tips = "";
        try
        {
            JSONObject params = new JSONObject(data);
            tips = params.getString("Tips");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return tips;
    }

    /**
     * Body keys differ from the model's field names: LinkMan is sent as Name, Sex as Gender and
     * Phone as Mobile. If addressItem is null, the exception is caught and the envelope is
     * returned without Body.
     */
    public JSONObject buildAddAddressRequest(DSAddressItem addressItem)
    {
        JSONObject params = new JSONObject();
        try
        {
            params.put("Command", "DoAddAddress");
            params.put("SequenceID", RalsaRioSession.getInstance().sequenceID);
            params.put("CheckDigit", RalsaRioSession.getInstance().checkDigit);
            JSONObject body = new JSONObject();
            body.put("CityID", addressItem.CityID);
            body.put("PhoneType", "1");// 终端类型
            body.put("Address", addressItem.Address); // 地址
            body.put("LandmarkName", addressItem.LandmarkName); // 地标名称
            body.put("AreaId", addressItem.AreaId);
            body.put("Longitude", addressItem.Longitude);
            body.put("Latitude", addressItem.Latitude);
            body.put("Name", addressItem.LinkMan); // 姓名
            body.put("Gender", addressItem.Sex); // 性别
            body.put("Mobile", addressItem.Phone);// 手机号
            params.put("Body", body);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return params;
    }

}
