/*
 * Caches a sticky header's title and description views for SetMealMenuAdapter.
 */
package com.ralsario.adapter;

import android.widget.TextView;

class MenuHeaderViewHolder {
	TextView titleView, descView;
	final SetMealMenuAdapter adapter;
	MenuHeaderViewHolder(SetMealMenuAdapter adapter) {
		this.adapter = adapter;
	}
}
