/*
 * Requests delivery times again, passing false, when the refresh dialog's single button is
 * pressed.
 */
package com.ralsario.activitys;

import com.ralsario.widget.PublicDialog.OnSingleButtonClickListener;

class ReviewOrderRefreshListener implements OnSingleButtonClickListener {

	final ReviewOrderActivity activity;
	
	ReviewOrderRefreshListener(ReviewOrderActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSingleClick() {
		activity.requestDeliveryTimes(false);
	}
}
