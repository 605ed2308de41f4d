/*
 * Logs a Umeng analytics event after a food-detail share succeeds. The event name is chosen by
 * platform: QQ, WeChat, WeChat Moments or Qzone. Any other platform records nothing.
 */
package com.ralsario.activitys;

import com.ralsario.RalsarioApplication;
import com.ralsario.util.ShareResultListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 友盟share回调
 */
class DishesInfoShareResultListener implements ShareResultListener {
	final DishesInfo activity;

	DishesInfoShareResultListener(DishesInfo dishesInfo) {
		this.activity = dishesInfo;
	}

	@Override
	public void onShareSucceeded(SHARE_MEDIA platform)
	{
		// A null platform skips every branch, so no event is sent.
		if (platform != null)
		{
			if (platform == SHARE_MEDIA.QQ)
			{
				// Events are reported against the application instance from RalsarioApplication,
				// not against the activity.
				com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Shareh5FoodDetailViaQQSuccess");
			}
			
			else if (platform == SHARE_MEDIA.WEIXIN)
			{
				com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Shareh5FoodDetailViaWechatSuccess");
			}
			
			else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE)
			{
				com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Shareh5FoodDetailViaMomentsSuccess");
			}
			
			else if (platform == SHARE_MEDIA.QZONE)
			{
				com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Shareh5FoodDetailViaQQspaceSuccess");
			}

		}
	}

	
	/**
	 * Nothing is recorded on completion. Only success is counted.
	 */
	@Override
	public void onShareCompleted(SHARE_MEDIA platform) {
			
	}
}
