/*
 * Opens the detail page of a tapped food list item. Taps the fragment judges too frequent are
 * ignored. The item's "id" is stored as the session's foodID, and the item counts as an H5 product
 * when the fragment's waterMap has that ID as a key. The countdown tag is read from the item view
 * and passed, with the item's image view, to openFoodDetail.
 */
package com.ralsario.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsario.models.utils.RalsaRioSession;
import com.daojiagyttddrdesjgyh.R;
import com.ralsario.util.DebugLog;

import java.util.Map;

class FoodListItemClickListener implements com.ralsario.adapter.ItemClickListener {
	final FoodListFragment fragment;

	FoodListItemClickListener(final FoodListFragment foodlistfragment) {
		fragment = foodlistfragment;
	}

	@Override
	public void onItemClick(View v, int position) {
		if (fragment.isClickTooFrequent()) {
			return;
		}
		// Each adapter data entry is a map, and its "id" value must be a String or the cast fails.
		Map map = (Map) fragment.foodAdapter.data.get(position);
		RalsaRioSession.getInstance().foodID = (String) map.get("id");
		boolean isH5Product = false;
		// Only the key's presence in waterMap matters; its mapped value is not read.
		if (fragment.waterMap.containsKey(RalsaRioSession.getInstance().foodID)) {
			isH5Product = true;
		} else {
			isH5Product = false;
		}
		// The tapped item's image view is kept on the fragment as shopImage and also passed to
		// openFoodDetail.
		fragment.shopImage = (ImageView) v
				.findViewById(R.id.businessplan);
		// a tag of 1 marks an item with a countdown
		boolean isCountdown = (Integer) ((TextView) v
				.findViewById(R.id.tv_time_countdown_tag)).getTag() == 1 ? true
				: false;
		DebugLog.log("tag = " + (Integer) ((TextView) v
				.findViewById(R.id.tv_time_countdown_tag)).getTag());
		fragment.openFoodDetail(isH5Product, RalsaRioSession.getInstance().foodID,
				fragment.shopImage, isCountdown);
	}
}
