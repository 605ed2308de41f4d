/*
 * Countdown for MoneySet's send-code button after a code has been sent. Each tick keeps the button
 * unclickable and shows the seconds left. When time runs out, the red background, padding,
 * clickability and original label are restored.
 */
package com.ralsario.activitys;

import android.os.CountDownTimer;

import com.daojiagyttddrdesjgyh.R;

class MoneySetCountDownTimer extends CountDownTimer {
    final MoneySetSendCodeListener parent;

    MoneySetCountDownTimer(MoneySetSendCodeListener parent, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.parent = parent;
    }

    @Override
    public void onFinish() {
        parent.set.sendverificationcode
                .setBackgroundResource(R.drawable.button_public_red);
        parent.set.sendverificationcode.setPadding(10, 10, 10, 10);
        parent.set.sendverificationcode.setClickable(true);
        parent.set.sendverificationcode
                .setText(R.string.label_payment_sendverificationcode);
    }


    @Override
    public void onTick(long millisUntilFinished) {
        parent.set.sendverificationcode.setClickable(false);
        // For example, 42500 ms left shows "(42s)再次获取", because integer division drops the
        // remainder.
        parent.set.sendverificationcode.setText("("
                + millisUntilFinished / 1000L + "s)" + "再次获取");
    }
}
