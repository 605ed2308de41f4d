/*
 * Handles the create-order reply on the review screen, first closing the loading dialog and
 * re-enabling submit in both outcomes. Errors are routed by type to dialogs whose listeners log
 * analytics, reopen login, go to the cart or refetch payment methods. One error type also wipes
 * the stored login and the cart extras. A success stores the order body in the session and picks
 * the next screen from the selected payment method id and the discounted total.
 */
package com.ralsario.activitys;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.ralsario.RalsarioApplication;
import com.ralsario.network.ListResultCallback;
import com.ralsario.collect.Collect;
import com.ralsario.models.Profile;
import com.ralsario.models.response.CreateOrderResp;
import com.ralsario.models.response.body.CreateOrderBody;
import com.ralsario.models.utils.CartUtil;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DialogHelper;
import com.ralsario.widget.PublicDialog.OnSingleButtonClickListener;
import com.daojiagyttddrdesjgyh.R;

import java.util.List;

class CreateOrderCallback implements ListResultCallback {
    final ReviewOrderActivity activity;

    CreateOrderCallback(ReviewOrderActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onListError(int errorType, String error) {
		DialogHelper.dismissDialog(activity.loadingDialog);

		activity.setSubmitEnabled(true);

		// Type 2 shows the server message, or a fallback text when it is empty. The raw message
		// goes to the listener, which uses it for analytics.
		if (errorType == 2) {
			// 下单限购错误
			DialogHelper.showSingleButtonDialog(activity,
					TextUtils.isEmpty(error) ? "下单失败" : error,
					activity.getResources().getString(R.string.label_ok),
					new OrderLimitAlertListener(this, error));
		} else if (errorType == 1) {
			DialogHelper.showSingleButtonDialog(activity,
					RalsaRioSession.getInstance().error(errorType, RalsarioApplication.getInstance().getResources()),
					activity.getString(R.string.label_ok),
					new CreateOrderLoginListener(this));
			// Besides the login dialog, this branch clears the stored name, the address list, the
			// login flag and the cart's remark, invoice, coupon, card and donation. It then
			// recalculates the subtotal and redraws, so account-bound values disappear from the
			// screen.
			Profile profile = AppUtils.getProfile();
			profile.PersonalInformation.Name = "";
			AppUtils.saveProfile(profile);
			if (activity.addressList != null) {
				activity.addressList.clear();
			}
			RalsaRioSession.getInstance().isLogined = false;
			activity.cartInfo.Remark = "";
			activity.cartInfo.Invoice = "";
			activity.cartInfo.Coupon = "";
			activity.cartInfo.Card = "";
			activity.cartRestaurant.donation.Description = "";
			activity.cartRestaurant.donation.Mode = 0;
			new CartUtil(activity.shoppingCart).calcSubtotal(activity.restaurantDetails,
					activity.cartRestaurant.OrderFoodItems);
			activity.refreshAll();
		} else if (errorType == 29) {
			// 未完成订单已存在
			com.umeng.analytics.MobclickAgent.onEvent(activity, "CreateOrder_Repeat");
			DialogHelper.showConfirmDialog(
					activity, error, "取消", "返回订单列表", new CreateOrderRepeatListener(this));
		} else if (errorType == 30) {
			DialogHelper.showSingleButtonDialog(activity, error,
					"知道了", new CreateOrderErrorListener(this));
		} else {
			// 其他方式的错误处理，弹出dialog。
			DialogHelper.showSingleButtonDialog((Activity) activity, TextUtils
							.isEmpty(error) ? RalsaRioSession.getInstance().error
							(errorType, RalsarioApplication.getInstance().getResources())
							: error, activity.getResources().getString(
							R.string.label_ok), (OnSingleButtonClickListener) null);
		}
	}
	
	@Override
	public void onListLoaded(List<Object> aList) {
		DialogHelper.dismissDialog(activity.loadingDialog);

		activity.setSubmitEnabled(true);

		if (aList == null || aList.size() == 0) {
			return;
		}
		// cartId stays empty unless a CreateOrderResp with a body is found. If several are
		// present, each overwrites the session values and the last one wins.
		String cartId = "";
		for (Object obj : aList) {
			if (obj != null && obj instanceof CreateOrderResp) {
				if (((CreateOrderResp) obj).Body != null) {
					// The session's SMS checksum and online payment amount are reset for the new
					// order.
					RalsaRioSession.getInstance().SMSChecksum = "";
					RalsaRioSession.getInstance().onlinePenment = 0.0;
					RalsaRioSession.getInstance().orderResp = ((CreateOrderResp) obj).Body;
					RalsaRioSession.getInstance().orderSuccessH5 = ((CreateOrderBody) ((CreateOrderResp) obj).Body).successH5;
					// 保存邀请信息
					RalsaRioSession.getInstance().saveInviteInfo(
							((CreateOrderBody) ((CreateOrderResp) obj).Body).InvitInfo);
					cartId = ((CreateOrderBody) ((CreateOrderResp) obj).Body).CartID;
				}
			}
		}

		AppUtils.saveOffLinePayId(activity.mDaojiapayViewGroup.getSelectedPaymethodId());
		// Records are uploaded only for payment method ids "1" and "4".
		if (TextUtils.equals(activity.mDaojiapayViewGroup.getSelectedPaymethodId(), "1") || TextUtils.equals(activity.mDaojiapayViewGroup
				.getSelectedPaymethodId(), "4")) {
			Collect.sharedInstance().upLoadRecords();
		}

		// Id "0" with a non-zero total goes to SelectPayMethodActivity. Id "0" with a zero total,
		// id "1", or any zero total goes to order details with payId "1". Any other id with a
		// non-zero total starts nothing, and this screen stays open.
		float prices = activity.shoppingCart.getFavourableTotalPrice();
		if (TextUtils.equals(activity.mDaojiapayViewGroup.getSelectedPaymethodId(), "0")) {
			if (prices != 0) {
				Intent outlineIntent = new Intent(activity,
						SelectPayMethodActivity.class);
				outlineIntent.putExtra("cartID", cartId);
				outlineIntent.putExtra("outlinepay", "" + prices);
				outlineIntent.putExtra("reviewOrderToOrderDetail", true);
				if (RalsaRioSession.getInstance().orderResp != null) {
					// The restaurant id is written into the session's order CartInfo before that
					// CartInfo is attached, so the payment screen receives it.
					RalsaRioSession.getInstance().orderResp.CartInfo.RestaurantID = String.valueOf(activity.restaurantDetails.RestaurantID);
					outlineIntent.putExtra("CartInfo",
							RalsaRioSession.getInstance().orderResp.CartInfo);
				}
				activity.startActivity(outlineIntent);
				activity.finish();
			} else {
				Intent intent = new Intent(activity, OrderDetailsNewActivity.class);
				intent.putExtra("businessDetails", activity.restaurantDetails);
				intent.putExtra("outlinepay", "" + prices);
				intent.putExtra("payId", "1");
				intent.putExtra("cartID", cartId);
				intent.putExtra("reviewOrderToOrderDetail", true);
				activity.startActivity(intent);
				activity.finish();
				activity.overridePendingTransition(R.anim.anim_bottom_in,
						R.anim.anim_normal);
			}
		} else if (TextUtils.equals(activity.mDaojiapayViewGroup.getSelectedPaymethodId(), "1") || prices == 0) {
			Intent intent = new Intent(activity, OrderDetailsNewActivity.class);
			intent.putExtra("businessDetails", activity.restaurantDetails);
			intent.putExtra("outlinepay", "" + prices);
			intent.putExtra("payId", "1");
			intent.putExtra("cartID", cartId);
			intent.putExtra("reviewOrderToOrderDetail", true);
			activity.startActivity(intent);
			activity.finish();
			activity.overridePendingTransition(R.anim.anim_bottom_in,
					R.anim.anim_normal);
		}
	}

}
