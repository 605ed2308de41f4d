/*
 * Receives the package list request for SetMealMarketActivity. Error code 130 switches the loading
 * view to no-network, and other codes show the error message. On success, each non-null
 * package-list response is handed to applyPackageList.
 */
package com.ralsario.activitys;

import com.ralsario.models.response.GetPackageListResp;
import com.ralsario.network.ListResultCallback;

import java.util.List;

/**
 * @package com.ralsario.activitys
 * @description 获取套餐集合的回调
 */
class SetMealMarketCallback implements ListResultCallback {

	final SetMealMarketActivity activity;

	SetMealMarketCallback(SetMealMarketActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onListError(int error_code, String error_message) {
		// 130: 无网络
		if (error_code == 130) {
			activity.requestLoading.statusToNoNetwork(true);
		} else {
			activity.requestLoading.statusToOtherError(error_message, true);
		}
	}

	@Override
	public void onListLoaded(List<Object> list) {
		// A null or empty result returns without touching the loading view.
		if (list == null || list.size() == 0) {
			return;
		}
		for (Object obj : list) {
			if (obj != null && obj instanceof GetPackageListResp && ((GetPackageListResp) obj).Body != null) {
				activity.applyPackageList(((GetPackageListResp) obj).Body);
			}
		}
	}

}
