/*
 * Reacts when the restaurant filter dropdown reports a position. Position -1 resets every filter's
 * TypeID and SubTypeID to 0, clears the adapter's filter tabs, hides the sticky filter bar and
 * reloads with request type 1. Any other position scrolls the list to the header item height and,
 * after a longer delay, selects that position in the filter view.
 */
package com.ralsario.activitys;

import java.util.Map;

import android.view.View;

import com.ralsario.listener.PositionCallback;

class RestaurantDropdownDismissListener implements PositionCallback
{

	RestaurantDropdownDismissListener(RestaurantActivity activity)
	{
		super();
		this.activity = activity;
	}

    final RestaurantActivity activity;

    @Override
    public void onPositionChanged(int position)
    {
        if (position == -1)
        {
            // 遍历所有的筛选项，恢复默认
            for (Map<String, Integer> map : activity.filterSelections)
            {
                map.put("TypeID", 0);
                map.put("SubTypeID", 0);
            }
            activity.restaurantAdapter.setFilterTabs(false, 0, "");
            activity.lin_filtrate.setVisibility(View.GONE);
            activity.requestType = 1;
            activity.loadData(false, activity.requestType, false);
        }
        else
        {
            // The scroll runs after 50 ms and the selection after 100 ms, so the selection follows
            // the scroll.
            activity.restaurantListView.postDelayed(new RestaurantDropdownScrollRunnable(this), 50);
            if (activity.filtrateView != null)
            {
            	activity.filtrateView.postDelayed(new RestaurantSelectionRunnable(this, position), 100);
            }
        }
    }
}
