/*
 * Handles the two-button dialog shown when an unfinished order already exists. The left button
 * only closes the dialog. The right button logs an analytics event and sends a local broadcast
 * with action "toCart" to whatever receiver is registered for that action.
 */
package com.ralsario.activitys;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.ralsario.widget.PublicDialog.OnButtonClickListener;

class CreateOrderRepeatListener implements OnButtonClickListener {
    final CreateOrderCallback owner;

    CreateOrderRepeatListener(CreateOrderCallback owner) {
        this.owner = owner;
    }

	@Override
	public void onLeftClick() {
		// nothing to do
	}
	
	@Override
	public void onRightClick() {
		com.umeng.analytics.MobclickAgent.onEvent(owner.activity, "CreateOrder_RepeatClick");

		Intent intent = new Intent();
		intent.setAction("toCart");
		LocalBroadcastManager.getInstance(owner.activity).sendBroadcast(intent);
	}
}
