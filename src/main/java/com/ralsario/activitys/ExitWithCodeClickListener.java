/*
 * Closes the payment screen with result code 100 when the dialog's single button is pressed;
 * BalancePaymentHandler uses it for error code 1.
 */
package com.ralsario.activitys;

import com.ralsario.widget.PublicDialog.OnSingleButtonClickListener;

class ExitWithCodeClickListener implements
		OnSingleButtonClickListener {
	final BalancePaymentHandler owner;

	ExitWithCodeClickListener(BalancePaymentHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onSingleClick() {
		owner.activity.setResult(100);
		owner.activity.finish();
	}
	
		

}
