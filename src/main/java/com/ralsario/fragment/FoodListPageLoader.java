/*
 * A Runnable that sets the food adapter's load state to 1, so that change can be queued as a task.
 */
package com.ralsario.fragment;

class FoodListPageLoader implements Runnable {
	final FoodListFragment fragment;

	FoodListPageLoader(final FoodListFragment foodlistfragment) {
		fragment = foodlistfragment;
	}

	public void run() {
		fragment.foodAdapter.setLoadState(1);
	}
}
