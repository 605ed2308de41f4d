/*
 * Opens the restaurant listing or menu that a clicked coupon applies to, after logging an
 * analytics event and marking the order source in the session. The limit matching the current
 * landmark's area decides the target, and the coupon's limits are kept on the adapter in
 * applyLimits.
 */
package com.ralsario.adapter;

import android.content.Intent;
import android.view.View;

import com.ralsario.RalsarioApplication;
import com.ralsario.activitys.FoodNew;
import com.ralsario.config.AnalyticsEvents;
import com.ralsario.models.CouponApplyLimit;
import com.ralsario.models.DSCouponItem;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.LocationHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.Iterator;

class UseCouponClickListener implements View.OnClickListener {

	final MyCouponAdapter adapter;
	final int position;

	UseCouponClickListener(MyCouponAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {

		MobclickAgent.onEvent(RalsarioApplication.getInstance(),"Click_UseMyCoupon");
		RalsaRioSession.getInstance().OrderConversion_Type = "FromMyCoupon";

		adapter.applyLimits = adapter.displayedItems.get(position).ApplyLimit;
		if (adapter.applyLimits != null && adapter.applyLimits.size() >= 1) {
			for (CouponApplyLimit limit : adapter.applyLimits) {
				if (Integer.parseInt(limit.AreaID) == LocationHelper
						.getCurrentLandmark().AreaId) {
					// Ids are comma separated: "12" opens FoodNew for restaurant 12, "-1" opens
					// the full listing, and "12,15" opens the listing filtered to those ids in
					// this area.
					String[] restaurantIds = limit.RestaurantIDs.split(",");
					if (restaurantIds.length <= 1) {
						if (Integer.parseInt(restaurantIds[0]) == -1) {
							adapter.startRestaurantPage(0, false, "", "");
						} else {
						    AnalyticsEvents.emptyValue = "coupon";
							Intent intent = new Intent(adapter.context,
									FoodNew.class);
							intent.putExtra("restaurantID",
									Integer.parseInt(restaurantIds[0]));
							intent.putExtra("AreaID",
									Integer.parseInt(limit.AreaID));
							intent.putExtra("CityID", LocationHelper
									.getCurrentLandmark().CityID);
							adapter.context.startActivity(intent);
						}
					} else {
						adapter.startRestaurantPage(1, false, limit.AreaID,
								limit.RestaurantIDs);
					}
					return;
				}
			}
			// No limit matches the current area, so the listing opens with the flag set to true.
			adapter.startRestaurantPage(1, true, "", "");
		} else {
			// 全站
			adapter.startRestaurantPage(0, false, "", "");
			// Only the site-wide branch finishes the activity.
			adapter.activity.finish();
		}
	}
}
