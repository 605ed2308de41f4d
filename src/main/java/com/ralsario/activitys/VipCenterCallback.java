/*
 * Handles the profile request for VipCenterActivity. A loaded profile is saved along with its
 * invite info and avatar, the VIP flag is derived, and the view is refreshed. Error code 1 logs
 * the user out locally.
 */
package com.ralsario.activitys;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.ralsario.models.Profile;
import com.ralsario.models.response.GetProfileResp;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.ListResultCallback;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DebugLog;
import com.ralsario.util.ImageUtils;

import java.util.List;

/**
 * @package com.ralsario.activitys
 */
class VipCenterCallback implements ListResultCallback {

	final VipCenterActivity activity;

	VipCenterCallback(VipCenterActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onListError(int errorCode, String msg) {
		DebugLog.log(msg);
		// Code 1 zeroes today's orders and balances, clears the terminal token, marks the session
		// logged out and broadcasts setOrderSize with 0 so receivers reset their order count.
		if (errorCode == 1) {
			Profile profile = AppUtils.getProfile();
			profile.TodayOrders = 0;
			profile.Balance = 0;
			profile.BalancePayment = 0;
			AppUtils.saveProfile(profile);
			AppPrefs.setTerminalToken("");
			RalsaRioSession.getInstance().isLogined = false;
			Intent intent = new Intent();
			intent.setAction("setOrderSize");
			intent.putExtra("todayOrder", 0);
			LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
		}
	}

	@Override
	public void onListLoaded(List<Object> list) {
		if (list != null && list.get(0) != null && ((GetProfileResp) list.get(0)).Body != null) {
			Profile profile = ((GetProfileResp) list.get(0)).Body;
			if (profile != null) {
				RalsaRioSession.getInstance().saveInviteInfo(profile.InvitInfo);
			}
			AppUtils.saveProfile(profile);
			ImageUtils.setHeadImageUrl(profile.PersonalInformation.Avatar);
			// Reads back the profile just saved; only VipStatus 3 counts as VIP.
			activity.isToBeVip = AppUtils.getProfile().PersonalInformation.VipStatus == 3 ? true : false;
			activity.refreshView();
		}
	}

}
