/*
 * Handles the call dialog for a cart order: the first action dials the stored number as a tel:
 * URI, and the second clears the cart's call-dialog-showing flag.
 */
package com.ralsario.adapter;

import android.app.Activity;

import com.ralsario.util.AppUtils;
import com.ralsario.util.DualActionListener;

class PhoneCallDialogListener implements DualActionListener {

	final CartOrderListAdapter owner;
	final String phone;

	PhoneCallDialogListener(CartOrderListAdapter owner, String phone) {
		this.owner = owner;
		this.phone = phone;
	}

	@Override
	public void onSecondAction() {
		owner.cart.setCallDialogShowing(false);
	}

	@Override
	public void onFirstAction() {
		AppUtils.callPhone(
                (Activity) owner.context, "tel:" + phone);
	}
}
