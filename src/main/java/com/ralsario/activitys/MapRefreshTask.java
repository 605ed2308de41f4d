/*
 * Runs on a Timer thread and only sends a message with what 1 to the map activity's mainHandler,
 * so the work is done on that handler's thread.
 */
package com.ralsario.activitys;

import android.os.Message;

import java.util.TimerTask;

class MapRefreshTask extends TimerTask {

	final RalsaRioMapActivity activity;

	MapRefreshTask(RalsaRioMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Message message = new Message();
		message.what = 1;
		activity.mainHandler.sendMessage(message);
	}

}
