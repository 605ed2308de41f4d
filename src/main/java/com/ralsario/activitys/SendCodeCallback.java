/*
 * Handles the reply to an SMS code request from LoginActivity. Both outcomes first clear the
 * progress state of mBtnSendMessage. On status 0 it stores loginStep and expectedCrc, then either
 * opens the verify panel (step 1) or starts a 60-second countdown on the given send button. Other
 * statuses show Tips when present. Request errors show a failure toast for code 130 and an
 * invalid-mobile prompt for any other code.
 */
package com.ralsario.activitys;

import android.graphics.Color;

import com.ralsario.RalsarioApplication;
import com.ralsario.models.response.GetAuthorizationCodeResp;
import com.ralsario.models.response.body.GetAuthorizationCodeBody;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.ListResultCallback;
import com.ralsario.util.FormatUtil;
import com.ralsario.util.ToastUtil;
import com.ralsario.widget.ProgressBarButton;
import com.daojiagyttddrdesjgyh.R;

import java.util.List;

class SendCodeCallback implements ListResultCallback {
    final LoginActivity activity;
    final ProgressBarButton sendButton;

    SendCodeCallback(LoginActivity login, ProgressBarButton sendbutton) {
        this.activity = login;
        this.sendButton = sendbutton;
    }

    @Override
    public void onListError(int requestCode, String message) {
        // Progress is cleared on mBtnSendMessage, while the countdown below styles the sendButton
        // passed in; the callers shown in this package pass mBtnSendMessage.
        activity.mBtnSendMessage.setProgressBarButtonState(false);
        if (130 == requestCode) {
            ToastUtil.showToast(activity.getApplicationContext(),
                    "获取验证码失败");
        } else {
            ToastUtil.showToast(activity.getApplicationContext(),
                    activity.getString(R.string.prompt_register_mobile_illegal));
        }

    }

    @Override
    public void onListLoaded(List<Object> results) {
        activity.mBtnSendMessage.setProgressBarButtonState(false);
        if (results != null && !results.isEmpty() && results.get(0) != null
                && ((GetAuthorizationCodeResp) results.get(0)).Body != null) {
            GetAuthorizationCodeBody body = ((GetAuthorizationCodeResp) results
                    .get(0)).Body;
            if (body.Status == 0) {
                activity.loginStep = body.ToSMSCodeLimit;
                activity.expectedCrc = body.Code;
                // loginStep 1 skips the countdown entirely and goes straight to the verify panel.
                if (activity.loginStep == 1) {
                    com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(),
                            "Login_SendSMSAuth");
                    activity.showVerifyPanel(true);
                } else {
                    // Worked example: the label starts at 60s and the first tick is posted after
                    // 1000 ms. The button is disabled and grey, and nothing in this class
                    // re-enables it. 60 is also the value MembershipCheckCallback accepts as idle.
                    activity.countdownSeconds = 60;
                    activity.countingDown = true;
                    sendButton
                            .setBackgroundResource(R.drawable.btn_login_sendmessage_pressed);
                    sendButton.setmText(activity.countdownSeconds + "s");
                    activity.loginHandler.postDelayed(activity.countdownTask,
                            1000);
                    sendButton.setEnabled(false);
                    sendButton.setmTextColor(Color.GRAY);
                }

            } else {
                // A blank Tips falls back to calling RalsaRioSession.error with the status.
                if (!FormatUtil.isBlank(body.Tips)) {
                    ToastUtil.showToast(activity.activityContext, body.Tips);
                } else {
                    RalsaRioSession.getInstance().error(body.Status,
                            activity.getResources());
                }
            }

        }
    }
}
