/*
 * Applies a filter choice in RestaurantActivity. It logs an analytics event, schedules the list
 * scroll, copies the chosen entry's TypeID and SubTypeID into selectedFilter, updates the tab
 * selection and reloads with request type 4. Choosing offset 1 while the filter name is the
 * nearest-distance label logs a second event.
 */
package com.ralsario.activitys;

import android.text.TextUtils;

import com.ralsario.RalsarioApplication;
import com.ralsario.listener.ValueChangeCallback;
import com.umeng.analytics.MobclickAgent;

class RestaurantTypeSelectListener implements ValueChangeCallback
{
	final RestaurantActivity activity;

	RestaurantTypeSelectListener(RestaurantActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void onValuesChanged(int offset, int oldPosition, int newPosition)
	{
		MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Step1ForOrdering");
		// The scroll is posted before the updates below but runs 50 ms later.
		activity.restaurantListView.postDelayed(new RestaurantScrollRunnable(this), 50);
		activity.selectedFilterIndex = offset;
		// offset indexes filterSelections, so it must be a valid position in that list.
		activity.selectedFilter.put("TypeID", activity.filterSelections.get(offset).get("TypeID"));
		activity.selectedFilter.put("SubTypeID", activity.filterSelections.get(offset).get("SubTypeID"));
		activity.updateFilterSelection(oldPosition, newPosition);
		activity.requestType = 4;
		activity.loadData(false, activity.requestType, false);
		// 友盟统计选择筛选项的事件
		if (offset == 1 && TextUtils.equals(activity.getFilterName(), "距离最近"))
		{
			MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Click_SelectionDistance");

		}
	}
}
