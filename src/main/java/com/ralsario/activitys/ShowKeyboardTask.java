/*
 * Timer task that asks the input method manager to show the soft keyboard for the search keyword
 * field, with flags 0.
 */
package com.ralsario.activitys;

import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {

	final FoodSearchActivity activity;

	ShowKeyboardTask(FoodSearchActivity foodsearchactivity) {
		super();
		activity = foodsearchactivity;
	}

	@Override
	public void run() {
		((InputMethodManager) activity.getSystemService("input_method")).showSoftInput(activity.keywordEditText, 0);
	}
}
