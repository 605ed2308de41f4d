/*
 * Drives two one-second countdowns on the Login screen's SMS buttons through a WeakHandler, which
 * passes the owning Login into onMessage. Message 2 counts down countdownSeconds on the
 * verification-code button, and message 3 counts down countdownStart on the send-message button.
 * Each tick updates the label and reposts its task after one second. When the count reaches zero,
 * the task is removed and the button is re-enabled and restyled.
 */
package com.ralsario.activitys;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Message;

import com.ralsario.common.WeakHandler;
import com.daojiagyttddrdesjgyh.R;

class LoginHandler extends WeakHandler<Login> {
    public LoginHandler(Login owner) {
        super(owner);
    }

    @Override
    protected void onMessage(Login owner, Message msg) {
        int index = msg.what;
        switch (index) {
            case 2:// 获取验证码按钮倒计时
                // The decrement happens before the zero test. Worked example: starting at 3, the
                // ticks show 2s and then 1s, and the third tick reaches 0 and resets the button.
                owner.countdownSeconds--;
                if (owner.countdownSeconds == 0) {// 重置再次获取短信按钮
                    owner.handler.removeCallbacks(owner.countdownTask);
                    owner.mGetVerificationCodeButton.setEnabled(true);
                    ColorStateList csl = owner
                            .getResources()
                            .getColorStateList(
                                    R.drawable.selector_reset_password_get_verification_code);
                    // The selector colour is applied only when the lookup returned one; the text
                    // is reset either way.
                    if (csl != null) {
                        owner.mGetVerificationCodeButton
                                .setTextColor(csl);
                    }
                    owner.mGetVerificationCodeButton.setText(owner
                            .getResources().getString(R.string.get_message));
                } else {
                    owner.mGetVerificationCodeButton
                            .setText("已发送（" + owner.countdownSeconds + "s）");
                    owner.handler.postDelayed(owner.countdownTask, 1000);
                }
                break;
            case 3:
                owner.countdownStart--;
                if (owner.countdownStart == 0) {// 重置再次获取短信按钮
                    // codeSent is cleared only when this countdown finishes.
                    owner.codeSent = false;
                    owner.handler.removeCallbacks(owner.resendTask);
                    owner.mButtonSendMessage.setEnabled(true);

                    owner.mButtonSendMessage.setBackgroundResource(R.drawable.button_send_message);
                    owner.mButtonSendMessage.setTextColor(Color.WHITE);
                    owner.mButtonSendMessage.setText(owner
                            .getResources().getString(R.string.get_message));
                } else {
                    owner.mButtonSendMessage
                            .setText("已发送（" + owner.countdownStart + "s）");
                    owner.handler.postDelayed(owner.resendTask, 1000);
                }
                break;
            // Other message codes are ignored.
            default:
                break;
        }
    }

}
