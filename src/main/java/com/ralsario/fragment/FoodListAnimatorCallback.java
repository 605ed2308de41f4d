package com.ralsario.fragment;

import android.support.v7.widget.bt;

import com.ralsario.adapter.listener.ItemRefreshListener;

class FoodListAnimatorCallback extends bt {
	final FoodListFragment fragment;
	final ItemRefreshListener listener;

	FoodListAnimatorCallback(final FoodListFragment foodlistfragment, final ItemRefreshListener i) {
		fragment = foodlistfragment;
		listener = i;
	}

	/**
	 * Only relays the notification to the listener given at construction.
	 */
	@Override
	public void a() {
		listener.onAnimationsFinished();
	}
}
