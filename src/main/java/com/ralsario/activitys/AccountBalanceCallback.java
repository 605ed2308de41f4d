/*
 * Handles the reply to a profile request for the account balance screen and drives that screen's
 * loading view. Error code 1 shows the not-logged-in dialog and sets the view back to normal. Any
 * other code becomes a localized message, which the loading view shows in its error state. On
 * success the profile is saved and its avatar URL is stored, and then the payment views and the
 * balance are refreshed.
 */
package com.ralsario.activitys;

import com.ralsario.RalsarioApplication;
import com.ralsario.models.Profile;
import com.ralsario.models.response.GetProfileResp;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.ListResultCallback;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.ImageUtils;

import java.util.List;

class AccountBalanceCallback implements ListResultCallback {

	final AccountBalanceActivity activity;

	AccountBalanceCallback(AccountBalanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onListError(int errorCode, String msg) {
		if (errorCode == 1) {
			// 验证失败，需要重新登录
			DialogHelper.showNotLoginDialog(activity);
			// The loading view is set back to normal, so it does not stay in its loading state
			// behind the login dialog.
			activity.loadingView.statusToNormal();
		} else {
			String errorMessage = RalsaRioSession.getInstance().error(
					errorCode, RalsarioApplication.getInstance()
							.getResources());
			activity.loadingView.statusToOtherError(
					errorMessage, true);
		}
	}

	@Override
	public void onListLoaded(List<Object> items) {
		// Only the first list item is read, and it is cast to GetProfileResp, so the caller must
		// put that response first.
		if (items != null && items.get(0) != null) {
			if (((GetProfileResp) items.get(0)).Body != null) {
				Profile profile = ((GetProfileResp) items.get(0)).Body;

				if (profile != null) {
					activity.saveInviteInfo(profile.InvitInfo);
				}
				AppUtils.saveProfile(profile);
				ImageUtils.setHeadImageUrl(
						profile.PersonalInformation.Avatar);
				activity.loadingView.statusToNormal();
				activity.refreshPaymentViews();
				activity.showBalance();
			}
		}
	}
}
