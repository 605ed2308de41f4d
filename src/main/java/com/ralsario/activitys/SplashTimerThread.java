/*
 * Waits two seconds on its own thread, then cancels the activity's toast if one exists. An
 * interrupt only ends the wait early.
 */
package com.ralsario.activitys;

class SplashTimerThread extends Thread {
		final FoodNew activity;

		SplashTimerThread(FoodNew foodnew) {
			super();
			activity = foodnew;
		}

		@Override
		public void run() {
			try {
				sleep(2000L);
			}
			catch (InterruptedException interruptedexception) {
				interruptedexception.printStackTrace();
			}
			if (activity.toast != null)
				activity.toast.cancel();
		}
	}
