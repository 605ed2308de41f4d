/*
 * Handles the dialog that leads from the food list to the VIP center. The left button logs an
 * event, starts VipCenterActivity with the from-food-list flag, restaurant ID and current area,
 * saves the cart state with false, and finishes the host activity. The right button does nothing.
 */
package com.ralsario.fragment;

import android.content.Intent;

import com.ralsario.RalsarioApplication;
import com.ralsario.activitys.VipCenterActivity;
import com.ralsario.widget.PublicDialog;

class VipUpgradeFinishListener implements PublicDialog.OnButtonClickListener {
	final FoodListFragment fragment;

	VipUpgradeFinishListener(final FoodListFragment foodlistfragment) {
		fragment = foodlistfragment;
	}

	public void onLeftClick() {
		com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "ZhuanxiangcaiToVIP");
		Intent in = new Intent(fragment.activity, VipCenterActivity.class);
		in.putExtra("is_From_Food_List", true);
		// Reads the restaurant ID from the activity's businessDetails, which must be non-null when
		// the button is pressed.
		in.putExtra("restaurantID", fragment.foodNew.businessDetails.RestaurantID);
		in.putExtra("currentArea", fragment.area);
		fragment.startActivity(in);
		fragment.foodNew.saveCartState(false);
		// Finishing after the new activity starts closes the food list, so going back from the VIP
		// center does not return to it.
		fragment.activity.finish();
	}

	public void onRightClick() {
	}
}
