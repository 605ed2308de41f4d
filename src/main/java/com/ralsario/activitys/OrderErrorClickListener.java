/*
 * Acts on the order-error dialog's button according to the stored code. Code 16 reloads the screen
 * data and closes the screen if balanceAmount is zero after initData returns. Code 11 only
 * reloads, and any other code does nothing.
 */
package com.ralsario.activitys;

import com.ralsario.widget.PublicDialog.OnSingleButtonClickListener;

class OrderErrorClickListener implements
		OnSingleButtonClickListener {
	final BalancePaymentHandler owner;
	final int code;

	OrderErrorClickListener(BalancePaymentHandler owner, int code) {
		this.owner = owner;
		this.code = code;
	}

	@Override
	public void onSingleClick() {
		if (code == 16) {
			owner.activity.initData();
			if (owner.activity.balanceAmount == 0) {
				owner.activity.finish();
			}
		}
		if (code == 11) {
			owner.activity.initData();
		}
	}
}
