/*
 * Handles the reply to deleting one history order from the Cart at a captured position. Code 1
 * broadcasts "toLogin", shows the error dialog, marks the session as logged out, nulls the stored
 * profile name and broadcasts an order count of 0. Code 2 shows a parameter-error toast, and other
 * codes show a network-error toast. On Status 0 the row is removed from cartOrders and from the
 * adapter, and an empty cart clears todayOrders and rebuilds the list.
 */
package com.ralsario.activitys;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.ralsario.models.Profile;
import com.ralsario.models.response.DeleteHistoryOrderResp;
import com.ralsario.models.response.body.DeleteHistoryOrderBody;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.ListResultCallback;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DialogHelper;
import com.ralsario.widget.PublicDialog;
import com.daojiagyttddrdesjgyh.R;

import java.util.List;

class DeleteHistoryOrderCallback implements ListResultCallback {
	final Cart cart;
	final int position;

	DeleteHistoryOrderCallback(Cart mCart, int p) {
		cart = mCart;
		position = p;
	}

	@Override
	public void onListError(int errorCode, String msg) {
		DialogHelper.dismissDialog(cart.loadingDialog);
		if (errorCode == 1) {
			Intent mIntent = new Intent();
			mIntent.setAction("toLogin");
			LocalBroadcastManager.getInstance(cart).sendBroadcast(mIntent);
			DialogHelper.showSingleButtonDialog(cart, RalsaRioSession.getInstance().error(errorCode, cart.getResources()), cart.getResources().getString(R.string.label_ok), (PublicDialog.OnSingleButtonClickListener) null);
			RalsaRioSession.getInstance().isLogined = false;
			Profile profile = AppUtils.getProfile();
			// AppUtils.getProfile must return a profile with PersonalInformation, or this line
			// throws.
			profile.PersonalInformation.Name = null;
			AppUtils.saveProfile(profile);
			Intent mIntent0 = new Intent();
			mIntent0.setAction("setOrderSize");
			mIntent0.putExtra("todayOrder", 0);
			LocalBroadcastManager.getInstance(cart).sendBroadcast(mIntent0);
		} else {
			if (errorCode == 2) {
				Toast.makeText(cart, cart.getResources().getString(R.string.error_parameter_string), Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(cart, cart.getResources().getString(R.string.no_net_string), Toast.LENGTH_SHORT).show();
			}
		}

	}

	@Override
	public void onListLoaded(List<Object> items) {
		DialogHelper.dismissDialog(cart.loadingDialog);
		// Only the first item is read, cast to DeleteHistoryOrderResp; its body Status decides the
		// outcome, and any non-zero value shows the delete-failed toast.
		int Status = ((DeleteHistoryOrderBody) ((DeleteHistoryOrderResp) items.get(0)).Body).Status;
		if (Status == 0) {
			Toast.makeText(cart, cart.getResources().getString(R.string.delete_history_order_success), Toast.LENGTH_SHORT).show();
			// position must still index cartOrders; removing by an int index shifts every later
			// row down by one.
			cart.cartOrders.remove(position);
			// The shortened list is handed to the adapter before notifyItemRemoved, so the
			// adapter's data no longer has the row when it is told of the removal.
			cart.orderAdapter.setHistoryOrders(cart.cartOrders);
			// the adapter lists today's orders (cart.historyOrders) before the history rows
			cart.orderAdapter.notifyItemRemoved(cart.historyOrders.size() + position);
			if (cart.cartOrders.size() == 0 && cart.historyOrders.size() == 0) {
				cart.todayOrders.clear();
				cart.updateList();
			}
		} else {
			Toast.makeText(cart, cart.getResources().getString(R.string.delete_history_order_fail), Toast.LENGTH_SHORT).show();
		}
	}
}
