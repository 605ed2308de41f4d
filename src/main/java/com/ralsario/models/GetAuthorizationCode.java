/*
 * Response body that adds a status, a long code, a remaining SMS count and upgrade tips to
 * BaseResponseBody.
 */
package com.ralsario.models;

import com.ralsario.models.response.body.BaseResponseBody;

public class GetAuthorizationCode extends BaseResponseBody {
    public int Status;
    public long Code;
    public int ToSMSCodeLimit;//到达最大短信限制0：不限制、其他：剩余的短信验证码量
    public String UpgradeTips;
}
