/*
 * Applies a fetched user profile to the order review screen. Each profile response with a body
 * marks the session logged in and saves the profile. The payment group, VIP card, submit button
 * and VIP layout are then refreshed from the saved copy. Errors only show a dialog with the
 * session's message.
 */
package com.ralsario.activitys;

import android.app.Activity;

import com.ralsario.RalsarioApplication;
import com.ralsario.network.ListResultCallback;
import com.ralsario.models.response.GetProfileResp;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DebugLog;
import com.ralsario.util.DialogHelper;
import com.ralsario.widget.PublicDialog.OnSingleButtonClickListener;
import com.daojiagyttddrdesjgyh.R;

import java.util.List;

class ProfileLoadCallback implements ListResultCallback {
    final ReviewOrderActivity activity;

    ProfileLoadCallback(ReviewOrderActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onListError(int errorType, String error) {
		DebugLog.log(error);
		DialogHelper.showSingleButtonDialog((Activity) activity, RalsaRioSession
				.getInstance().error(errorType, activity.getResources()),
				RalsarioApplication.getInstance().getResources().getString(R.string.label_ok),
				(OnSingleButtonClickListener) null);		
	}

	@Override
	public void onListLoaded(List<Object> aList) {
		if (aList == null) {
			return;
		}
		for (Object obj : aList) {
			if (obj != null && obj instanceof GetProfileResp) {
				if (((GetProfileResp) obj).Body != null) {
					RalsaRioSession.getInstance().isLogined = true;
					AppUtils.saveProfile(((GetProfileResp) obj).Body);

					// The views read back AppUtils.getProfile() rather than the response, so they
					// reflect what the save stored.
					activity.mDaojiapayViewGroup.updateStatus(activity.shoppingCart,
							AppUtils.getProfile());
					activity.updateVipCardView();
					activity.updateSubmitButton();

                    activity.updateVipLayout();

					// fromVipCenter is cleared once the saved profile's VipStatus is anything but
					// 1. It is never set here.
					if (activity.fromVipCenter && AppUtils.getProfile().PersonalInformation.VipStatus != 1) {
						activity.fromVipCenter = false;
					}
				}
			}
		}
	}
}
