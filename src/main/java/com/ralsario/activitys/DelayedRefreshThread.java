/*
 * Waits 200 ms off the main thread, then posts message 2 so the activity's handler refreshes the
 * fragment for the selected tab. An interrupt skips the refresh.
 */
package com.ralsario.activitys;

/**
 * @package com.ralsario.activitys
 * @description 延迟200ms发送消息刷新界面
 */
class DelayedRefreshThread extends Thread {

	final SetMealMarketActivity activity;

	DelayedRefreshThread(SetMealMarketActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			sleep(200);
			activity.handler.sendEmptyMessage(2);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
