/*
 * Handles the restaurant batch load for FoodNew. On success, the responses go to
 * handleRestaurantResponses and payment methods are requested after that. On error, code 130 shows
 * the no-network state, and code 17 shows a no-restaurant dialog answered by
 * NoRestaurantDialogListener. Any other code shows the given message as an error.
 */
package com.ralsario.activitys;

import com.ralsario.network.ListResultCallback;
import com.ralsario.util.DialogHelper;

import java.util.List;

class RestaurantLoadCallback implements ListResultCallback {
		final FoodNew activity;

		RestaurantLoadCallback(FoodNew foodnew) {
			activity = foodnew;
		}

		@Override
		public void onListError(int i, String s) {
			switch (i) {
			case 130:
				activity.requestLoading.statusToNoNetwork(true);
				break;

			case 17:
				DialogHelper.showSingleButtonDialog(activity, activity.getResources().getString(com.daojiagyttddrdesjgyh.R.string.no_restaurant),
						activity.getResources().getString(com.daojiagyttddrdesjgyh.R.string.i_know), new NoRestaurantDialogListener(this));
				break;

			default:
				activity.requestLoading.statusToOtherError(s, true);
				break;
			}
		}

		@Override
		public void onListLoaded(List<Object> list) {
			activity.handleRestaurantResponses(list);
			activity.loadPaymentMethods();
		}
	}
