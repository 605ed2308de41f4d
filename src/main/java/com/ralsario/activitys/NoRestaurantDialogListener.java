/*
 * Handles the button of the no-restaurant dialog. It resets the loading view, finishes FoodNew,
 * then sends a local broadcast. The broadcast's action is toCart when the order came from the
 * cart, otherwise toRestaurant.
 */
package com.ralsario.activitys;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.ralsario.widget.PublicDialog.OnSingleButtonClickListener;

class NoRestaurantDialogListener implements OnSingleButtonClickListener {
		final RestaurantLoadCallback parent;

		NoRestaurantDialogListener(RestaurantLoadCallback restaurantloadcallback) {
			parent = restaurantloadcallback;
		}

		@Override
		public void onSingleClick() {
			parent.activity.requestLoading.statusToNormal();
			parent.activity.finish();
			Intent intent = new Intent();
			if (parent.activity.orderFromCart)
				intent.setAction("toCart");
			else
				intent.setAction("toRestaurant");
			LocalBroadcastManager.getInstance(parent.activity).sendBroadcast(intent);
		}
	}
