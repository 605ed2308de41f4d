/*
 * Main-thread handler for SetMealMarketActivity, built on WeakHandler. Message 1 recalculates the
 * tab indicator width, and message 2, posted by DelayedRefreshThread, refreshes the selected tab's
 * fragment. Other codes are ignored.
 */
package com.ralsario.activitys;

import android.os.Message;

import com.ralsario.common.WeakHandler;

/**
 * @package com.ralsario.activitys
 * @description 处理 SetMealMarketActivity 的消息
 */
class SetMealMarketHandler extends WeakHandler<SetMealMarketActivity> {

	public SetMealMarketHandler(SetMealMarketActivity reference) {
		super(reference);
	}

	@Override
	protected void onMessage(SetMealMarketActivity activity, Message msg) {
		switch (msg.what) {
			case 1:
				// 动态改变指示器的长度
				activity.updateIndicatorWidth(0);
				break;
			case 2:
				// 根據當前選中的tab 切換界面
				activity.refreshCurrentFragment();
				break;
		}
	}

}
