/*
 * Handles a RestaurantActivity dialog button by opening a screen to pick a city or an address,
 * both started with request code 1002 and the noAllowedReturn flag. Which screen opens depends on
 * the saved landmark's CityID.
 */
package com.ralsario.activitys;

import android.content.Intent;

import com.ralsario.util.LocationHelper;
import com.ralsario.widget.PublicDialog.OnSingleButtonClickListener;

class CityAddressDialogListener implements OnSingleButtonClickListener {
	final RestaurantActivity activity;
	CityAddressDialogListener(RestaurantActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSingleClick() {
		int defaultCityId = LocationHelper.getCurrentLandmark().CityID;
		// A CityID of 0 opens City with GpsLocationFailed set; any other value is stored in
		// activity.cityId and passed to HistoryAddressActivity.
		if (defaultCityId == 0) {
			Intent cities = new Intent(activity, City.class);
			cities.putExtra("GpsLocationFailed", true);
			cities.putExtra("noAllowedReturn", true);
			activity.startActivityForResult(cities, 1002);
		} else {
			activity.cityId = defaultCityId;
			Intent intent = new Intent(activity, HistoryAddressActivity.class);
			intent.putExtra("CityID", activity.cityId);
			intent.putExtra("noAllowedReturn", true);
			activity.startActivityForResult(intent, 1002);
		}
	}
}
