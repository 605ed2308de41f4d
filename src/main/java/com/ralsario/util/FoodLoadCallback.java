/*
 * Receives the batched restaurant-data responses and passes them on to RestaurantFoodHelper. It
 * also passes the activity, food IDs, quantities, area and city that were captured when the
 * callback was built.
 */
package com.ralsario.util;

import android.app.Activity;

import com.ralsario.network.ListResultCallback;
import com.ralsario.widget.PublicDialog.OnSingleButtonClickListener;
import com.daojiagyttddrdesjgyh.R;

import java.util.List;

final class FoodLoadCallback implements ListResultCallback {
	final Activity activity;
	/**
	 * Parallel to quantities: entry i of each list describes the same requested item.
	 */
	final List foodIds;
	final List quantities;
	final String areaId;
	final String cityId;

	FoodLoadCallback(Activity activity, List foodIds, List quantities, String areaId, String cityId) {
		this.activity = activity;
		this.foodIds = foodIds;
		this.quantities = quantities;
		this.areaId = areaId;
		this.cityId = cityId;
	}

	@Override
	public void onListLoaded(List<Object> responeses) {
		RestaurantFoodHelper.onRestaurantDataLoaded(responeses, activity, foodIds, quantities, areaId, cityId);
	}

	@Override
	public void onListError(int statusCode, String statusMsg) {
		// Only status 17 is handled, with a single-button dialog that has no click listener. Any
		// other error code is ignored.
		switch (statusCode) {
		// no restaurant
		case 17:
			DialogHelper.showSingleButtonDialog(activity,
					activity.getResources().getString(R.string.no_restaurant),
					activity.getResources().getString(R.string.i_know), (OnSingleButtonClickListener) null);
			break;
		}
	}
}
