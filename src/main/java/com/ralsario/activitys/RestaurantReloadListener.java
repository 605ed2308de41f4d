/*
 * Retry hook for the loading view: a reload reruns RestaurantActivity's location check and load.
 */
package com.ralsario.activitys;

import com.ralsario.widget.RequestLoading;

class RestaurantReloadListener implements RequestLoading.ReLoading
{

	RestaurantReloadListener(RestaurantActivity activity)
	{
		super();
		this.activity = activity;
	}

	final RestaurantActivity activity;
	@Override
	public void reLoading()
	{
		activity.checkLocationAndLoad();
	}
}
