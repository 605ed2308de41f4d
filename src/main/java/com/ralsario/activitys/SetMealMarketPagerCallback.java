/*
 * Receives the pager's data request. Code 130 shows the no-network state, and other errors are
 * posted to the pager handler with the error code as the message what. A non-empty result is
 * processed on a new thread by PagerDataRunnable.
 */
package com.ralsario.activitys;

import android.os.Message;

import com.ralsario.network.ListResultCallback;

import java.util.List;

/**
 * @package com.ralsario.activitys 数据加载的回调
 */
class SetMealMarketPagerCallback implements ListResultCallback {

	final SetMealMarketFragmentPager pager;

	SetMealMarketPagerCallback(SetMealMarketFragmentPager pager) {
		super();
		this.pager = pager;
	}

	@Override
	public void onListError(int error_code, String error_message) {
		// 130: 无网络
		if (error_code == 130) {
			pager.loading.statusToNoNetwork(true);
		} else {
			Message msg = pager.handler.obtainMessage();
			// Because the error code becomes what, any code other than 0 reaches the handler's
			// error branch; a code of 0 would be taken as success.
			msg.what = error_code;
			pager.handler.sendMessage(msg);
		}
	}

	@Override
	public void onListLoaded(List<Object> list) {
		// 加载成功
		if (list == null || list.size() == 0) {
			// Nothing to build menus from: the pager shows its error state instead.
			onListError(-1, null);
			return;
		}
		new Thread(new PagerDataRunnable(this, list)).start();
	}

}
