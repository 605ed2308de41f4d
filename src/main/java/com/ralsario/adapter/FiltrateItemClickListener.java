/*
 * Handles a tap on one filter sub-item row: logs an analytics event, then passes the adapter's
 * selectedIndex and this row's position to the adapter's listener.
 */
package com.ralsario.adapter;

import android.view.View;

import com.ralsario.RalsarioApplication;

class FiltrateItemClickListener implements View.OnClickListener {
	final FiltrateSubItemAdapter adapter;
	final int position;

	FiltrateItemClickListener(FiltrateSubItemAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(),
				"Click_HomeSiftClass2");
		adapter.listener.MonItemClick(adapter.selectedIndex, position);
	}
}
