/*
 * Scrolls the Coupon screen's list back to its first row; CouponScrollThread posts it to the UI
 * thread.
 */
package com.ralsario.activitys;

class ScrollToTopRunnable implements Runnable {

	final CouponScrollThread parent;

	ScrollToTopRunnable(CouponScrollThread mParent) {
		parent = mParent;
	}

	@Override
	public void run() {
		parent.coupon.couponListView.setSelection(0);
	}

}
