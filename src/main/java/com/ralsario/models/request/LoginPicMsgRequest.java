/*
 * Request whose Body sends a device ID and a mobile number.
 */
package com.ralsario.models.request;

import com.ralsario.models.request.body.LoginPicMsgBody;

public class LoginPicMsgRequest extends BaseRequest {
    public LoginPicMsgBody Body;
}
