/*
 * Single-button listener for the coupon-rejected dialog; it keeps the callback that showed the
 * dialog, and its click runs no code.
 */
package com.ralsario.activitys;

import com.ralsario.widget.PublicDialog;

class CouponDialogClickListener implements
		PublicDialog.OnSingleButtonClickListener {
	final CouponApplyCallback callback;

	CouponDialogClickListener(CouponApplyCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onSingleClick() {

	}
}
