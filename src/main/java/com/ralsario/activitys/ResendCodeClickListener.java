/*
 * Resets the countdown when the error dialog's button is pressed. It cancels the activity's
 * countdown timer and restores the send-code button's red background, padding, clickability and
 * label, the same as CaptchaCountDownTimer.onFinish.
 */
package com.ralsario.activitys;

import com.ralsario.widget.PublicDialog.OnSingleButtonClickListener;
import com.daojiagyttddrdesjgyh.R;

class ResendCodeClickListener implements
		OnSingleButtonClickListener {
	final PaymentErrorHandler owner;

	ResendCodeClickListener(PaymentErrorHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onSingleClick() {
		owner.activity.countDownTimer.cancel();
		owner.activity.sendVerificationCodeButton
				.setBackgroundResource(R.drawable.button_public_red);
		owner.activity.sendVerificationCodeButton.setPadding(10, 10,
				10, 10);
		owner.activity.sendVerificationCodeButton
				.setClickable(true);
		owner.activity.sendVerificationCodeButton
				.setText(R.string.label_payment_sendverificationcode);
	}
}
