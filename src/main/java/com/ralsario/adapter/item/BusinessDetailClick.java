/*
 * Click listener that passes its stored business details to the owning SearchRestaurantItem's
 * toggleMore, one listener per result row.
 */
package com.ralsario.adapter.item;

import android.view.View;

import com.ralsario.models.SearchBusinessDetails;

class BusinessDetailClick implements View.OnClickListener{
	final SearchRestaurantItem item;
	final SearchBusinessDetails details;
	
	BusinessDetailClick(SearchRestaurantItem item,SearchBusinessDetails details) {
		this.item = item;
		this.details = details;
	}
	@Override
	public void onClick(View v) {
		item.toggleMore(details);		
	}
}
