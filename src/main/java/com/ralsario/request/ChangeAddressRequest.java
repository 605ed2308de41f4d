/*
 * Builds the request that edits a saved address and reads the Tips text from the server's reply.
 * It uses the same envelope as adding an address: Command and the session's SequenceID and
 * CheckDigit outside, the fields in Body. It also sends the AddressId to identify the record and
 * the previous address as Original.
 */
package com.ralsario.request;

import com.ralsario.models.DSAddressItem;
import com.ralsario.models.utils.RalsaRioSession;

import org.json.JSONObject;

public class ChangeAddressRequest
{
    /**
     * Gives the reply's Tips, or an empty string when the string fails to parse or the key is
     * absent.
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

    public JSONObject buildChangeAddressRequest(DSAddressItem addrItem)
    {
        JSONObject params = new JSONObject();
        try
        {
            params.put("Command", "DoChangeAddress");
            params.put("SequenceID", RalsaRioSession.getInstance().sequenceID);
            params.put("CheckDigit", RalsaRioSession.getInstance().checkDigit);
            JSONObject body = new JSONObject();
            body.put("CityID", addrItem.CityID);
            body.put("PhoneType", "1");// 终端类型
            body.put("Address", addrItem.Address); // 地址
            // Original is the old landmark name followed directly by the old address with no
            // separator, so "Mall" and "Gate 3" become "MallGate 3". A null part is rendered as
            // "null" by string concatenation.
            body.put("Original", addrItem.OldLandmarkName + addrItem.OldAddress);     // 原地址
            body.put("LandmarkName", addrItem.LandmarkName); // 地标名称
            body.put("AreaId", addrItem.AreaId);
            body.put("AddressId", addrItem.AddressId);
            body.put("Longitude", addrItem.Longitude);
            body.put("Latitude", addrItem.Latitude);
            body.put("Name", addrItem.LinkMan); // 姓名
            body.put("Gender", addrItem.Sex); // 性别
            body.put("Mobile", addrItem.Phone);// 手机号
            params.put("Body", body);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return params;
    }

}
