/*
 * Keeps the food group selection in step with list scrolling. After each scroll it reads the first
 * visible row and switches the fragment's current group to that row's "groupNum" when the row's
 * "g" key differs from the one recorded last time. It then records the row's position in
 * sectionCount and its key in searchKeyword, so the next call compares against them.
 */
package com.ralsario.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.ralsario.widget.RecyclerPauseOnScrollListener;

class FoodGroupScrollListener extends RecyclerPauseOnScrollListener {
	final FoodListFragment outerFragment;
	final LinearLayoutManager layoutManager;

	FoodGroupScrollListener(
			FoodListFragment foodlistfragment,
			LinearLayoutManager linearlayoutmanager) {
		outerFragment = foodlistfragment;
		layoutManager = linearlayoutmanager;
	}

	@Override
	public void onScrolled(RecyclerView recyclerview, int dx, int dy) {
		super.onScrolled(recyclerview, dx, dy);
		int firstVisibleItemPosition = layoutManager
				.findFirstVisibleItemPosition();
		// NO_POSITION means no row is shown, so nothing is compared or recorded on this call.
		if (firstVisibleItemPosition == RecyclerView.NO_POSITION) {
			return;
		}
		// Switch the selected group when the first visible item belongs to another group
		if (outerFragment.sectionCount != firstVisibleItemPosition
				&& !TextUtils.isEmpty(outerFragment.searchKeyword)
				&& !TextUtils.equals(
						String.valueOf(outerFragment.foodItems.get(
								firstVisibleItemPosition).get("g")),
						outerFragment.searchKeyword)) {
			// No switch happens when searchKeyword is empty or the first visible position is
			// unchanged; in that case the row's key is only recorded below.
			outerFragment
					.setCurrentGroup(((Integer) (outerFragment.foodItems
							.get(firstVisibleItemPosition).get("groupNum")))
							.intValue());
		}
		outerFragment.sectionCount = firstVisibleItemPosition;
		outerFragment.searchKeyword = String
				.valueOf(outerFragment.foodItems.get(firstVisibleItemPosition)
						.get("g"));
	}
}
