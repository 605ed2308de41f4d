/*
 * Behaves the same as CityAddressDialogListener: a click opens a city or address picker for
 * RestaurantActivity with request code 1002 and noAllowedReturn set.
 */
package com.ralsario.activitys;

import android.content.Intent;

import com.ralsario.util.LocationHelper;
import com.ralsario.widget.PublicDialog.OnSingleButtonClickListener;

class CitySelectDialogListener implements OnSingleButtonClickListener {
	final RestaurantActivity activity;

	CitySelectDialogListener(RestaurantActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSingleClick() {
		int defaultCityId = LocationHelper.getCurrentLandmark().CityID;
		// With no city in the saved landmark (CityID 0), the City picker opens with
		// GpsLocationFailed; otherwise HistoryAddressActivity opens for that city.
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
