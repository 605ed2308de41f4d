/*
 * Opens a dialog on the adapter's activity showing the category coupon's LimitDetail, with title
 * and confirm labels from string resources; CouponListAdapter attaches it to each row's category
 * tag.
 */
package com.ralsario.adapter;

import android.view.View;

import com.ralsario.RalsarioApplication;
import com.ralsario.models.DSCouponItem;
import com.ralsario.util.DialogHelper;
import com.daojiagyttddrdesjgyh.R;

/**
 * 品类券信息
 */
	class CouponLimitClickListener implements View.OnClickListener {
		final DSCouponItem coupon;
		final CouponListAdapter adapter;
		CouponLimitClickListener(CouponListAdapter adapter, DSCouponItem coupon) {
			this.adapter = adapter;
			this.coupon = coupon;
		}

		@Override
		public void onClick(View v) {
			DialogHelper.showSellerDialog(adapter.activity, RalsarioApplication.getInstance().getResources().getString(R.string.seller_dialog_title),
				coupon.LimitDetail, RalsarioApplication.getInstance().getResources().getString(R.string.confirm));
		}
	}
