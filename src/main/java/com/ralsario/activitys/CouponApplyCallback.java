/*
 * Handles the reply to applying a coupon code on the discount entry screen. On success it updates
 * the delivery cost, the coupon deduction and the auto-apply flag. It sets the discount mode and
 * builds a result prompt by coupon mode. The coupon status then decides whether the screen closes
 * or shows the prompt and refreshes its coupon list. A reply without coupon data restores the
 * previous code and shows the server's tips. A network error clears the code and the discount
 * mode.
 */
package com.ralsario.activitys;

import android.app.Activity;
import android.view.View;

import com.ralsario.models.CartRestaurant;
import com.ralsario.models.DSCouponItem;
import com.ralsario.models.ShoppingCart;
import com.ralsario.models.ShoppingCartInfo;
import com.ralsario.models.response.GetPreferentialInfomationResp;
import com.ralsario.models.response.body.CheckCouponBody;
import com.ralsario.models.response.body.GetPreferentialInfomationBody;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.ListResultCallback;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.ToastUtil;
import com.ralsario.widget.PublicDialog.OnSingleButtonClickListener;
import com.ralsario.widget.loadingdialog.SpotsDialog;
import com.daojiagyttddrdesjgyh.R;

import java.util.List;

class CouponApplyCallback implements ListResultCallback {
	final InputFavorableActivity activity;
	final SpotsDialog dialog;
	/**
	 * Cart info whose Coupon and DeliveryCost fields this callback writes.
	 */
	final ShoppingCartInfo info;
	final ShoppingCart cart;
	/**
	 * Restaurant whose donation fields are reset on error or when the coupon is rejected.
	 */
	final CartRestaurant restaurant;
	/**
	 * Code the user entered; it is stored on the cart info only when the server returns coupon
	 * details.
	 */
	final String couponCode;

	CouponApplyCallback(InputFavorableActivity activity, SpotsDialog dialog,
			ShoppingCartInfo info, ShoppingCart cart,
			CartRestaurant restaurant, String couponCode) {
		this.activity = activity;
		this.dialog = dialog;
		this.info = info;
		this.cart = cart;
		this.restaurant = restaurant;
		this.couponCode = couponCode;
	}

	@Override
	public void onListError(int status, String message) {

		// Failure clears the description, sets mode 0 and leaves a "code apply failed" prompt, so
		// the cart carries no half-applied discount.
		restaurant.donation.Description = "";
		restaurant.donation.Mode = 0;
		restaurant.favorablePrompt = "代码应用失败";
		info.Coupon = "";
		DialogHelper.dismissDialog(dialog);
		DialogHelper.showSingleButtonDialog((Activity) activity,
				activity.getString(R.string.prompt_error_network), activity
						.getResources().getString(R.string.label_ok),
				(OnSingleButtonClickListener) null);
	}

	@Override
	public void onListLoaded(List<Object> list) {
		DialogHelper.dismissDialog(dialog);
		if (list == null || list.get(0) == null) {
			return;
		}
		GetPreferentialInfomationResp getPreferentialInfomationResp = (GetPreferentialInfomationResp) list.get(0);
		// Delivery cost is updated from the reply even when no coupon is returned.
		info.DeliveryCost = ((GetPreferentialInfomationBody) getPreferentialInfomationResp.Body).FinalDeliveryCost;
		CheckCouponBody couponItem = ((GetPreferentialInfomationBody) getPreferentialInfomationResp.Body).couponInfoItem;
		DSCouponItem item = null;
		if (couponItem != null) {
			cart.shoppingCartInfo.couponDeductionToPrice = couponItem.Deduction;
			item = couponItem.couponInfo;
		}
		// The auto-apply flag is copied to the session on every loaded reply, whether or not a
		// coupon came back.
		RalsaRioSession.getInstance().mAutoApply = ((GetPreferentialInfomationBody) getPreferentialInfomationResp.Body).AutoApply;
		// Both the check result and its coupon object are needed to apply the code; otherwise the
		// else branch treats the code as rejected.
		if ((couponItem != null) && (item != null)) {
			cart.cartRestaurant.donation.Mode = item.Mode;
			info.Coupon = couponCode;
			// Mode sets the prompt label: 1 is delivery fee, 4 is a gift, and 2, 3, 5 and 6 are
			// meal fee. Any other mode leaves the previous prompt unchanged.
			switch (item.Mode) {
			case 1:
				cart.cartRestaurant.favorablePrompt ="代码应用成功：\n［送餐费优惠]"+ couponItem.Description;
				break;
			case 2:
				cart.cartRestaurant.favorablePrompt ="代码应用成功：\n［餐费优惠］"+couponItem.Description;
				break;
			case 3:
			case 5:
				cart.cartRestaurant.favorablePrompt ="代码应用成功：\n［餐费优惠］"+couponItem.Description;
				// When the deduction is larger than the order, the prompt shows the actual
				// reduction. Example: original total 20 and Deduction "30" make the prompt say the
				// meal is reduced by getFoodReducedPrice() yuan. Float.valueOf throws if Deduction
				// is not numeric.
				if (cart.getOriginalTotalPrice() < Float
						.valueOf(item.Deduction)) {
					cart.cartRestaurant.favorablePrompt ="代码应用成功：\n［餐费优惠］餐费减"
							+ cart.getFoodReducedPrice() + "元";

				}
				break;

			case 4:
				cart.cartRestaurant.favorablePrompt ="代码应用成功：\n［赠品优惠］"+couponItem.Description;

				break;
			case 6:
				cart.cartRestaurant.favorablePrompt = "代码应用成功：\n［餐费优惠］"+couponItem.Description;

				break;
			}

			// Every status except 6 adds the coupon to the screen's list.
			if (couponItem.Status != 6) {
				activity.addCoupon(item, true);
			}

			// Status 0 closes the screen with result 1002 after a toast and moving the coupon to
			// the top. Other statuses keep the screen open with a dialog and a refreshed list.
			if (couponItem.Status == 0) {
				ToastUtil.showToast(activity.getApplicationContext(),
						cart.cartRestaurant.favorablePrompt);
				activity.moveCouponToTop(item);
				activity.setResult(1002);
				activity.finish();
			} else {

				DialogHelper.showSingleButtonDialog((Activity) activity,
						cart.cartRestaurant.favorablePrompt, activity
								.getResources().getString(R.string.label_ok),
						(OnSingleButtonClickListener) null);
				activity.couponAdapter
						.setCoupons(cart.cartRestaurant.couponItems);
				activity.couponAdapter.notifyDataSetChanged();
				// The history list replaces the empty prompt only when the restaurant has at least
				// one coupon.
				if (cart.cartRestaurant.couponItems != null
						&& cart.cartRestaurant.couponItems.size() > 0) {
					activity.mHistoryListView.setVisibility(View.VISIBLE);
					activity.mPrompt.setVisibility(View.GONE);
				}

			}

		} else {
			// A rejected code restores whatever coupon was in use before this attempt.
			info.Coupon = activity.previousCoupon;

			restaurant.donation.Description = "";
			restaurant.donation.Mode = 0;
			// The last argument passed is false, and the dialog shows the server's couponInfoTips
			// text.
			DialogHelper
					.showSingleButtonCancelableDialog(
							activity,
							((GetPreferentialInfomationBody) getPreferentialInfomationResp.Body).couponInfoTips,
							activity.getString(R.string.confirm),
							new CouponDialogClickListener(this), false);

		}

	}

}
