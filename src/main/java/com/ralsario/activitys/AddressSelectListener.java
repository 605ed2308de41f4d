/*
 * Handles the actions of a three-action prompt tied to one chosen address on the home address
 * screen. The second action records tracking and analytics events, then stores the address. It
 * tells the restaurant list to reload for the new area through a local broadcast and returns to
 * the main activity group. The third action only logs an analytics event, and the first does
 * nothing.
 */
package com.ralsario.activitys;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.ralsario.RalsarioApplication;
import com.ralsario.config.PageCodes;
import com.ralsario.baseactivity.RalsarioActivityGroup;
import com.ralsario.collect.Collect;
import com.ralsario.models.DSAddressItem;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DeviceInfo;
import com.ralsario.util.LocationHelper;
import com.ralsario.util.TripleActionListener;

import java.util.ArrayList;
import java.util.List;

class AddressSelectListener implements TripleActionListener {
	/**
	 * Screen that showed the prompt; it supplies the context for storage, broadcast and
	 * navigation.
	 */
	final HomeAddressActivity activity;
	/**
	 * Address this prompt was built for; the second action stores it.
	 */
	final DSAddressItem item;

	AddressSelectListener(HomeAddressActivity activity, DSAddressItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onSecondAction() {
		// Extra event fields, in this order: device id, app version, the profile's mobile number
		// and the blank page code.
		List<String> otherArgs = new ArrayList<String>();
		otherArgs.add(DeviceInfo.getDeviceId(RalsarioApplication.getInstance()));
		otherArgs.add(AppUtils.getAppVersionInfo());
		otherArgs.add(AppUtils.getProfile().PersonalInformation.Mobile);
		otherArgs.add(PageCodes.blankCodeV);
		// The longitude and latitude are read from LocationHelper, not from the chosen address.
		Collect.sharedInstance().recordEvent(
				"f-66",
				LocationHelper
						.getGpsCoordinate("gpsLongitude"),
				LocationHelper
						.getGpsCoordinate("gpsLatitude"),
				otherArgs);
		// 友盟
		com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(),
				" ClickGuangguangSwitchAdress");
		// Both stores are written before the broadcast, so a receiver that reads the stored
		// address on receipt gets the new one.
		LocationHelper.saveLandmarks(activity.getApplicationContext(), item);
		AppPrefs.saveAddressItem(item);
		Intent temp = new Intent();
		temp.setAction("toRestaurant");
		temp.putExtra("freshRestaurantByAreaId", true);
		// Only receivers in this app registered for the action "toRestaurant" get this intent; the
		// extra asks them to refresh by area id.
		LocalBroadcastManager.getInstance(activity).sendBroadcast(temp);
		Intent intent = new Intent(activity, RalsarioActivityGroup.class);
		activity.startActivity(intent);
	}

	@Override
	public void onThirdAction() {
		// 友盟
		com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), " ClickGuangguang");
	}

	@Override
	public void onFirstAction() {

	}

}
