/*
 * Fills the Coupon screen from a coupon-list reply. An error puts the localized message into the
 * loading view, and code 1 also marks the session as logged out and blanks the stored profile
 * name. On success the usable and unusable items from the first reply are copied into
 * availableCoupons and historyCoupons. Then the history hint is looked up and refreshView rebuilds
 * the list.
 */
package com.ralsario.activitys;

import android.widget.TextView;

import com.ralsario.RalsarioApplication;
import com.ralsario.models.DSCouponItem;
import com.ralsario.models.Profile;
import com.ralsario.models.response.GetCouponListResp;
import com.ralsario.models.response.body.GetCouponListBody;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.ListResultCallback;
import com.ralsario.util.AppUtils;
import com.daojiagyttddrdesjgyh.R;

import java.util.List;

class CouponListCallback implements ListResultCallback {

	final Coupon coupon;

	CouponListCallback(Coupon coupon) {
		this.coupon = coupon;
	}

	@Override
	public void onListError(int errorCode, String msg) {
		String errorMessage = RalsaRioSession.getInstance().error(
				errorCode, RalsarioApplication.getInstance()
						.getResources());
		coupon.loadingView.statusToOtherError(errorMessage, false);
		if (errorCode == 1) {
			// 验证失败，需要重新登录
			RalsaRioSession.getInstance().isLogined = false;
			Profile profile = AppUtils
					.getProfile();
			// AppUtils.getProfile must return a profile with PersonalInformation, or this line
			// throws.
			profile.PersonalInformation.Name = "";
			AppUtils.saveProfile(profile);
		}
	}

	@Override
	public void onListLoaded(List<Object> items) {
		coupon.loadingView.statusToNormal();
		// The lists are cleared only when an adapter already exists, so a reload empties them and
		// coupons are not added twice.
		if (coupon.couponAdapter != null) {
			coupon.couponAdapter = null;
			coupon.availableCoupons.clear();
			coupon.historyCoupons.clear();
		}
		if (items != null && items.get(0) != null) {
			if (((GetCouponListResp) items.get(0)).Body != null) {
				// The body passes when either list is present, and each list is then copied on its
				// own.
				if (((GetCouponListBody) ((GetCouponListResp) items
						.get(0)).Body).UsableItems != null
						|| ((GetCouponListBody) ((GetCouponListResp) items
						.get(0)).Body).UnusableItems != null) {
					if (((GetCouponListBody) ((GetCouponListResp) items
							.get(0)).Body).UsableItems != null) {
						// The server list is kept in cachedCoupons and also copied item by item
						// into availableCoupons.
						coupon.cachedCoupons = ((GetCouponListBody) ((GetCouponListResp) items
								.get(0)).Body).UsableItems;
						for (int i = 0; coupon.cachedCoupons != null
								&& i < coupon.cachedCoupons
								.size(); i++) {
							DSCouponItem item = coupon.cachedCoupons
									.get(i);
							coupon.availableCoupons.add(item);
						}
					}
					if (((GetCouponListBody) ((GetCouponListResp) items
							.get(0)).Body).UnusableItems != null) {
						coupon.cachedHistory = ((GetCouponListBody) ((GetCouponListResp) items
								.get(0)).Body).UnusableItems;
						for (int i = 0; coupon.cachedHistory != null
								&& i < coupon.cachedHistory
								.size(); i++) {
							DSCouponItem item = coupon.cachedHistory
									.get(i);
							coupon.historyCoupons.add(item);
						}
					}
				}
			}
		}

		// With no usable coupons (size 0) the hint is found in the activity's own layout; with one
		// or more it is found in footerView.
		if (coupon.availableCoupons.size() < 1) {
			coupon.emptyHint = (TextView) coupon.findViewById(R.id.show_historycoupon);
		} else {
			coupon.emptyHint = (TextView) coupon.footerView.findViewById(R.id.show_historycoupon);
		}
		// The activity itself is passed as the click listener, so it must implement
		// View.OnClickListener.
		coupon.emptyHint.setOnClickListener(coupon);
		coupon.refreshView();
	}
}
