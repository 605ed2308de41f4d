/*
 * Click listener that adds its tag to the item's expandedPositions if absent, or removes it if
 * present, then asks the item's listener to refresh.
 */
package com.ralsario.adapter.item;

import android.view.View;

class ToggleTagClick implements View.OnClickListener{
	final SearchRestaurantItem item;
	String tag;
	public ToggleTagClick(SearchRestaurantItem item,String tag) {
		this.item = item;
		this.tag = tag;
	}
	@Override
	public void onClick(View v) {
		if (!item.expandedPositions.contains(tag)){
			item.expandedPositions.add(tag);
			
		}else{
			item.expandedPositions.remove(tag);
		}
		item.listener.refresh();
	}
}
