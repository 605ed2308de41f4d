/*
 * Switches FoodNew's pager to the selected tab and keeps the cart bar and the price-increase badge
 * in step with it. Selecting tab 1 also logs an analytics event.
 */
package com.ralsario.activitys;

import android.view.View;

import com.ralsario.RalsarioApplication;

class TabSelectListener implements android.support.design.widget.TabLayout.OnTabSelectedListener {
	final FoodNew activity;

	TabSelectListener(FoodNew foodnew) {
		activity = foodnew;
	}

	@Override
	public void onTabSelected(android.support.design.widget.TabLayout.Tab tab) {
		int i = tab.getPosition();
		if (i == 1)
			com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "click_commenttab");
		// Tab 0 with the cart hidden (state 0) animates the cart in. Otherwise, whenever the state
		// is 1, even on tab 0, the cart animates out. The badge is shown or hidden alongside only
		// when the shop has addition foods.
		if (i == 0 && activity.cartVisibleState == 0) {
			activity.animateCartView(1);
			if (activity.hasAdditionFoods)
				activity.mIvPurchasePriceIncreases.setVisibility(View.VISIBLE);
		} else if (activity.cartVisibleState == 1) {
			activity.animateCartView(0);
			if (activity.hasAdditionFoods && activity.mIvPurchasePriceIncreases.getVisibility() == View.VISIBLE)
				activity.mIvPurchasePriceIncreases.setVisibility(View.GONE);
		}
		activity.mViewPager.setCurrentItem(i);
	}

	@Override
	public void onTabUnselected(android.support.design.widget.TabLayout.Tab tab) {
	}

	@Override
	public void onTabReselected(android.support.design.widget.TabLayout.Tab tab) {
	}
}
