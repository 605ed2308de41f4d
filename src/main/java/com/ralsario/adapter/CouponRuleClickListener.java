/*
 * Click listener for a coupon's rule text; it keeps the adapter, and its onClick body is empty.
 */
package com.ralsario.adapter;

import android.view.View;

/* CouponRuleClickListener 优惠券规则弹层监听 */
class CouponRuleClickListener implements View.OnClickListener {
	final CouponListAdapter adapter;
	CouponRuleClickListener(CouponListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {

	}
}
