/*
 * Logs a Share_Restaurant analytics event through MobclickAgent, with the chosen share platform's
 * string form as the attribute value. A null selection logs nothing.
 */
package com.ralsario.activitys;

import com.ralsario.RalsarioApplication;
import com.ralsario.util.ShareItemSelectListener;

class RestaurantShareListener implements ShareItemSelectListener {
		final FoodNew activity;

		RestaurantShareListener(FoodNew foodnew) {
			activity = foodnew;
		}

		@Override
		public void onShareItemSelected(com.umeng.socialize.bean.SHARE_MEDIA share_media) {
			if (share_media != null) {
				java.util.HashMap hashmap = new java.util.HashMap();
				hashmap.put("Share_Restaurant", (new StringBuilder(String.valueOf(share_media))).toString());
				com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Share_Restaurant", hashmap);
			}
		}
	}
