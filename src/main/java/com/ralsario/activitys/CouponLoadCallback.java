/*
 * Applies the server's preferential-information reply to the order review screen. Coupon list,
 * premium info, delivery cost, coupon hints and VIP tips are copied onto the activity and cart,
 * and the chosen coupon may be applied. It also completes a submit that was waiting on this reply.
 * When pendingSubmit is set, the order is submitted at once, or only after the premium dialog is
 * confirmed if the multiplier changed since the last reply. On error the coupon is cleared and
 * prices are redrawn from the stored profile.
 */
package com.ralsario.activitys;

import android.text.TextUtils;
import android.view.View;

import com.ralsario.network.ListResultCallback;
import com.ralsario.models.DSCouponItem;
import com.ralsario.models.response.GetPreferentialInfomationResp;
import com.ralsario.models.response.body.CheckCouponBody;
import com.ralsario.models.response.body.GetPreferentialInfomationBody;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DebugLog;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.FormatUtil;
import com.ralsario.util.ToastUtil;
import com.daojiagyttddrdesjgyh.R;

import java.util.List;

/**
 * 优惠券查询
 */
class CouponLoadCallback implements ListResultCallback {
    final ReviewOrderActivity activity;

    CouponLoadCallback(ReviewOrderActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onListError(int errorType, String error) {
		// The coupon is cleared before the redraw, so the prices shown no longer count the coupon
		// whose check failed.
		activity.cartInfo.Coupon = "";
		activity.updatePriceViews(AppUtils.getProfile());
		DebugLog.log(error);
	}

	@Override
	public void onListLoaded(List<Object> aList) {

		// With no reply the prices are redrawn, but nothing else changes and a pending submit is
		// not carried out.
		if (aList == null || aList.get(0) == null) {
			activity.updatePriceViews(AppUtils.getProfile());
			return;
		}

		GetPreferentialInfomationBody body = ((GetPreferentialInfomationResp) aList.get(0)).Body;
		if (body != null) {
			CheckCouponBody checkCouponInfo = body.couponInfoItem;

			activity.couponList = body.CouponList;
			activity.premiumInfo = body.PremiumInfo;
			activity.cartRestaurant.donation.Description = checkCouponInfo != null ? checkCouponInfo.Description : "";

			activity.cartRestaurant.restaurantDeliveryCost = body.DeliveryCost;

			//获取 是否默认选中
			RalsaRioSession.getInstance().mAutoApply = body.AutoApply;
			DSCouponItem couponItem = checkCouponInfo != null ? checkCouponInfo.couponInfo : null;
			if (!FormatUtil.isBlank(body.CouponUseTips)) {
				// 有提示
                activity.mFavorableHint.setVisibility(View.VISIBLE);
                activity.mFavorableHint.setText(body.CouponUseTips);
			} else {
                activity.mFavorableHint.setVisibility(View.GONE);
			}

			// A coupon is applied only when both the check result and its coupon are present and
			// Status is 0. Its Mode is copied to the cart even when the status is non-zero.
			if (checkCouponInfo != null && couponItem != null) {
				activity.shoppingCart.cartRestaurant.donation.Mode = couponItem.Mode;

				if (checkCouponInfo.Status == 0) {
					activity.applySelectedCoupon(couponItem);
				}
			} else {
				// With no coupon, the donation description and mode are reset. Tips appear only
				// when the cart coupon differs from the restaurant's FavorableCode: TipsType 1
				// uses a dialog, and any other type a toast.
				activity.cartRestaurant.donation.Description = "";
                activity.shoppingCart.cartRestaurant.donation.Mode = 0;

				if (couponItem != null || !FormatUtil.isBlank(body.couponInfoTips)) {

					if (body.TipsType == 1 && !TextUtils.equals(activity.restaurantDetails.FavorableCode, activity.cartInfo.Coupon)) {
						DialogHelper.showSingleButtonCancelableDialog(
								activity,
								body.couponInfoTips,
								activity.getString(R.string.confirm),
								new CouponAlertOkListener(this), false);						
					} else if (!TextUtils.equals(activity.restaurantDetails.FavorableCode, activity.cartInfo.Coupon)) {
						ToastUtil.showToast(activity, body.couponInfoTips);
					}
				}
			}

            activity.updateFavorableText();

            activity.tvVIP.setText(body.VipTips);
            activity.layVIP.setVisibility(TextUtils.isEmpty(body.VipTips) ? View.GONE : View.VISIBLE);

            activity.updateFromPreferentialInfo(body);

            if (body.PremiumInfo != null && !TextUtils.isEmpty(body.PremiumInfo.Money)) {
                // The multiplier is compared with the cart's stored copy before that copy is
                // overwritten below. For example, stored 1 and new 2 with a pending submit shows
                // the dialog, and the next reply compares against 2.
                if (RalsaRioSession.getInstance().getCurrentCart().cartRestaurant.Multiplying != body.PremiumInfo.Multiplying
                        && activity.pendingSubmit) {
                    // 价格有变化，做提示
                    DialogHelper.showPremiumDialog(activity, body.PremiumInfo, new PremiumConfirmListener(this));
                } else {
                    // 价格没变化
                    if (activity.pendingSubmit) {
                        activity.submitOrder();
                    }
                }
                // 每次收到配送费更显都，更新本地的副本作为 旧值
                RalsaRioSession.getInstance().getCurrentCart().cartRestaurant.Multiplying = body.PremiumInfo.Multiplying;
            }else{
                if (activity.pendingSubmit) {
                    activity.submitOrder();
                }
            }
		}
	}
}
