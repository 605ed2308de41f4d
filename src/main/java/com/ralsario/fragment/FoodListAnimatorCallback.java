/*
 * Passes the RecyclerView item animator's "animations finished" signal on to the
 * ItemRefreshListener given at construction.
 */
package com.ralsario.fragment;

import android.support.v7.widget.RecyclerView;

import com.ralsario.adapter.listener.ItemRefreshListener;

class FoodListAnimatorCallback implements RecyclerView.ItemAnimator.ItemAnimatorFinishedListener {
	final FoodListFragment fragment;
	final ItemRefreshListener listener;

	FoodListAnimatorCallback(final FoodListFragment foodlistfragment, final ItemRefreshListener i) {
		fragment = foodlistfragment;
		listener = i;
	}

	@Override
	public void onAnimationsFinished() {
		// The animator calls this once no animations are running. The listener is called without a
		// null check, so it must be non-null.
		listener.onAnimationsFinished();
	}
}
