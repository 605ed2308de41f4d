/*
 * Closes the VIP pay-result screen when the dialog's single button is pressed, after a payment
 * status of 2 or 4.
 */
package com.ralsario.activitys;

import com.ralsario.widget.PublicDialog.OnSingleButtonClickListener;

class FinishActivityClickListener implements
		OnSingleButtonClickListener {
	final PaymentResultHandler owner;

	FinishActivityClickListener(PaymentResultHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onSingleClick() {
		owner.activity.finish();

	}
}
