/*
 * Body holding the device ID and mobile number as strings.
 */
package com.ralsario.models.request.body;

public class LoginPicMsgBody {
    public String DeviceID;
    public String Mobile;
}
