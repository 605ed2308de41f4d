package com.ralsario.models;

import com.ralsario.models.response.body.BaseResponseBody;

/**
 * Registered and InBlackList are int flags using 1 and 0, not booleans.
 */
public class CheckMembership extends BaseResponseBody {
    public int ToPasswdFailLimit;
    public int ToSMSCodeLimit;
    public int Status; // > 1：验证成功
    // 0：账号或密码错误
    // -1：账号有异常：被锁定
    public int Registered; //1：注册用户   0：未注册用户
    public int InBlackList; //1：在黑名单里  0：不在黑名单里
}
