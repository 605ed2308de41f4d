/*
 * Scrolls the restaurant list by headerItemHeight minus scrollOffset so the tracked offset lands
 * on the header item height. For example, 300 and 120 scroll down 180 px, and a negative gap
 * scrolls up.
 */
package com.ralsario.activitys;

class RestaurantDropdownScrollRunnable implements Runnable
{

	RestaurantDropdownScrollRunnable(RestaurantDropdownDismissListener parent)
	{
		super();
		this.parent = parent;
	}
    final RestaurantDropdownDismissListener parent;

    @Override
	public void run()
    {
        int itemOffset = parent.activity.headerItemHeight - parent.activity.scrollOffset;
        parent.activity.restaurantListView.scrollBy(0, itemOffset);
    }
}
