/*
 * A Runnable that builds the analytics extras for a food action on the food list screen and
 * records them under one of four event codes, with GPS longitude and latitude. Every list starts
 * with device ID, app version, page code and user mobile. A non-addition then adds restaurant
 * name, area ID, restaurant ID and food name. An addition adds food name and quantity. The two
 * flags together pick the event code.
 */
package com.ralsario.fragment;

import android.text.TextUtils;

import com.ralsario.RalsarioApplication;
import com.ralsario.collect.Collect;
import com.ralsario.config.PageCodes;
import com.ralsario.models.DSFood;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DeviceInfo;
import com.ralsario.util.LocationHelper;

import java.util.ArrayList;
import java.util.List;

class FoodEventRecorder implements Runnable {
	final FoodListFragment fragment;
	final boolean isAddition;
	final DSFood food;
	final boolean isRecordEvent;

	FoodEventRecorder(final FoodListFragment foodlistfragment,
			final boolean flag, final DSFood dsfood, final boolean flag1) {
		fragment = foodlistfragment;
		isAddition = flag;
		food = dsfood;
		isRecordEvent = flag1;
	}

	public void run() {
		List extras = new ArrayList();
		extras.add(DeviceInfo.getDeviceId(RalsarioApplication.getInstance()));
		extras.add(AppUtils.getAppVersionInfo());
		extras.add(PageCodes.pageCode2);
		extras.add(TextUtils.isEmpty(AppUtils.getProfile().PersonalInformation.Mobile) ? ""
				: AppUtils.getProfile().PersonalInformation.Mobile);
		if (!isAddition) {
			// A null restaurant gives an empty string in each of its three slots, so a
			// non-addition list always has 8 entries and an addition list always has 6.
			extras.add(fragment.restaurant == null ? ""
					: fragment.restaurant.Name);
			extras.add(fragment.restaurant == null ? ""
					: (new StringBuilder())
							.append(fragment.restaurant.AreaID).toString());
			extras.add(fragment.restaurant == null ? ""
					: (new StringBuilder())
							.append(fragment.restaurant.RestaurantID)
							.toString());
			extras.add(food == null ? "" : food.Name);
		} else {
			extras.add(food == null ? "" : food.Name);
			// Quantity is turned into text through a StringBuilder; a null food leaves the slot
			// empty.
			extras.add(food == null ? "" : (new StringBuilder())
					.append(food.Quantity).toString());
		}
		// The two flags select the code: record and addition give "f-21", record only gives
		// "f-10", addition only gives "f-22", and neither gives "f-11".
		if (isRecordEvent) {
			if (isAddition)
				Collect.sharedInstance().recordEvent(
						"f-21",
						LocationHelper
								.getGpsCoordinate("gpsLongitude"),
						LocationHelper
								.getGpsCoordinate("gpsLatitude"), extras);
			else
				Collect.sharedInstance().recordEvent(
						"f-10",
						LocationHelper
								.getGpsCoordinate("gpsLongitude"),
						LocationHelper
								.getGpsCoordinate("gpsLatitude"), extras);
		} else if (isAddition)
			Collect.sharedInstance().recordEvent(
					"f-22",
					LocationHelper
							.getGpsCoordinate("gpsLongitude"),
					LocationHelper.getGpsCoordinate("gpsLatitude"), extras);
		else
			Collect.sharedInstance().recordEvent(
					"f-11",
					LocationHelper
							.getGpsCoordinate("gpsLongitude"),
					LocationHelper
							.getGpsCoordinate("gpsLatitude"), extras);
	}
}
