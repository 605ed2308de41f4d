/*
 * Builds the GetPopUpsInfo request for a given popup type. It is scoped to the city and area of
 * the last landmark and carries the device identifier.
 */
package com.ralsario.request;

import com.ralsario.RalsarioApplication;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.DeviceInfo;
import com.ralsario.util.LocationHelper;

import org.json.JSONObject;

public class GetPopUpsRequest
{

    public JSONObject buildGetPopUpsRequest(String type)
    {
        JSONObject params = new JSONObject();
        try
        {
            params.put("Command", "GetPopUpsInfo");
            params.put("SequenceID", RalsaRioSession.getInstance().sequenceID);
            params.put("CheckDigit", RalsaRioSession.getInstance().checkDigit);

            JSONObject body = new JSONObject();
            // These ids come from getLastLandmark, where the other requests here use
            // getCurrentLandmark. Both are sent as strings through the + "" append.
            body.put("CityID", LocationHelper.getLastLandmark().CityID + "");
            body.put("AreaID", LocationHelper.getLastLandmark().AreaId + "");
            body.put("Type", type);
            // DeviceID comes from getUniqueDeviceId here, not from getDeviceId.
            body.put("DeviceID", DeviceInfo.getUniqueDeviceId(RalsarioApplication.getInstance()));
            body.put("PhoneType", "1");

            params.put("Body", body);

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return params;
    }
}
