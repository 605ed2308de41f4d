/*
 * Stores the user profile from the first response. Invite info is saved to the session, and the
 * whole profile is passed to AppUtils.saveProfile. A null list, null first element or null body is
 * skipped, and errors are ignored.
 */
package com.ralsario.activitys;

import com.ralsario.models.Profile;
import com.ralsario.models.response.GetProfileResp;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.ListResultCallback;
import com.ralsario.util.AppUtils;

import java.util.List;

/** 获取用户信息回调. */
class ProfileHandler implements ListResultCallback {

	final BalancePaymentAty activity;

	ProfileHandler(BalancePaymentAty activity) {
		this.activity = activity;
	}

	@Override
	public void onListLoaded(List<Object> list) {
		if (list != null && list.get(0) != null) {
			if (((GetProfileResp)list.get(0)).Body != null) {
				Profile profile = ((GetProfileResp)list.get(0)).Body;
				if (profile != null) {
					// 保存邀请好友信息
					RalsaRioSession.getInstance().saveInviteInfo(
							profile.InvitInfo);
				}

				AppUtils.saveProfile(profile);
			}
		}
	}
	
	@Override
	public void onListError(int code, String errorMsg) {
		
	}
}
