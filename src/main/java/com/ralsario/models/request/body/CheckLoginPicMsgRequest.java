/*
 * A request type kept in the body package but extending BaseRequest, with a captcha-check Body.
 */
package com.ralsario.models.request.body;

import com.ralsario.models.request.BaseRequest;

public class CheckLoginPicMsgRequest extends BaseRequest {
    public CheckLoginPicMsgRequestBody Body;
}
