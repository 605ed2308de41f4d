/*
 * Acts as an ActionListener for the order-details fragment and opens the share dialog through its
 * dialogManager, with no dismiss listener attached.
 */
package com.ralsario.fragment;

import android.content.DialogInterface;

import com.ralsario.util.ActionListener;

class OrderDetailsDismissListener implements ActionListener {
	final OrderDetailsFragment outerFragment;

	OrderDetailsDismissListener(
			OrderDetailsFragment orderdetailsfragment) {
		outerFragment = orderdetailsfragment;
	}

	@Override
	public void onAction() {
		outerFragment.dialogManager.showShareDialog((DialogInterface.OnDismissListener) null);
	}
}
