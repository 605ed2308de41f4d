/*
 * Sleeps one second and then, unless back was pressed, posts message 1 to the splash activity's
 * handler to navigate.
 */
package com.ralsario;

import com.ralsario.util.DebugLog;

class SplashThread extends Thread {
	final RalsaRioApp activity;
	SplashThread(RalsaRioApp _activity) {
		super();
		activity = _activity;
	}
	
	@Override
	public void run() {
		try {
			DebugLog.log("sleep()");
			sleep(1000);
			if (!activity.backPressed) {
				activity.handler.sendEmptyMessage(1);
			}
		} catch (InterruptedException e) {
			// An interrupt skips the message, leaving the splash screen open.
			e.printStackTrace();
		}
	}
}
