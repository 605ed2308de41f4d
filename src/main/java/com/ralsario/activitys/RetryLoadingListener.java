/*
 * Hooks the RequestLoading retry of RestaurantSelection: each reLoading call runs loadRestaurants
 * again.
 */
package com.ralsario.activitys;

import com.ralsario.widget.RequestLoading.ReLoading;

class RetryLoadingListener implements ReLoading {
	final RestaurantSelection selection;
	RetryLoadingListener(RestaurantSelection selection) {
		this.selection = selection;
	}

	@Override
	public void reLoading() {
		selection.loadRestaurants();
	}
}
