/*
 * Click handler for one coupon row. It opens a dialog that shows the coupon's limit detail text,
 * taken from the coupon adapter's displayed list at the position captured when the listener was
 * made.
 */
package com.ralsario.adapter;

import android.view.View;

import com.ralsario.RalsarioApplication;
import com.ralsario.models.DSCouponItem;
import com.ralsario.util.DialogHelper;
import com.daojiagyttddrdesjgyh.R;

class CouponDetailClickListener implements View.OnClickListener {
	final MyCouponAdapter adapter;
	final int position;

	CouponDetailClickListener(MyCouponAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		String title = RalsarioApplication.getInstance().getResources().getString(R.string.seller_dialog_title);
		// The position is fixed at construction, so the item is read from the adapter's list at
		// click time.
		String content = ((DSCouponItem) this.adapter.displayedItems.get(this.position)).LimitDetail;
		String btnName = RalsarioApplication.getInstance().getResources().getString(R.string.confirm);
		DialogHelper.showSellerDialog(this.adapter.activity, title, content, btnName);
	}
}
