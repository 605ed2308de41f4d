/*
 * A Runnable that calls the food list fragment's scrollToHighlight, so that scroll can be queued
 * as a task.
 */
package com.ralsario.fragment;

class FoodListLoadRunnable implements Runnable {

	final FoodListFragment fragment;

	FoodListLoadRunnable(final FoodListFragment foodlistfragment) {
		fragment = foodlistfragment;
	}

	public void run() {
		fragment.scrollToHighlight();
	}
}
