/*
 * Delayed step of the dropdown listener: selects the given position in the activity's filter view,
 * posted after the list scroll so the selection follows it.
 */
package com.ralsario.activitys;

class RestaurantSelectionRunnable implements Runnable
{

	RestaurantSelectionRunnable(RestaurantDropdownDismissListener parent, int position)
	{
		super();
		this.parent = parent;
		this.position = position;
	}
    final RestaurantDropdownDismissListener parent;
    final int position;

    @Override
    public void run()
    {
    	parent.activity.filtrateView.setSelection(position);
    }
}
