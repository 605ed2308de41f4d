/*
 * Retry hook for the home address loading widget; each retry reloads the address list from the
 * activity.
 */
package com.ralsario.activitys;

import com.ralsario.widget.RequestLoading.ReLoading;

class HomeAddressReloadListener implements ReLoading {
	final HomeAddressActivity activity;

	HomeAddressReloadListener(HomeAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void reLoading() {
		activity.loadAddressList();
	}

}
