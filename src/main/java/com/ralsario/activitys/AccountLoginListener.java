/*
 * Handles the server reply to an account or SMS login started from LoginActivity, keeping the
 * login type, account and password used for that request. A network failure takes the login button
 * out of loading, marks the session logged out and clears the terminal token. On a reply, each
 * DoLoginResp element's Body is parsed. A LoginFailed value of 1 moves the screen to an SMS or
 * verification step, Status 0 records the login, saves the account and continues with loadProfile,
 * and any other status logs out and shows the status message. State is shared by writing fields of
 * the activity and of the RalsaRioSession singleton.
 */
package com.ralsario.activitys;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.ralsario.RalsarioApplication;
import com.ralsario.models.Profile;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.JsonArrayCallback;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DebugLog;
import com.ralsario.util.FormatUtil;
import com.ralsario.util.KeyboardUtils;
import com.ralsario.util.ToastUtil;
import com.daojiagyttddrdesjgyh.R;

import org.json.JSONArray;
import org.json.JSONObject;

class AccountLoginListener implements JsonArrayCallback {
    final LoginActivity activity;
    final int loginType;
    /**
     * Account and password are saved exactly as given by AppUtils.saveAccount on success; nothing
     * here trims them.
     */
    final String account;
    final String password;

    AccountLoginListener(LoginActivity login, int type, String phone, String pwd) {
        this.activity = login;
        this.loginType = type;
        this.account = phone;
        this.password = pwd;
    }

    @Override
    public void onFailure(VolleyError error) {
        activity.setLoginButtonLoading(loginType, false);
        DebugLog.log("login>>>>>>>>>>>requestError");
        RalsaRioSession.getInstance().isLogined = false;
        // Clears the stored terminal token along with the session flag, the same reset that is
        // done below for a rejected status.
        AppPrefs.setTerminalToken("");
        AppUtils.showSessionError();

    }

