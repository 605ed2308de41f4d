/*
 * Reacts to a three-choice prompt shown from the order review screen. The first choice does
 * nothing. The second saves the held address as the current landmark and sends a local refresh
 * broadcast. The third reopens address selection by replaying a click on the activity's address
 * layout. Both active choices also log an analytics event.
 */
package com.ralsario.activitys;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.ralsario.RalsarioApplication;
import com.ralsario.models.DSAddressItem;
import com.ralsario.util.LocationHelper;
import com.ralsario.util.TripleActionListener;

class AddressSwitchCallback implements TripleActionListener {
    final ReviewOrderActivity activity;
    final DSAddressItem address;

    AddressSwitchCallback(ReviewOrderActivity activity, DSAddressItem address) {
        this.activity = activity;
        this.address = address;
    }

	@Override
	public void onFirstAction() {
	}

	@Override
	public void onSecondAction() {

		com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(),
				" ClickGuangguangSwitchAdress");
		LocationHelper.saveLandmarks(activity.getApplicationContext(), address);

		// The landmark is saved before the broadcast is sent, so any receiver that reads the
		// stored landmark already sees the new address.
		Intent intent = new Intent();
		intent.setAction("toRestaurant");
		intent.putExtra("freshRestaurantByAreaId", true);
		LocalBroadcastManager.getInstance(activity)
				.sendBroadcast(intent);
	}

	@Override
	public void onThirdAction() {

		activity.onClick(activity.mAddressLayout);
		com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), " ClickGuangguang");
	}
}
