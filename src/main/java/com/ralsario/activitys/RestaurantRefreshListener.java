/*
 * Connects the pull-to-refresh layout to RestaurantActivity. The bottom bar is hidden while the
 * status is 1 and shown for status 0 or when a refresh completes. Each refresh reloads the list.
 */
package com.ralsario.activitys;

import android.view.View;

import com.ralsario.widget.pullrefreshlayout.CircleRefreshLayout;

class RestaurantRefreshListener implements CircleRefreshLayout.OnCircleRefreshListener
{

	RestaurantRefreshListener(RestaurantActivity activity)
	{
		super();
		this.activity = activity;
	}

	final RestaurantActivity activity;

	@Override
	public void completeRefresh()
	{
		activity.layout_bar.setVisibility(View.VISIBLE);
	}

	@Override
	public void refreshing()
	{
		// The tracked scroll offset restarts at 0 for the refreshed list. Request type 4 is used
		// when a filter is selected and type 1 otherwise.
		activity.scrollOffset = 0;
		if (activity.hasFilterSelected())
		{
			activity.requestType = 4;
		}
		else
		{
			activity.requestType = 1;
		}
		activity.loadData(true, activity.requestType, false);
	}

	@Override
	public void refreshStatus(int status, int arg)
	{
		if (status == 1)
		{
			// 隐藏下面的bar
			activity.layout_bar.setVisibility(View.GONE);
		}
		else if (status == 0)
		{
			// 显示下面的bar
			activity.layout_bar.setVisibility(View.VISIBLE);
		}
	}

}
