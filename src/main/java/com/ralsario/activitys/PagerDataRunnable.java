/*
 * Runs on a worker thread started by SetMealMarketPagerCallback and feeds each typed response in
 * the loaded list into the pager. Once the list is applied, it posts message 0 so the pager
 * handler builds menus and binds the adapter on the main thread.
 */
package com.ralsario.activitys;

import android.os.Message;

import com.ralsario.models.response.GetFoodCatagoryListResp;
import com.ralsario.models.response.GetFoodListResponse;
import com.ralsario.models.response.GetRestaurantDetailResp;
import com.ralsario.models.response.body.GetRestaurantDetailBody;

import java.util.List;

/**
 * @package com.ralsario.activitys
 */
class PagerDataRunnable implements Runnable {

	final SetMealMarketPagerCallback callback;
	final List list;

	PagerDataRunnable(SetMealMarketPagerCallback callback, List list) {
		super();
		this.callback = callback;
		this.list = list;
	}

	@Override
	public void run() {
		// Items of other types, and responses with a null Body, are skipped.
		for (Object obj : list) {
			if (obj != null && obj instanceof GetFoodListResponse && ((GetFoodListResponse) obj).Body != null) {
				// Timestamp is in seconds. Multiplying by 1000 and subtracting the device clock
				// stores the server-minus-device offset in ms; for example, server 1,000,000 s
				// against device 999,990,000 ms gives 10,000.
				callback.pager.cartCreateTime = ((GetFoodListResponse) obj).Timestamp * 1000L - System.currentTimeMillis();
				callback.pager.applyFoodList(((GetFoodListResponse) obj).Body);
			} else if (obj != null && obj instanceof GetFoodCatagoryListResp && ((GetFoodCatagoryListResp) obj).Body != null) {
				callback.pager.applyFoodCategories(((GetFoodCatagoryListResp) obj).Body);
			} else if (obj != null && obj instanceof GetRestaurantDetailResp && ((GetRestaurantDetailResp) obj).Body != null) {
				callback.pager.updateBusinessDetails(((GetRestaurantDetailBody) ((GetRestaurantDetailResp) obj).Body).items);
			}
		}
		Message msg = callback.pager.handler.obtainMessage();
		msg.what = 0;
		callback.pager.handler.sendMessage(msg);
	}

}
