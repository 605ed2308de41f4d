/*
 * Countdown for the send-code button on MessageVerifyDialoge, created by SendCodeResponseListener
 * and reaching the button through it. Each tick keeps the button unclickable and shows the whole
 * seconds left. When time runs out, the red background, padding, clickability and original label
 * are restored.
 */
package com.ralsario.activitys;

import android.os.CountDownTimer;

import com.daojiagyttddrdesjgyh.R;

class SendCodeCountDownTimer extends CountDownTimer {
    final SendCodeResponseListener parent;

    SendCodeCountDownTimer(SendCodeResponseListener parent, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.parent = parent;
    }

    @Override
    public void onFinish() {
        parent.verifyDialog.sendverificationcode
                .setBackgroundResource(R.drawable.button_public_red);
        parent.verifyDialog.sendverificationcode.setPadding(10, 10, 10, 10);
        parent.verifyDialog.sendverificationcode.setClickable(true);
        parent.verifyDialog.sendverificationcode
                .setText(R.string.label_payment_sendverificationcode);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        parent.verifyDialog.sendverificationcode.setClickable(false);
        // For example, 59999 ms left shows "(59s)再次获取", because integer division rounds down.
        parent.verifyDialog.sendverificationcode.setText("("
                + millisUntilFinished / 1000L + "s)" + "再次获取");
    }
}
