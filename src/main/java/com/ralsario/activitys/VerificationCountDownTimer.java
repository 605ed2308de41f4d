/*
 * Countdown for the SafeSet send-code button, started by VerificationCodeCallback. Each tick
 * disables the button and shows the whole seconds left. onFinish restores the red background, the
 * padding, clicking and the original label.
 */
package com.ralsario.activitys;

import android.os.CountDownTimer;

import com.daojiagyttddrdesjgyh.R;

class VerificationCountDownTimer extends CountDownTimer {

    final VerificationCodeCallback outer;

    VerificationCountDownTimer(VerificationCodeCallback outer,long millisInFuture, long countDownInterval){
        super(millisInFuture, countDownInterval);
        this.outer=outer;
    }

    @Override
    public void onFinish() {
        outer.safeSet.sendCodeButton
                .setBackgroundResource(R.drawable.button_public_red);
        outer.safeSet.sendCodeButton.setPadding(10, 10, 10, 10);
        outer.safeSet.sendCodeButton.setClickable(true);
        outer.safeSet.sendCodeButton
                .setText(R.string.label_payment_sendverificationcode);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        outer.safeSet.sendCodeButton.setClickable(false);
        // Integer division drops the fraction, so 59400 ms left shows "(59s)再次获取".
        outer.safeSet.sendCodeButton.setText("("
                + millisUntilFinished / 1000 + "s)再次获取");
    }
}
