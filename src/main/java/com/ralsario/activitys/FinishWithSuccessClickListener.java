/*
 * Closes the payment screen with result code 200 when the dialog's single button is pressed;
 * BalancePaymentHandler uses it for error code 30.
 */
package com.ralsario.activitys;

import com.ralsario.widget.PublicDialog.OnSingleButtonClickListener;

class FinishWithSuccessClickListener implements
		OnSingleButtonClickListener {
	final BalancePaymentHandler owner;

	FinishWithSuccessClickListener(BalancePaymentHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onSingleClick() {
		owner.activity.setResult(200);
		owner.activity.finish();
	}
}
