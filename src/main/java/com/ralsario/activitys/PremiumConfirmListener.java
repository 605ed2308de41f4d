/*
 * Submits the order only when the premium price-change dialog from CouponLoadCallback is
 * confirmed. Cancelling leaves the order unsent.
 */
package com.ralsario.activitys;

import com.ralsario.widget.PremiumDialog.OnButtonClickListener;

class PremiumConfirmListener implements OnButtonClickListener {
    final CouponLoadCallback owner;

    PremiumConfirmListener(CouponLoadCallback owner) {
        this.owner = owner;
    }

	@Override
	public void onCancelClick() {
	}

	@Override
	public void onOrderSubmitClick() {
		owner.activity.submitOrder();
	}
}
