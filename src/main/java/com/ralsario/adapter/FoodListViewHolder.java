/*
 * RecyclerView holder for RalsaRioFoodListAdapter rows that wraps the item view and keeps the
 * owning adapter.
 */
package com.ralsario.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RalsaRioFoodListAdapter的ViewHolder
 */
class FoodListViewHolder extends RecyclerView.ViewHolder {
	final RalsaRioFoodListAdapter adapter;
	FoodListViewHolder(RalsaRioFoodListAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
	}
}
