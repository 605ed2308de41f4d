/*
 * Handles the result of placing an order paid from balance. On success it scans every response
 * object, stores the advertise items and the created order in the RalsaRioSession singleton, and
 * uploads collected records. It then opens the order-details screen with the cart ID and amounts
 * and closes both this screen and ReviewOrderActivity. On error it dismisses the spinner and picks
 * a dialog by code, wiring each button to a small listener that sets a result and finishes the
 * screen or reloads data.
 */
package com.ralsario.activitys;

import android.app.Activity;
import android.content.Intent;

import com.ralsario.collect.Collect;
import com.ralsario.models.response.CreateOrderResp;
import com.ralsario.models.response.GetAdvertiseListResp;
import com.ralsario.models.response.body.CreateOrderBody;
import com.ralsario.models.response.body.GetAdvertiseListBody;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.ListResultCallback;
import com.ralsario.util.DialogHelper;
import com.ralsario.widget.PublicDialog.OnSingleButtonClickListener;
import com.ralsario.widget.loadingdialog.SpotsDialog;
import com.daojiagyttddrdesjgyh.R;

import java.util.List;

/** 支付回调 */
class BalancePaymentHandler implements ListResultCallback {

	final BalancePaymentAty activity;
	final SpotsDialog dialog;

	BalancePaymentHandler(BalancePaymentAty activity, SpotsDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onListLoaded(List<Object> list) {
		// The spinner is dismissed before any check, so it closes even when the list is null or
		// empty and nothing else happens.
		DialogHelper.dismissDialog(dialog);
		if (list == null || list.size() == 0)
			return;

		// CartID stays empty unless a CreateOrderResp with a body arrives, and the empty value is
		// still passed on to the details screen.
		String CartID = "";
		for (Object object : list) {

			if (object == null) {
				continue;
			} else {
				// Responses may arrive in any order and with mixed types, so each one is matched
				// by class; objects of other types are skipped.
				if (((Object)object) instanceof GetAdvertiseListResp) {
					if (((GetAdvertiseListResp)object).Body != null) {
						RalsaRioSession.getInstance().orderAdvertise = ((GetAdvertiseListBody)((GetAdvertiseListResp) object).Body).AdvertiseItems;
					}
				} else if (object instanceof CreateOrderResp) {
					if (((CreateOrderResp)object).Body != null) {
						/** 生成订单完成后重置SMSChecksum, onlinePenment */
						RalsaRioSession.getInstance().SMSChecksum = "";
						RalsaRioSession.getInstance().onlinePenment = 0.0;
						RalsaRioSession.getInstance().orderResp = ((CreateOrderResp)object).Body;
						CartID = ((CreateOrderBody)((CreateOrderResp)object).Body).CartID;

						// 保存邀请好友信息
						RalsaRioSession.getInstance().saveInviteInfo(((CreateOrderBody)((CreateOrderResp) object).Body).InvitInfo);

					}
				}
			}
		}

		Collect.sharedInstance().upLoadRecords();

		// 支付完成
		Intent intent = new Intent(activity
				,OrderDetailsNewActivity.class);
		intent.putExtra("cartID", CartID);
		intent.putExtra("reviewOrderToOrderDetail", true);
		// This value is the subtotal minus the balance part. For example, subtotal "58.5" and
		// balanceAmount 20.0 give "38.5". subtotal must parse as a double, or parseDouble throws
		// NumberFormatException.
		intent.putExtra("outlinepay", ""
				+ (Double.parseDouble(activity.subtotal) - activity.balanceAmount));

		intent.putExtra("payId", "4");

		intent.putExtra("businessDetails", activity.businessDetails);

		intent.putExtra("balancepay", "" + String.valueOf(activity.balanceAmount));

		activity.startActivity(intent);
		activity.finish();
		// The static ReviewOrderActivity.instance must be set when this runs, because that screen
		// is finished together with this one.
		ReviewOrderActivity.instance.finish();
	}

	@Override
	public void onListError(int code, String errorMsg) {
		DialogHelper.dismissDialog(dialog);
		// Code 2 shows the server's own message with an OK button that has no listener. Code 1
		// shows the mapped message and exits with result 100.
		if (code == 2) {
			DialogHelper.showSingleButtonDialog((Activity) activity, errorMsg, activity
					.getResources().getString(R.string.label_ok),
					(OnSingleButtonClickListener) null);
		} else if (code == 1) {
			DialogHelper.showSingleButtonDialog(activity,RalsaRioSession.getInstance().error(code, activity.getResources()), activity
					.getString(R.string.label_ok),
					new ExitWithCodeClickListener(this));
		} else if (code == 13) {
			// Code 13 offers two buttons, later and call, both handled by
			// BalancePaymentCallServiceDialogListener.
			DialogHelper.showConfirmDialog(activity, activity
					.getResources().getString(R.string.ralsario_error_account_disable)
									,activity.getResources().getString(R.string.label_later),
					activity.getResources().getString(
							R.string.label_call),
					new BalancePaymentCallServiceDialogListener(this));
		} else if (code == 30) {
			// Code 30 shows the server message, and its button finishes the screen with result
			// 200.
			DialogHelper.showSingleButtonDialog(activity, errorMsg, "知道了",
					new FinishWithSuccessClickListener(this));
		} else {
			// For any other code, OrderErrorClickListener receives the code and decides whether to
			// reload the screen data.
			DialogHelper.showSingleButtonDialog(activity,
					RalsaRioSession.getInstance().error(code, activity.getResources()), activity
							.getResources().getString(
									R.string.label_ok),
					new OrderErrorClickListener(this, code));
		}
	}
	
	
}
