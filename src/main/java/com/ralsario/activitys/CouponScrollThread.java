/*
 * Waits about 100 ms on its own thread, then posts a ScrollToTopRunnable to the Coupon screen's UI
 * thread.
 */
package com.ralsario.activitys;

class CouponScrollThread extends Thread {
	final Coupon coupon;

	CouponScrollThread(Coupon mCoupon) {
		coupon = mCoupon;
	}

	@Override
	public void run() {
		super.run();
		try {
			// An interrupt only prints the stack trace, and the scroll is still posted afterwards.
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		coupon.runOnUiThread(new ScrollToTopRunnable(this));
	}
}
