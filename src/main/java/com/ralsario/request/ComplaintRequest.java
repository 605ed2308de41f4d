/*
 * Builds the DoComplaint feedback request. The session's SequenceID and CheckDigit wrap a Body
 * holding the current landmark's city, the contact mobile, the text, the image string, a serial
 * number and an integer feedback type.
 */
package com.ralsario.request;

import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.LocationHelper;

import org.json.JSONObject;

public class ComplaintRequest
{

    /**
     * images and serialization are passed through as given, without splitting or checking.
     * feedbackType goes in as a number, while CityID becomes a string through the + "" append. If
     * the landmark lookup throws, the error is printed and the envelope is returned without Body.
     */
    public JSONObject buildComplaintRequest(String mobile,
                                            String content,
                                            String images,
                                            String serialization,
                                            int feedbackType)
    {
        JSONObject params = new JSONObject();
        try
        {
            params.put("Command", "DoComplaint");
            params.put("SequenceID", RalsaRioSession.getInstance().sequenceID);
            params.put("CheckDigit", RalsaRioSession.getInstance().checkDigit);
            JSONObject body = new JSONObject();
            body.put("CityID", LocationHelper.getCurrentLandmark().CityID + "");
            body.put("Mobile", mobile);
            body.put("Content", content);
            body.put("PhoneType", "1");// 终端类型
            body.put("Images", images);  //图片
            body.put("Serialization", serialization); //流水号
            body.put("FeedbackType", feedbackType); //反馈类型

            params.put("Body", body);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return params;
    }
}
