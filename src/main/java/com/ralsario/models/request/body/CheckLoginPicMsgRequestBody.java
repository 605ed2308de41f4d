/*
 * Body that sends device ID, mobile number and the captcha the user entered.
 */
package com.ralsario.models.request.body;

public class CheckLoginPicMsgRequestBody {
    public String DeviceID;
    public String Mobile;
    public String Captcha;
}
