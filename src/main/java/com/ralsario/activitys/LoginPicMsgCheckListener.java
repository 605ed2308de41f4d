/*
 * Handles the server's check of the image captcha typed on the login screen, reading and writing
 * LoginActivity's fields directly. Both outcomes first reset the captcha button's progress state.
 * A correct code hides the captcha panel, resets loginStep and may send an SMS code. A wrong code
 * fetches a fresh image and shows a tip.
 */
package com.ralsario.activitys;

import com.ralsario.network.ListResultCallback;
import com.ralsario.models.response.CheckLoginPicMsgResp;
import com.ralsario.models.response.body.CheckLoginPicMsgRespBody;
import com.ralsario.util.FormatUtil;
import com.ralsario.util.ToastUtil;
import com.daojiagyttddrdesjgyh.R;

import java.util.List;

/**
 * 登录图片验证码校验结果监听器, 校验成功则隐藏图片验证码布局并发送短信验证码
 */
class LoginPicMsgCheckListener implements ListResultCallback {
    final LoginActivity loginActivity;

    LoginPicMsgCheckListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onListError(int error, String url) {
        loginActivity.mBtnPicMsg.setProgressBarButtonState(false);
        // The string passed as url is shown directly as the toast text.
        ToastUtil.showToast(loginActivity.context, url);
    }

    @Override
    public void onListLoaded(List<Object> list) {
        loginActivity.mBtnPicMsg.setProgressBarButtonState(false);
        // A null list, null first element or null body ends the handling with no message. The
        // first element is cast to CheckLoginPicMsgResp.
        if ((list == null) || (list.get(0) == null)
                || (((CheckLoginPicMsgResp) list.get(0)).Body == null)) {
            return;
        }

        CheckLoginPicMsgRespBody body = ((CheckLoginPicMsgResp) list.get(0)).Body;

        // The typed captcha is cleared whatever the check returned.
        loginActivity.mEtPicMsg.setText("");
        // Only Status 0 goes on to read CheckResult; any other status just shows Tips.
        if (body.Status == 0) {
            if (body.CheckResult == 1) {
                loginActivity.switchLoginPanel(R.id.ll_pic_msg, false);
                loginActivity.loginStep = 0;
                // A code is sent only when countdownSeconds is below 1 or exactly 60. For example,
                // 0 or 60 sends one, while 42 does not.
                if ((loginActivity.countdownSeconds < 1) || (loginActivity.countdownSeconds == 60)) {
                    // Spaces are stripped from the displayed mobile number before it is sent.
                    loginActivity.sendSmsCode(FormatUtil.removeSpaces(loginActivity.mTvMobile.getText().toString()), loginActivity.mBtnSendMessage);
                }
            } else {
                // A rejected code brings a fresh captcha image. Tips is shown when it is not
                // blank, otherwise the generic verification-error string.
                loginActivity.requestPicMsg();
                if (!FormatUtil.isBlank(body.Tips)) {
                    ToastUtil.showToast(loginActivity.context, body.Tips);
                } else {
                    ToastUtil.showToast(loginActivity.context,
                            loginActivity.getString(R.string.verification_code_error));
                }
            }
        } else {
            // Here Tips is shown as is, without the blank check used for a rejected code.
            ToastUtil.showToast(loginActivity.context, body.Tips);
        }
    }
}
