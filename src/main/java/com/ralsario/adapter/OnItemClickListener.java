/*
 * Callback for a tapped row that receives the row's view and its position.
 */
package com.ralsario.adapter;

import android.view.View;

public interface OnItemClickListener
{
	public void onItemClick(View view, int position);
}
