/*
 * Handles the login reply for the Login screen, which holds the phone and password EditTexts used
 * for the request. The first DoLoginResp element that is handled without an exception decides the
 * outcome. LoginFailed 1 reveals the verification layout for password logins or reports a wrong
 * code. A status of 0 saves the trimmed credentials and loads the profile, either directly or
 * after a notice dialog for first-time SMS logins. Other statuses log the session out. Network
 * failures reset the session and token and show the session error.
 */
package com.ralsario.activitys;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.ralsario.RalsarioApplication;
import com.ralsario.models.Profile;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DebugLog;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.ToastUtil;
import com.ralsario.network.JsonArrayCallback;
import com.daojiagyttddrdesjgyh.R;

import org.json.JSONArray;
import org.json.JSONObject;

class LoginCallback implements JsonArrayCallback {
    final Login login;
    final int loginType;
    final EditText phoneInput;
    final EditText passwordInput;

    LoginCallback(Login login, int type, EditText phone, EditText pwd) {
        this.login = login;
        this.loginType = type;
        this.phoneInput = phone;
        this.passwordInput = pwd;
    }

    @Override
    public void onFailure(VolleyError error) {
        DebugLog.log("login>>>>>>>>>>>requestError");
        RalsaRioSession.getInstance().isLogined = false;
        AppPrefs.setTerminalToken("");
        AppUtils.showSessionError();
    }

    @Override
    public void onArrayLoaded(JSONArray response) {
        DebugLog.log("login>>>>>>>>>>>requestSuccess");
        // count is taken once from response.length() before the loop starts.
        for (int i = 0, count = response.length(); i < count; i++) {
            try {
                JSONObject data = response.optJSONObject(i);
                if (TextUtils.equals(data.getString("Command"), "DoLoginResp")) {
                    String jsonBody = data.getString("Body");
                    JSONObject body = new JSONObject(jsonBody);
                    // LoginFailed 1 means the server wants an extra verification code before the
                    // login can succeed.
                    int loginfailed = body.getInt("LoginFailed");
                    int firstquicklogin = body.getInt("FirstQuickLogin");
                    if (loginfailed == 1) {
                        if (login.loadingDialog != null) {
                            DialogHelper.dismissDialog(login.loadingDialog);
                        }
                        if (loginType == login.TYPE_PASSWORD) {// 设置登录失败弹出验证码框

                            // cartCount counts these failures on the Login object and is never
                            // reset in this class, so the toast text also depends on earlier
                            // attempts: it is 1 on the first failure and 2 or more after that.
                            login.cartCount++;
                            com.umeng.analytics.MobclickAgent.onEvent(
                                    RalsarioApplication.getInstance(),
                                    "LoginFailed_NeedAuthcode");
                            if (login.cartCount == 1) {
                                ToastUtil.showToast(
                                        login.getApplicationContext(),// 第一次弹出
                                        login.getString(R.string.prompt_login_authentication_failed));
                            } else {
                                ToastUtil
                                        .showToast(
                                                login.getApplicationContext(),// 第二次验证码或者密码错误
                                                login.getString(R.string.verification_code_or_password_error));
                            }
                            // The verification layout is shown on every such failure, not only the
                            // first.
                            login.mVerificationLayout
                                    .setVisibility(View.VISIBLE);
                        } else {
                            // For non-password logins the code itself is reported as wrong, and no
                            // layout changes.
                            ToastUtil
                                    .showToast(
                                            login.getApplicationContext(),
                                            login.getString(R.string.verification_code_error));
                        }
                    } else {
                        // status comes from parseLoginStatus applied to the whole response, not
                        // from the parsed body.
                        int status = login.parseLoginStatus(response);
                        if (status == 0) {
                            // Only isChangeLogin is set here; isLogined is left as it was.
                            RalsaRioSession.getInstance().isChangeLogin = true;
                            if (!TextUtils.equals(AppUtils.getAccount(),
                                    phoneInput.getText().toString())) {
                                // noop runs only when the saved account differs from the untrimmed
                                // phone text.
                                login.noop();
                            }
                            // SplitCode is stored only when the key exists; when it does, even an
                            // empty value overwrites the saved one.
                            if (body.has("SplitCode")) {
                                String offlineSplitCode = body.getString("SplitCode");
                                AppPrefs.setPrefString(
                                        "SplitCode",
                                        offlineSplitCode);
                            }
                            // Both values are trimmed before saving, while the account comparison
                            // above uses the untrimmed phone text.
                            AppUtils.saveAccount(phoneInput.getText()
                                            .toString().trim(),
                                    passwordInput.getText().toString().trim());

                            // A first quick login by SMS shows a notice that login succeeded and
                            // that a password can be set with reset password. The profile is
                            // loaded only once the user dismisses the notice, through
                            // ReloginClickListener with the same inputs, so loadProfileThenFinish
                            // runs once on either branch.
                            if (loginType == login.TYPE_MESSAGE_LOGIN
                                    && firstquicklogin == 1) {
                                DialogHelper
                                        .showSingleButtonDialog(
                                                login,
                                                "登录成功！使用重置密码功能可以设置密码。",
                                                "知道了", new ReloginClickListener(this));
                                com.umeng.analytics.MobclickAgent.onEvent(
                                        RalsarioApplication.getInstance(),
                                        "NewUserLoginViaSMS",
                                        login.getResources().getString(
                                                R.string.NewUserLoginViaSMS));

                            } else {
                                // This branch covers password logins too, and they are also logged
                                // as UserLoginViaSMS.
                                login.loadProfileThenFinish(phoneInput, passwordInput);
                                com.umeng.analytics.MobclickAgent.onEvent(
                                        RalsarioApplication.getInstance(),
                                        "UserLoginViaSMS",
                                        login.getResources().getString(R.string.UserLoginViaSMS));
                            }
                        } else {// 帐号,或者密码输入错误

                            // A rejected status closes the loading dialog and drops the session
                            // flag and the terminal token.
                            DialogHelper.dismissDialog(login.loadingDialog);
                            RalsaRioSession.getInstance().isLogined = false;
                            AppPrefs.setTerminalToken("");
                            // Status 1 also clears both input fields and the stored mobile number.
                            if (status == 1) {
                                phoneInput.setText("");
                                passwordInput.setText("");
                                Profile profile = AppUtils.getProfile();
                                profile.PersonalInformation.Mobile = "";
                                AppUtils.saveProfile(profile);
                            }
                            // Non-password logins always get the verification code error; password
                            // logins get the status message from RalsaRioSession.error.
                            if (login.TYPE_PASSWORD != loginType) {
                                ToastUtil
                                        .showToast(
                                                login,
                                                login.getString(R.string.verification_code_error));
                            } else {
                                ToastUtil.showToast(
                                        login,
                                        RalsaRioSession
                                                .getInstance()
                                                .error(status,
                                                        login.getResources()));
                            }
                        }
                    }
                    // Reached only when the element was handled without an exception; an element
                    // that throws falls into the catch, and the loop then tries the next one.
                    break;
                }
            } catch (Exception e) {
                // Any exception from parsing or handling closes the dialog, if there is one, and
                // shows login_fail.
                if (login.loadingDialog != null) {
                    DialogHelper.dismissDialog(login.loadingDialog);
                }
                ToastUtil.showToast(login,
                        login.getString(R.string.login_fail));
                e.printStackTrace();
            }

        }
    }
}
