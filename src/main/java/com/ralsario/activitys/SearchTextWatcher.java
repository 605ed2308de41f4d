/*
 * Resets the search screen when the keyword field becomes empty. The hot words and their title
 * show again, the no-result view and the cart bar hide, and the adapter gets the cleared result
 * list. Non-empty text changes do nothing here.
 */
package com.ralsario.activitys;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
	
	final FoodSearchActivity activity;
	
	SearchTextWatcher(FoodSearchActivity foodsearchactivity) {
		activity = foodsearchactivity;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// The check reads the field's own text rather than the passed Editable.
		if(activity.keywordEditText.getText().length() == 0)
        {
        activity.hotWordList.setVisibility(View.VISIBLE);
        activity.hotSearchTitle.setVisibility(View.VISIBLE);
        activity.noResultLayout.setVisibility(View.GONE);
        activity.searchResults.clear();
        activity.adapter.updateData(activity.searchResults, activity.cart, activity.foodIds, activity.waterIds);
        activity.cartLayout.setVisibility(View.GONE);
        }
	}

	@Override
	public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
	}

	@Override
	public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
	}


	
}
