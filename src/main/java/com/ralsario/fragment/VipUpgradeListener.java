/*
 * Handles the dialog that leads from the food list to the VIP center. The left button logs an
 * event, starts VipCenterActivity with the from-food-list flag, restaurant ID and area, and saves
 * the cart state with false. The host activity stays open, so going back returns to the list.
 */
package com.ralsario.fragment;

import android.content.Intent;

import com.ralsario.RalsarioApplication;
import com.ralsario.activitys.VipCenterActivity;

class VipUpgradeListener implements com.ralsario.widget.PublicDialog.OnButtonClickListener {
	final FoodListFragment fragment;

	VipUpgradeListener(final FoodListFragment foodlistfragment) {
		fragment = foodlistfragment;
	}

	public void onLeftClick() {
		com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "ZhuanxiangcaiToVIP");
		Intent in = new Intent(fragment.activity, VipCenterActivity.class);
		in.putExtra("is_From_Food_List", true);
		// The restaurant ID comes from the activity's businessDetails, which must be non-null at
		// click time.
		in.putExtra("restaurantID", fragment.foodNew.businessDetails.RestaurantID);
		in.putExtra("currentArea", fragment.area);
		fragment.startActivity(in);
		fragment.foodNew.saveCartState(false);
	}

	public void onRightClick() {
	}
}
