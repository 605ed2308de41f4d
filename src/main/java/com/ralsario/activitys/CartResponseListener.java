/*
 * Handles the order-details reply for the Cart screen. On code 1 it broadcasts "toLogin" and
 * stores the selected order in the session. It then shows the error dialog, marks the session as
 * logged out, clears the stored profile name and broadcasts an order count of 0. Other errors show
 * the server message as a toast. On success the order is taken out of the reply on a background
 * thread and handed back through the Cart's handler.
 */
package com.ralsario.activitys;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.ralsario.models.Profile;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.ListResultCallback;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DialogHelper;
import com.ralsario.widget.PublicDialog;
import com.daojiagyttddrdesjgyh.R;

import java.util.List;

class CartResponseListener implements ListResultCallback {

	final Cart cart;

	CartResponseListener(Cart activity) {
		cart = activity;
	}

	@Override
	public void onListError(int errorCode, String msg) {
		DialogHelper.dismissDialog(cart.loadingDialog);
		if (errorCode == 1) {
			Intent mIntent = new Intent();
			mIntent.setAction("toLogin");
			RalsaRioSession.getInstance().isDoAgainToLogin = true;
			RalsaRioSession.getInstance().DoAgainOrderBean = cart.selectedOrder;
			LocalBroadcastManager.getInstance(cart).sendBroadcast(mIntent);
			DialogHelper.showSingleButtonDialog(cart, RalsaRioSession.getInstance().error(errorCode, cart.getResources()), cart.getResources().getString(R.string.label_ok), (PublicDialog.OnSingleButtonClickListener) null);
			RalsaRioSession.getInstance().isLogined = false;
			Profile profile = AppUtils.getProfile();
			// AppUtils.getProfile must return a profile with PersonalInformation here, or this
			// line throws.
			profile.PersonalInformation.Name = null;
			AppUtils.saveProfile(profile);
			Intent mIntent0 = new Intent();
			mIntent0.setAction("setOrderSize");
			// An extra "todayOrder" of 0 tells the receivers of "setOrderSize" that the logged-out
			// user has no counted orders.
			mIntent0.putExtra("todayOrder", 0);
			LocalBroadcastManager.getInstance(cart).sendBroadcast(mIntent0);
		} else {
			Toast.makeText(cart, msg, Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void onListLoaded(List<Object> items) {
		DialogHelper.dismissDialog(cart.loadingDialog);
		// The dialog is dismissed first on the calling thread, then a new thread reads the order
		// and reports back through cart.handler.
		new Thread(new OrderDetailsRunnable(this, items)).start();
	}
}
