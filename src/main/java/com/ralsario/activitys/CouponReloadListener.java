/*
 * Retries the coupon request when the loading view asks to reload, by calling the Coupon screen's
 * loadCouponList.
 */
package com.ralsario.activitys;

import com.ralsario.widget.RequestLoading;

class CouponReloadListener implements RequestLoading.ReLoading {
	final Coupon coupon;

	CouponReloadListener(Coupon coupon) {
		this.coupon = coupon;
	}

	@Override
	public void reLoading() {
		coupon.loadCouponList();
	}
}
