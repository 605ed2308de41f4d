/*
 * Scroll step for type selection: moves the list by headerItemHeight minus scrollOffset so the
 * offset lands on the header item height.
 */
package com.ralsario.activitys;

class RestaurantScrollRunnable implements Runnable
{

	RestaurantScrollRunnable(RestaurantTypeSelectListener parent)
	{
		super();
		this.parent = parent;
	}
	
	final RestaurantTypeSelectListener parent;
	@Override
	public void run()
	{
		int itemOffset = parent.activity.headerItemHeight - parent.activity.scrollOffset;
		parent.activity.restaurantListView.scrollBy(0, itemOffset);
	}
}
