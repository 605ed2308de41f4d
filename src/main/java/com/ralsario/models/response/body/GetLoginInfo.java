/*
 * Login reply fields: split code, tips, and int flags for failure, first quick login and status.
 */
package com.ralsario.models.response.body;

public class GetLoginInfo extends BaseResponseBody {
    public String SplitCode;
    public String Tips;
    public int LoginFailed;
    public int FirstQuickLogin;
    public int Status;
}
