/*
 * Counts down the wait before another verification code can be sent. Each tick makes the send
 * button unclickable and shows the seconds left. On finish the button gets back its red
 * background, padding, clickability and original label.
 */
package com.ralsario.activitys;

import android.os.CountDownTimer;

import com.daojiagyttddrdesjgyh.R;

//计时器
class CaptchaCountDownTimer extends CountDownTimer {
	final BalancePaymentAty activity;

	CaptchaCountDownTimer(BalancePaymentAty activity, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		// The null checks let the timer keep running after the button is gone without throwing.
		if (activity.sendVerificationCodeButton != null) {
			activity.sendVerificationCodeButton
					.setBackgroundResource(R.drawable.button_public_red);
			activity.sendVerificationCodeButton
					.setPadding(10, 10, 10, 10);
			activity.sendVerificationCodeButton.setClickable(true);
			activity.sendVerificationCodeButton
					.setText(R.string.label_payment_sendverificationcode);
		}
	}

	@Override
	public void onTick(long millisUntilFinished) {
		if (activity.sendVerificationCodeButton != null) {
			activity.sendVerificationCodeButton.setClickable(false);
			// Integer division truncates the time left; for example, 59,400 ms shows "(59s)".
			activity.sendVerificationCodeButton.setText("("
					+ millisUntilFinished / 1000 + "s)再次获取");
		}
	}
}
