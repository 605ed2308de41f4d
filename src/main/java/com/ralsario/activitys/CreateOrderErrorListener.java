/*
 * Refetches payment methods on the review screen when the dialog for create-order error type 30 is
 * dismissed with its single button.
 */
package com.ralsario.activitys;

import com.ralsario.widget.PublicDialog.OnSingleButtonClickListener;

class CreateOrderErrorListener implements OnSingleButtonClickListener {
    final CreateOrderCallback owner;

    CreateOrderErrorListener(CreateOrderCallback owner) {
        this.owner = owner;
    }

	@Override
	public void onSingleClick() {
		owner.activity.fetchPaymentMethods();
	}
}
