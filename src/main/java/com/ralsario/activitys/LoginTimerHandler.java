/*
 * Drives the SMS-code countdown on the login screen through a WeakHandler bound to LoginActivity.
 * Each message with what == 3 decrements countdownSeconds. While seconds remain, it shows them on
 * the button and posts countdownTask again one second later. At zero it clears countingDown and
 * restores the send button.
 */
package com.ralsario.activitys;

import android.graphics.Color;
import android.os.Message;

import com.ralsario.common.WeakHandler;
import com.ralsario.util.FormatUtil;
import com.daojiagyttddrdesjgyh.R;

/**
 * 改变登陆界面按钮状态的handler
 */
class LoginTimerHandler extends WeakHandler<LoginActivity> {
    public LoginTimerHandler(LoginActivity target) {
        super(target);
    }

    @Override
    protected void onMessage(LoginActivity target, Message msg) {
        // Only what == 3 is handled; other messages are ignored.
        switch (msg.what) {
            case 3: // 短信验证码倒计时
                target.countdownSeconds--;
                // The decrement comes before this check, so a value of 1 goes straight to the
                // reset branch.
                if (target.countdownSeconds <= 0) {
                    target.countingDown = false;
                    // Pending posts of countdownTask are removed so it does not run again once the
                    // countdown has ended.
                    target.loginHandler.removeCallbacks(target.countdownTask);
                    target.mBtnSendMessage.setEnabled(true);
                    target.mBtnSendMessage.setBackgroundResource(R.drawable.button_send_message);
                    target.mBtnSendMessage.setmTextColor(Color.WHITE);
                    // The label depends on whether the mobile field, with spaces removed, still
                    // equals lastMobile. A changed number is saved into lastMobile and gets the
                    // plain get-message label, while the same number gets the send-again label.
                    if (!target.lastMobile.equals(FormatUtil.removeSpaces(target.mEtMobile.getText().toString()))) {
                        target.lastMobile = FormatUtil.removeSpaces(target.mEtMobile.getText().toString());
                        target.mBtnSendMessage.setmText(target.getResources().getString(R.string.get_message));
                    } else {
                        target.mBtnSendMessage.setmText(target.getResources().getString(R.string.get_mobile_message_again));
                    }
                } else {
                    // For example, countdownSeconds 60 becomes 59, so the button reads "59s" and
                    // the next tick is posted for 1000 ms later.
                    target.mBtnSendMessage.setmText(target.countdownSeconds + "s");
                    target.loginHandler.postDelayed(target.countdownTask, 1000);
                }
                break;
        }

    }
}
