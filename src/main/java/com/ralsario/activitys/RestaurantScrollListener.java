/*
 * Tracks the restaurant list's vertical scroll and drives the page from it. The running offset in
 * the activity colours the navigation bar, swaps its icons and shows the sticky filter bar once
 * the header item has scrolled past. It also flags a network error when offline and starts loading
 * the next page near the end of the list.
 */
package com.ralsario.activitys;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralsario.util.DisplayUtils;
import com.ralsario.util.NetworkManager;
import com.ralsario.widget.RecyclerPauseOnScrollListener;
import com.daojiagyttddrdesjgyh.R;

class RestaurantScrollListener extends RecyclerPauseOnScrollListener
{
	RestaurantScrollListener(RestaurantActivity activity)
	{
		super();
		this.activity = activity;
	}

	final RestaurantActivity activity;

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy)
	{
		super.onScrolled(recyclerView, dx, dy);
		// scrollOffset is the running sum of the dy deltas, clamped at 0 so it never goes
		// negative.
		activity.scrollOffset += dy;
		activity.scrollOffset = activity.scrollOffset < 0 ? 0 : activity.scrollOffset;
		if (activity.scrollOffset <= activity.headerMinHeight)
		{
			// Within the header the ratio is (headerMinHeight - offset) / headerMinHeight. For
			// example, with headerMinHeight 200, offsets under 40 use the search icon on the
			// address background, and larger offsets use the plain icon on a transparent title.
			if (Math.abs((float) activity.scrollOffset - activity.headerMinHeight) / activity.headerMinHeight > 0.8F)
			{
				activity.navigation_bar_right_button.setImageResource(R.drawable.navigation_bar_search);
				activity.navigationBarTitle.setBackgroundResource(R.drawable.navigation_bar_bg_address);
			}
			else
			{
				activity.navigation_bar_right_button.setImageResource(R.drawable.search);
				activity.navigationBarTitle.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
			}
			// Alpha is pxToDp of twice the offset, clamped below at 0, over the fixed colour
			// 255,77,77.
			int alpha = DisplayUtils.pxToDp(activity.scrollOffset * 2);
			int color = Color.argb(alpha < 0 ? 0 : alpha, 255, 77, 77);
			activity.navigation_bar.setBackgroundColor(color);
		}
		else
		{
			activity.navigation_bar_right_button.setImageResource(R.drawable.search);
			activity.navigationBarTitle.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
			activity.navigation_bar.setBackgroundColor(activity.getResources().getColor(R.color.color_public_red));
		}

		// The sticky filter bar shows only once the offset reaches headerItemHeight and the bottom
		// bar is visible.
		if (activity.scrollOffset < activity.headerItemHeight || activity.layout_bar.getVisibility() == View.GONE)
		{
			activity.lin_filtrate.setVisibility(View.GONE);
		}
		else
		{
			activity.lin_filtrate.setVisibility(View.VISIBLE);
		}

		// 如果断网，显示网络异常界面
		if (!NetworkManager.isNetworkAvailable() && !activity.restaurantAdapter.networkError)
		{
			// networkError is set the first time an offline scroll is seen, so later offline
			// scrolls skip this branch. Starting a page load clears it again.
			activity.restaurantAdapter.networkError = true;
			activity.restaurantAdapter.setLoadingMoreState(false);
			return;
		}
		// 滑动到最后一个的前三个自动加载下一页数据
		int number = activity.restaurantAdapter.getItemCount() - 3;
		int lastVisItem = activity.layoutManager.findLastVisibleItemPosition();
		if (lastVisItem > number && dy > 0 && !activity.flagUnused
				&& activity.pageIndex < activity.totalPage)
		{
			// 如果网络连接失败，不请求数据
			if (!NetworkManager.isNetworkAvailable())
				return;
			// flagUnused is set before loadData, so later scroll events skip this branch until
			// something sets it back to false.
			activity.flagUnused = true;
			activity.restaurantAdapter.networkError = false;
			activity.restaurantAdapter.setLoadingMoreState(true);
			activity.requestType = 4;
			activity.loadData(false, activity.requestType, true);
		}
	}
}
