/*
 * Receives location broadcasts for RestaurantActivity. A success with a landmark CityID of 0 shows
 * a location error with empty text, and any other success goes on to checkLocationAndLoad(). A
 * failure calls onLocationDenied().
 */
package com.ralsario.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ralsario.util.LocationHelper;

class RestaurantLocationReceiver extends BroadcastReceiver
{

	RestaurantLocationReceiver(RestaurantActivity activity)
	{
		super();
		this.activity = activity;
	}

	final RestaurantActivity activity;

	@Override
	public void onReceive(Context context, Intent intent)
	{
		String action = intent.getAction();
		// TextUtils.equals accepts a null action, which matches neither branch and is ignored.
		if (TextUtils.equals(action, "actionLocationSucceed"))
		{
			if (LocationHelper.getLastLandmark().CityID == 0)
			{
				activity.showLocationError("");
			}
			else
			{
				activity.checkLocationAndLoad();
			}
		}
		else if (TextUtils.equals(action, "actionLocationFail"))
		{
			activity.onLocationDenied();
		}
	}

}
