/*
 * A concrete class with empty click, child-click and checked-change handlers and long-click
 * handlers that return false, so a subclass overrides only the events it needs.
 */
package com.ralsario.listener;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

public class ItemClickCallbacks
{
	public boolean onViewItemLongClick(View view, int position)
	{
		return false;
	}

	public boolean onGroupChildLongClick(ViewGroup groupView, View view, int groupPosition)
	{
		return false;
	}

	public void onViewItemClick(View view, int position)
	{
	}

	public void onGroupChildClick(ViewGroup groupView, View view, int groupPosition)
	{
	}

	public void onCheckedChange(CompoundButton buttonView, int position, boolean isChecked)
	{
	}
}
