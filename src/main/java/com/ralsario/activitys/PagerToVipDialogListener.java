/*
 * Handles a two-button dialog shown by the pager. The left button logs an analytics event and
 * opens VipCenterActivity with a from-food-list flag, the restaurant ID and the current area. The
 * right button does nothing.
 */
package com.ralsario.activitys;

import android.content.Intent;

import com.ralsario.RalsarioApplication;
import com.ralsario.widget.PublicDialog.OnButtonClickListener;

/**
 * @package com.ralsario.activitys
 */
class PagerToVipDialogListener implements OnButtonClickListener {

	final SetMealMarketFragmentPager pager;

	PagerToVipDialogListener(SetMealMarketFragmentPager pager) {
		super();
		this.pager = pager;
	}

	@Override
	public void onRightClick() {
	}

	@Override
	public void onLeftClick() {
		com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "ZhuanxiangcaiToVIP");
		Intent intent = new Intent(pager.context, VipCenterActivity.class);
		intent.putExtra("is_From_Food_List", true);
		intent.putExtra("restaurantID", pager.restaurant.businessDetails.RestaurantID);
		intent.putExtra("currentArea", pager.area);
		pager.startActivity(intent);
	}
}
