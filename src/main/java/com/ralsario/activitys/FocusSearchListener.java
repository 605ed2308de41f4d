/*
 * Single-button dialog handler that gives input focus back to the search screen's keyword field
 * when the button is pressed.
 */
package com.ralsario.activitys;

import com.ralsario.widget.PublicDialog.OnSingleButtonClickListener;

class FocusSearchListener implements OnSingleButtonClickListener {
		
		final FoodSearchActivity activity;
		
		FocusSearchListener(FoodSearchActivity foodsearchactivity) {
			activity = foodsearchactivity;
		}

		@Override
		public void onSingleClick() {
			activity.keywordEditText.requestFocus();
		}
	}
