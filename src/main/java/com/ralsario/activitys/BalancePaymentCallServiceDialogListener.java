/*
 * Handles the buttons of the account-disabled dialog. The left button closes the payment screen
 * with result 100. The right button closes it, reloads cities from CityStore, looks up the current
 * landmark's city by its ID as a string, and dials that city's service phone.
 */
package com.ralsario.activitys;

import com.ralsario.cache.CityStore;
import com.ralsario.models.DSCity;
import com.ralsario.util.AppUtils;
import com.ralsario.util.LocationHelper;
import com.ralsario.widget.PublicDialog.OnButtonClickListener;

class BalancePaymentCallServiceDialogListener implements
		OnButtonClickListener {
	final BalancePaymentHandler owner;

	BalancePaymentCallServiceDialogListener(BalancePaymentHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onLeftClick() {
		owner.activity.setResult(100);
		owner.activity.finish();
	}

	@Override
	public void onRightClick() {
		owner.activity.finish();
		owner.activity.cities = CityStore.loadCities();
		DSCity city = (DSCity) owner.activity.cities
				.get(LocationHelper.getCurrentLandmark().CityID+"");
		AppUtils.callPhone(owner.activity, "tel:"+city.ServicePhone);
	}
}
