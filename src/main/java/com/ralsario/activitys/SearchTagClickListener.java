/*
 * Click listener bound to one fixed keyword. A click runs performSearch with that keyword.
 */
package com.ralsario.activitys;

import android.view.View;

class SearchTagClickListener implements android.view.View.OnClickListener {

	final String keyword;
	final FoodSearchActivity activity;

	SearchTagClickListener(FoodSearchActivity foodsearchactivity, String keyword2) {
		activity = foodsearchactivity;
		keyword = keyword2;
	}

	@Override
	public void onClick(View view) {
		activity.performSearch(keyword);
	}
}
