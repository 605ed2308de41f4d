/*
 * Dispatches messages posted by the restaurant list loading code onto RestaurantActivity. Message
 * 0 finishes loading. Message 1 resets the saved landmark and address, shows a dialog whose button
 * calls goToLogin, clears the stored name and marks the session logged out. Message 19 shows a
 * location error, and 100 does nothing. Any other code ends the refresh, marks the loading view as
 * failed, or, for getType 4, closes the dialog, shows a toast and restores the filter selection.
 */
package com.ralsario.activitys;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.ralsario.RalsarioApplication;
import com.ralsario.cache.CityStore;
import com.ralsario.common.WeakHandler;
import com.ralsario.models.DSAddressItem;
import com.ralsario.models.Profile;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.LocationHelper;
import com.ralsario.util.ToastUtil;
import com.ralsario.widget.PublicDialog.OnSingleButtonClickListener;
import com.daojiagyttddrdesjgyh.R;

/**
 * Applies load results on the activity. The bundle keys read here are written by
 * RestaurantListLoadCallback and RestaurantLoadTask.
 */
class RestaurantHandler extends WeakHandler<RestaurantActivity> {
	public RestaurantHandler(RestaurantActivity activity) {
		super(activity);
	}

	@Override
	protected void onMessage(RestaurantActivity activity, Message msg) {
		Bundle data = msg.getData();
		// A message sent without a bundle reads false and 0 here, which routes it to the
		// non-refresh branches with getType 0.
		boolean isRefresh = data.getBoolean("isRefresh");
		int getType = data.getInt("getType");
		switch (msg.what) {
		case 0:// 回调成功
			activity.finishLoading(isRefresh, getType);
			return;
		case 1:
			// 重新保存定位后的数据
			DSAddressItem itemM = new DSAddressItem();
			// The new landmark carries only the CityID matched from the GPS city name; the address
			// item saved next is freshly constructed.
			itemM.CityID = CityStore
					.getCityIdByName(LocationHelper.getGpsCityName());
			LocationHelper.saveLandmarks(activity, itemM);
			DSAddressItem item = new DSAddressItem();
			AppPrefs.saveAddressItem(item);
			OnSingleButtonClickListener callback = new RetryClickListener(this, activity);
			DialogHelper
					.showSingleButtonDialog(
							activity,
							RalsaRioSession
									.getInstance()
									.error(1,
											RalsarioApplication.getInstance()
													.getResources()),
							activity.getString(R.string.label_ok), callback);

			// This stops the loading indicator that matches how the load started: the pull
			// refresh, the RequestLoading view, or, for getType 4, the loading dialog.
			if (isRefresh) {
				activity.pullRefreshRecyclerView.finishRefreshing();
			} else {
				if (getType != 4) {
					activity.requestLoading.statusToNormal();
				} else {
					DialogHelper.dismissDialog(activity.loadingDialog);
				}
			}
			// checkLocationAndLoad runs right away, without waiting for the dialog's button.
			activity.checkLocationAndLoad();
			Profile profile = AppUtils.getProfile();
			// Only the personal name is cleared; the rest of the saved profile is written back
			// unchanged.
			profile.PersonalInformation.Name = "";
			AppUtils.saveProfile(profile);
			//未登录
			RalsaRioSession.getInstance().isChangeLogin = true;
			RalsaRioSession.getInstance().isLogined = false;
			return;
		case 19:
			String err = data.getString("error");
			activity.showLocationError(err);
			return;
		case 100:
			return;
		default:
			// The error key is filled from the msg of RestaurantListLoadCallback; an empty value
			// falls back to public_loading_msg_error in both toast branches.
			String error = data.getString("error");
			if (isRefresh) {
				if (TextUtils.isEmpty(error)) {
					error = activity.getString(R.string.public_loading_msg_error);
				}
				ToastUtil.showToast(activity, error);
				activity.pullRefreshRecyclerView.finishRefreshing();
			} else if (getType != 4) {
				// This branch ignores the bundle error and shows the session's message for
				// msg.what instead.
				activity.requestLoading.statusToOtherError(
						RalsaRioSession.getInstance().error(msg.what,
								activity.getResources()), true);
			} else {
				DialogHelper.dismissDialog(activity.loadingDialog);
				if (TextUtils.isEmpty(error)) {
					error = activity.getString(R.string.public_loading_msg_error);
				}
				ToastUtil.showToast(activity, error);

				// Re-derives filterSelections from the TypeID and SubTypeID in selectedFilter and
				// hands them to filtrateView, matching the type 4 path in
				// RestaurantListLoadCallback.
				activity.updateFilterSelection(
						(Integer) activity.selectedFilter.get("TypeID"),
						(Integer) activity.selectedFilter.get("SubTypeID"));
				activity.filtrateView.setCollection(activity.filterSelections);
			}
			return;
		}
	}
}
