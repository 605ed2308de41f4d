/*
 * Opens the dish detail for a tapped search result. It first hides the keyboard, then tells the
 * detail view whether the item is a water-bar item and whether its row shows a countdown tag.
 */
package com.ralsario.activitys;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsario.models.DSFood;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.KeyboardUtils;
import com.daojiagyttddrdesjgyh.R;

class SearchItemClickListener implements android.widget.AdapterView.OnItemClickListener {
		
		final FoodSearchActivity activity;
		
		SearchItemClickListener(FoodSearchActivity foodsearchactivity) {
			activity = foodsearchactivity;
		}

		@Override
		public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
		{
			boolean countdown = true;
			// The click is ignored when clicks are not allowed, when there are no results, or when
			// the position is past the last result; for example, with 3 results only positions 0
			// to 2 pass.
			if(activity.isClickAllowed() && !activity.searchResults.isEmpty() && i <= -1 + activity.searchResults.size())
			{
				DSFood dsfood = (DSFood)activity.searchResults.get(i);
				// The FoodID is stored in the session as a string and reused for the water-item
				// lookup and for openDishInfo.
				RalsaRioSession.getInstance().foodID = (new StringBuilder(String.valueOf(dsfood.FoodID))).toString();
				boolean isWaterItem;
				if(activity.waterItems.containsKey(RalsaRioSession.getInstance().foodID))
					isWaterItem = true;
				else
					isWaterItem = false;
				ImageView imageview = (ImageView)view.findViewById(R.id.businessplan);
				KeyboardUtils.hideKeyboard(activity);
				// The countdown tag must hold an Integer. Only a value of 1 keeps countdown true.
				if(((Integer)((TextView)view.findViewById(R.id.tv_time_countdown_tag)).getTag()).intValue() != 1)
					countdown = false;
				activity.openDishInfo(isWaterItem, RalsaRioSession.getInstance().foodID, imageview, countdown);
			}
		}
	}