    @Override
    public void onArrayLoaded(JSONArray response) {
        // Every element is scanned and each DoLoginResp found is handled; there is no break, so
        // several matching elements would each be processed.
        for (int i = 0; i < response.length(); i++) {
            // The try covers one element at a time. A missing key makes getString or getInt throw
            // JSONException, and a null element makes data.getString throw NullPointerException.
            // Both end in the login_fail toast, and the loop goes on with the next element.
            try {
                JSONObject data = response.optJSONObject(i);
                if (TextUtils.equals(data.getString("Command"), "DoLoginResp")) {
                    String jsonBody = data.getString("Body");
                    // Body arrives as a JSON string, so it is parsed a second time into its own
                    // object.
                    JSONObject body = new JSONObject(jsonBody);
                    // LoginFailed is stored on the activity as retryCount; the value 1, checked
                    // just below, means the next step needs an extra code.
                    activity.retryCount = body.getInt("LoginFailed");
                    int firstquicklogin = body.getInt("FirstQuickLogin");
                    int status = body.getInt("Status");
                    if (activity.retryCount == 1) {
                        activity.mTvShowAccountLogin.setVisibility(View.GONE);
                        activity.mEtAccountPwd.setText("");
                        activity.setLoginButtonLoading(loginType,
                                false);
                        // Only password logins switch panels; SMS logins get just the Tips toast
                        // below.
                        if (loginType == activity.LOGIN_TYPE_PASSWORD) {// 设置登录失败弹出验证码框
                            activity.mLLAccountLogin
                                    .setVisibility(View.GONE);
                        // loginStep was set from ToSMSCodeLimit by the membership or send-code
                        // replies. With 0, the SMS code panel is shown with its title and a new
                        // code is requested for the mobile number with spaces removed. Otherwise
                        // showVerifyPanel gets true when loginStep is 1 and false for any other
                        // value.
                        if(activity.loginStep==0){
                            activity.mLLMoblieMsg.setVisibility(View.VISIBLE);
                            activity.mTvLoginDialogTitle.setText("输入短信验证码");
                            if (activity.loginStep == 1) {
                                com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Login_SendSMSAuth");
                                activity.showVerifyPanel(true);
                            } else {
                                activity.sendSmsCode(FormatUtil.removeSpaces(activity.mTvMobile.getText().toString()), activity.mBtnSendMessage);
                            }
                        }else{
                            if (activity.loginStep == 1) {
                                activity.showVerifyPanel(true);
                            } else {
                                activity.showVerifyPanel(false);
                            }
                        }
                            com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "LoginFailed_NeedAuthcode");
                            // Status 7 adds the authentication-failed toast on top of the Tips
                            // toast that follows.
                            if(status==7){
                                ToastUtil.showToast(activity.getApplicationContext(), activity.getString(R.string.prompt_login_authentication_failed));
                            }
                        }
                    // Falls back to the up_accountLoginCount_tip string when Tips is empty; Tips
                    // is read with getString, so a missing key throws and lands in the catch.
                    ToastUtil.showToast(activity.activityContext,TextUtils.isEmpty(body.getString("Tips"))?activity.getString(R.string.up_accountLoginCount_tip):body.getString("Tips"));
                    } else {
                        if (status == 0) {
                            // userType comes from the Registered flag of the membership check,
                            // with 0 for a new user and 1 for a registered one; these three checks
                            // only choose analytics events.
                            if(activity.userType == 1 && loginType == activity.LOGIN_TYPE_PASSWORD){
                                com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Login_OldUserLoginedViaPasswd");
                            }
                            if(activity.userType == 0){
                                com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Login_NewUserLogined");
                            }
                            if(activity.userType == 1 && loginType == activity.LOGIN_TYPE_SMS){
                                com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Login_OldUserLoginedViaSMS");
                            }
                            // isChangeLogin is raised together with isLogined on every successful
                            // login.
                            RalsaRioSession.getInstance().isLogined = true;
                            RalsaRioSession.getInstance().isChangeLogin = true;
                            KeyboardUtils.hideKeyboard(activity.activityContext);
                            // doNothing is called only when the saved account differs from the one
                            // used now.
                            if (!TextUtils.equals(AppUtils.getAccount(),
                                   account)) {
                                activity.doNothing();
                            }
                            // A blank SplitCode leaves the stored value unchanged, but getString
                            // still requires the key to be present.
                            String offLineSplitCode = body.getString("SplitCode");
                            if(!FormatUtil.isBlank(offLineSplitCode)){
                                AppPrefs.setPrefString("SplitCode", offLineSplitCode);
                            }
                            AppUtils.saveAccount(account, password);

                            // Only SMS logins with FirstQuickLogin 1 log NewUserLoginViaSMS; every
                            // other success, password logins included, logs UserLoginViaSMS.
                            if (loginType == activity.LOGIN_TYPE_SMS && firstquicklogin == 1) {
                                com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(),
                                        "NewUserLoginViaSMS", activity.getResources()
                                                .getString(R.string.NewUserLoginViaSMS));
                            } else {
                                com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(),
                                        "UserLoginViaSMS", activity.getResources()
                                                .getString(R.string.UserLoginViaSMS));
                            }
                            // The login button is left in loading state on this path; loadProfile
                            // takes over with the same login type.
                            activity.loadProfile(loginType);

                        } else {// 帐号,或者密码输入错误
                            // Any non-zero Status is a failure. The button is reset and the
                            // session is reset as in onFailure, but the session error is not
                            // shown.
                            activity.setLoginButtonLoading(loginType,
                                    false);
                            RalsaRioSession.getInstance().isLogined = false;
                            AppPrefs.setTerminalToken("");
                            // Status 1 also blanks the mobile number in the stored profile.
                            if (status == 1) {
                                Profile profile = AppUtils.getProfile();
                                profile.PersonalInformation.Mobile = "";
                                AppUtils.saveProfile(profile);
                            }
                            // The toast text is whatever RalsaRioSession.error returns for this
                            // status.
                            ToastUtil.showToast(
                                    activity,
                                    RalsaRioSession.getInstance().error(status,
                                            activity.getResources()));
                        }
                    }
                }
            } catch (Exception e) {
                ToastUtil.showToast(activity.activityContext,
                        activity.getString(R.string.login_fail));
                e.printStackTrace();
            }

        }
    }
}
