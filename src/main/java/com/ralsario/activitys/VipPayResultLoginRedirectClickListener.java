/*
 * Starts LoginActivity from the owner's activity when the dialog's single button is clicked.
 */
package com.ralsario.activitys;

import android.content.Intent;

import com.ralsario.widget.PublicDialog.OnSingleButtonClickListener;

/**
 * Opens the login page. The payment-result page stays open underneath.
 */
class VipPayResultLoginRedirectClickListener implements
		OnSingleButtonClickListener {
	final PaymentResultHandler owner;

	VipPayResultLoginRedirectClickListener(PaymentResultHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onSingleClick() {
		// The owner's activity field is read at click time, so it must still be set when the click
		// arrives.
		owner.activity.startActivity(new Intent(owner.activity,
				LoginActivity.class));
	}
}
