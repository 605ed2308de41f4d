/*
 * Handles the membership check for the number entered on LoginActivity and decides how the login
 * continues. On success it stores loginStep and userType on the activity. It sends an SMS code
 * automatically for a new user whose step is 0 when no countdown is running. It then sets the
 * account-login link's visibility and switches to the mobile login panel. A non-zero status shows
 * its Tips.
 */
package com.ralsario.activitys;

import android.view.View;

import com.ralsario.RalsarioApplication;
import com.ralsario.models.CheckMembership;
import com.ralsario.models.response.CheckMembershipResp;
import com.ralsario.network.ListResultCallback;
import com.ralsario.util.AppUtils;
import com.ralsario.util.FormatUtil;
import com.ralsario.util.ToastUtil;
import com.daojiagyttddrdesjgyh.R;

import java.util.List;

class MembershipCheckCallback implements ListResultCallback {
    final LoginActivity activity;

    MembershipCheckCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListError(int errorCode, String error) {
        // The next button's progress state is cleared first, on error and on success alike.
        activity.btnLoginNext.setProgressBarButtonState(false);
        AppUtils.showSessionError();

    }

    @Override
    public void onListLoaded(List<Object> results) {
        activity.btnLoginNext.setProgressBarButtonState(false);
        // A null list, a null first item or a null Body leaves the screen unchanged apart from the
        // button.
        if (results != null && results.get(0) != null
                && ((CheckMembershipResp) results.get(0)).Body != null) {
            CheckMembership body = ((CheckMembershipResp) results.get(0)).Body;
            if (body.Status == 0) {
                activity.loginStep = body.ToSMSCodeLimit;
                activity.userType = body.Registered;
                if (activity.userType == 0 && activity.loginStep == 0) {// 新用户自动发送验证码
                    com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(),
                            "Login_NewUserAutoGetSMS");
                    // The code is sent only when countdownSeconds is below 1 or exactly 60, the
                    // value SendCodeCallback sets when a send succeeds. For example, 45 means a
                    // countdown is under way, so no second code is sent.
                    if (activity.countdownSeconds < 1 || activity.countdownSeconds == 60) {
                        activity.sendSmsCode(FormatUtil.removeSpaces(activity.mTvMobile.getText().toString()),
                                activity.mBtnSendMessage);
                    }
                }
                if (activity.userType == 0) {
                    activity.mTvShowAccountLogin.setVisibility(View.GONE);// 新用户隐藏掉 账号登录
                } else {
                    activity.mTvShowAccountLogin.setVisibility(View.VISIBLE);
                }
                activity.switchLoginPanel(R.id.ll_moblie_login, false);

            } else {
                ToastUtil.showToast(activity.activityContext, body.Tips);
            }
        }
    }
}
