/*
 * Countdown for the send-code button. Each tick disables the button and shows the seconds left.
 * Finishing restores the red background, the padding, clicking and the original label.
 */
package com.ralsario.activitys;

import android.os.CountDownTimer;

import com.daojiagyttddrdesjgyh.R;

class PayPasswordCodeCountDownTimer extends CountDownTimer {
    final PayPasswordCodeCallback owner;

    PayPasswordCodeCountDownTimer(PayPasswordCodeCallback owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        owner.activity.sendCodeButton.setBackgroundResource(R.drawable.button_public_red);
        // Padding is reapplied after the background change, which can reset it.
        owner.activity.sendCodeButton.setPadding(10, 10, 10, 10);
        owner.activity.sendCodeButton.setClickable(true);
        owner.activity.sendCodeButton.setText(R.string.label_payment_sendverificationcode);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        owner.activity.sendCodeButton.setClickable(false);
        // Remaining time uses integer division into whole seconds; for example, 59400 ms left
        // shows 59.
        owner.activity.sendCodeButton.setText("(" + millisUntilFinished / 1000 + "s)再次获取");
    }
}
