/*
 * Fills the address list screen from a GetAddressList result. An error shows a status message and,
 * for code 1, a login dialog. A result first stores the address and phone items on the activity.
 * It then builds the city and area indexes and hands one of them to a new adapter.
 */
package com.ralsario.activitys;

import android.view.View;

import com.ralsario.adapter.AddressListAdapter;
import com.ralsario.models.response.GetAddressListResp;
import com.ralsario.models.response.body.GetAddressListBody;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.ListResultCallback;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.LocationHelper;
import com.daojiagyttddrdesjgyh.R;

import java.util.List;

/**
 * 收货地址列表(GetAddressList)的回调: 建立城市和配送范围索引后填充列表
 */
class HomeAddressCallback implements ListResultCallback {
	final HomeAddressActivity activity;

	HomeAddressCallback(HomeAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onListError(int errorCode, String error) {
		// The message is built for every code, because the code 1 dialog and the status view both
		// show it.
		String message = RalsaRioSession.getInstance().error(errorCode,
				activity.getResources());
		// 登录失效: 提示后去登录, 返回时重新加载
		if (errorCode == 1) {
			DialogHelper.showSingleButtonDialog(activity, message,
					activity.getString(R.string.label_ok),
					new HomeAddressLoginRedirectListener(this));
		}
		// This also runs for code 1, so the error state shows behind the login dialog.
		activity.loadingView.statusToOtherError(message, false);
	}

	@Override
	public void onListLoaded(List<Object> list) {
		// An empty or null result returns early and leaves the loading view as it was.
		if (list == null || list.isEmpty()) {
			return;
		}
		GetAddressListBody body = ((GetAddressListResp) list.get(0)).Body;
		if (body == null || body.AddressItems == null) {
			return;
		}
		activity.loadingView.statusToNormal();
		activity.addressList = body.AddressItems;
		activity.phoneList = body.MobileItems;
		// The empty placeholder appears only when the server returned zero addresses.
		activity.emptyLayout.setVisibility(activity.addressList.isEmpty()
				? View.VISIBLE : View.GONE);
		// The address count is saved elsewhere so that other screens can read how many delivery
		// addresses exist.
		LocationHelper.setDeliveryAddressNum(activity.addressList.size());

		// Both indexes must exist before configure, because one of them is passed straight to the
		// adapter.
		activity.buildCityIndex();
		activity.buildAreaIndex();
		AddressListAdapter adapter = new AddressListAdapter(activity,
				activity.addressList, R.layout.homeaddress_item);
		// 下单时按配送范围分组, 否则按城市分组
		adapter.configure(activity.isFromOrder,
				activity.isFromOrder ? activity.areaIndexMap : activity.cityIndexMap,
				activity.restaurantAreaId, activity.phoneList);
		activity.mListview.setAdapter(adapter);
	}
}
