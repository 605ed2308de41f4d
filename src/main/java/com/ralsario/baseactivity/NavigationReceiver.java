/*
 * Routes navigation broadcasts to the activity group it was built with, choosing a branch by the
 * intent's action string. The three navigation actions toRestaurant, toCart and toMy first call
 * restartSelf. They then switch tabs, either through onClick on a tab view or through
 * launchTabForClass with a fixed content id. Flags on the shared RalsaRioSession singleton are set
 * or cleared before the target page is shown. The badge actions only change the group's order
 * count and red dot views.
 */
package com.ralsario.baseactivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ralsario.activitys.Cart;
import com.ralsario.activitys.CartNotLoggedInActivity;
import com.ralsario.activitys.RestaurantActivity;
import com.ralsario.models.utils.RalsaRioSession;
import com.umeng.analytics.MobclickAgent;

class NavigationReceiver extends BroadcastReceiver {
	/**
	 * Group whose tabs, views, static currentTab and activity manager every branch reads or
	 * changes.
	 */
	final RalsarioActivityGroup group;

	NavigationReceiver(RalsarioActivityGroup group) {
		this.group = group;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (TextUtils.equals(intent.getAction(), "toRestaurant")) {
			group.restartSelf();
			// The restaurant page is asked to reload only when this extra is true. Both session
			// flags are cleared before reload() runs.
			if (intent.getBooleanExtra("freshRestaurantByAreaId", false)) {
				group.onClick(group.homeTab);
				// Looks up the page stored under contentActivity0. If the manager returns null,
				// the flags stay as they were and nothing reloads.
				RestaurantActivity restaursntActiivty = (RestaurantActivity) group.activityManager
						.getActivity("contentActivity0");
				if (restaursntActiivty != null) {
					RalsaRioSession.getInstance().isChangeGetRestaurantByLastAddress = false;
					RalsaRioSession.getInstance().isChangeLogin = false;
					restaursntActiivty.reload();
				}
			} else {
				group.onClick(group.homeTab);
			}
		} else if (TextUtils.equals(intent.getAction(), "toCart")) {
			MobclickAgent.onEvent(group.getApplicationContext(), "Click_OrderList");
			group.restartSelf();
			// currentTab is static and set first, so resetTabColors and highlightTab below both
			// mark tab 1.
			RalsarioActivityGroup.currentTab = 1;
			// Both outcomes use the same slot, contentActivity1. Only the logged-in path sets
			// isFreshCart before the cart page is launched.
			if (RalsaRioSession.getInstance().isLogined) {
				RalsaRioSession.getInstance().isFreshCart = true;
				group.launchTabForClass("contentActivity1", Cart.class);
			} else {
				group.launchTabForClass("contentActivity1",
						CartNotLoggedInActivity.class);
			}
			group.resetTabColors(RalsarioActivityGroup.currentTab);
			group.highlightTab(RalsarioActivityGroup.currentTab);
			group.clearOrderState();
		} else if (TextUtils.equals(intent.getAction(), "toMy")) {
			group.restartSelf();
			group.onClick(group.userTab);
		} else if (TextUtils.equals(intent.getAction(), "setOrderSize")) {
			// A missing extra reads as 0 and hides the badge, just as an explicit zero does. A
			// count of 3 shows the text "3".
			int count = intent.getIntExtra("todayOrder", 0);
			if (count == 0) {
				group.orderCountView.setVisibility(View.GONE);
			} else {
				group.orderCountView.setVisibility(View.VISIBLE);
				group.orderCountView.setText(count + "");
			}
		} else if (TextUtils.equals(intent.getAction(), "toLogin")) {
			// Unlike the other navigation branches, this one neither restarts the group nor
			// touches currentTab or the tab colours.
			group.launchTabForClass("contentActivity1",
					CartNotLoggedInActivity.class);
		} else if (TextUtils.equals(intent.getAction(), "showRedDot")) {
			// The dot is shown only while contentActivity2 is not the current tab. hidenRedDot
			// hides it without any such check.
			if (!group.isCurrentTab("contentActivity2")) {
				group.redDotView.setVisibility(View.VISIBLE);
			}
		} else if (TextUtils.equals(intent.getAction(), "hidenRedDot")) {
			group.redDotView.setVisibility(View.GONE);
		}
	}
}
