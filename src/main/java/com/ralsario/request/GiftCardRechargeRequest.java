/*
 * Builds the DoGiftCardRecharge request from a card number and its password, and reads the Tips
 * text from the already parsed reply. Unlike the address classes, parseTips takes a JSONObject
 * rather than a raw string.
 */
package com.ralsario.request;

import com.ralsario.models.utils.RalsaRioSession;

import org.json.JSONObject;

public class GiftCardRechargeRequest
{
    /**
     * @return 返回结果中的提示信息
     */
    public String parseTips(JSONObject jsonObject)
    {
        // Returns an empty string when the reply has no Tips key or jsonObject is null; the
        // exception is printed, not thrown.
        String tips = "";
        try
        {
            tips = jsonObject.getString("Tips");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return tips;
    }
    /**
     * @param cardNumber 点券卡号
     * @param passwd 点券密码
     */
    public JSONObject buildGiftCardRechargeRequest(String cardNumber, String passwd)
    {
        JSONObject params = new JSONObject();
        try
        {
            params.put("Command", "DoGiftCardRecharge");
            params.put("SequenceID", RalsaRioSession.getInstance().sequenceID);
            params.put("CheckDigit", RalsaRioSession.getInstance().checkDigit);

            // The password goes into Body as given under Passwd, next to the card number and the
            // terminal type.
            JSONObject body = new JSONObject();
            body.put("CardNumber", cardNumber);
            body.put("Passwd", passwd);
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
