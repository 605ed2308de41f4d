/*
 * Main-thread side of the pager's loading. What 0, posted by PagerDataRunnable, builds menus,
 * binds the adapter and shows normal content. Any other what is treated as an error code, turned
 * into text by the session and shown in the loading view.
 */
package com.ralsario.activitys;

import android.os.Message;

import com.ralsario.common.WeakHandler;
import com.ralsario.models.utils.RalsaRioSession;

/**
 * @package com.ralsario.activitys 处理套餐的消息
 */
class SetMealMarketPagerHandler extends WeakHandler<SetMealMarketFragmentPager> {

	public SetMealMarketPagerHandler(SetMealMarketFragmentPager reference) {
		super(reference);
	}

	@Override
	protected void onMessage(SetMealMarketFragmentPager pager, Message msg) {
		switch (msg.what) {
			case 0:
				pager.buildMenus();
				pager.bindAdapter();
				pager.loading.statusToNormal();
				break;
			default:
				// 出错了
				String errorMsg = RalsaRioSession.getInstance().error(msg.what, pager.getResources());
				pager.loading.statusToOtherError(errorMsg, true);
				break;
		}
	}
}
