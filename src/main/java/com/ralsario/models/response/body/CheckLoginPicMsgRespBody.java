/*
 * Captcha check result with Status and CheckResult as ints, plus the upgrade text to show.
 */
package com.ralsario.models.response.body;

public class CheckLoginPicMsgRespBody extends BaseResponseBody {
    /**
     * 0，表示校验不通过；1，表示校验通过。 CheckResult=0时提示用户：升级新版本
     */
    public int  Status;
    public String UpgradeTips;
    public int  CheckResult;

}
