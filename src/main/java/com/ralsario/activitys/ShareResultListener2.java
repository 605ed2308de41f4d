package com.ralsario.activitys;

import com.ralsario.RalsarioApplication;
import com.ralsario.util.ShareResultListener;
import com.umeng.socialize.b.f;

/**
 * 友盟share回调
 */
class ShareResultListener2 implements ShareResultListener {
	/**
	 * Records a share success per platform. A null platform is ignored.
	 */
	final DishesInfo activity;

	ShareResultListener2(DishesInfo dishesInfo) {
		this.activity = dishesInfo;
	}

	@Override
	public void onShareSuccess(f platform)
	{
		// Only QQ, WeChat, Moments and QQ space are recorded, each under its own event name. Any
		// other platform records nothing.
		if (platform != null)
		{
			if (platform == f.QQ)
			{
				com.umeng.a.g.c(RalsarioApplication.getInstance(), "Shareh5FoodDetailViaQQSuccess");
			}
			
			else if (platform == f.WEIXIN)
			{
				com.umeng.a.g.c(RalsarioApplication.getInstance(), "Shareh5FoodDetailViaWechatSuccess");
			}
			
			else if (platform == f.WEIXIN_CIRCLE)
			{
				com.umeng.a.g.c(RalsarioApplication.getInstance(), "Shareh5FoodDetailViaMomentsSuccess");
			}
			
			else if (platform == f.QZONE)
			{
				com.umeng.a.g.c(RalsarioApplication.getInstance(), "Shareh5FoodDetailViaQQspaceSuccess");
			}

		}
	}

	
	/**
	 * Nothing is recorded when sharing starts. Only success is counted.
	 */
	@Override
	public void onShareStart(f platform) {
			
	}
}
