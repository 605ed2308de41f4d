/*
 * Handles the reply to the profile request made by Authenticate. On error it marks the session as
 * logged out and shows a one-button dialog with the message mapped from the error code. On success
 * it marks the session as logged in, stores the returned profile and the saved account, and logs
 * analytics events. It then closes Authenticate with result code 200.
 */
package com.ralsario.activitys;

import android.app.Activity;

import com.ralsario.models.response.GetProfileResp;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.ListResultCallback;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.KeyboardUtils;
import com.daojiagyttddrdesjgyh.R;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

class AuthenticateCallback implements ListResultCallback
{

	 AuthenticateCallback(Authenticate activity)
	{
		super();
		this.activity = activity;
	}

	final Authenticate activity;
	@Override
	public void onListError(int errorCode, String errorMsg)
	{
		RalsaRioSession.getInstance().isLogined = false;
        DialogHelper.showSingleButtonDialog((Activity) activity,
                RalsaRioSession.getInstance().error(errorCode, activity.getResources()), activity.getResources().getString(R.string.label_ok), null);
	}

	@Override
	public void onListLoaded(List<Object> itemList)
	{
		DialogHelper.dismissDialog(activity.progressDialog);
		RalsaRioSession.getInstance().isLogined = true;
		// Only the first list element is read, cast to GetProfileResp. When that element or its
		// Body is null nothing more happens, but the session stays marked as logged in.
		if ((null != itemList) && (null != itemList.get(0)))
		{
			GetProfileResp response = (GetProfileResp) itemList.get(0);
			if (null != response.Body)
			{
				AppUtils.saveProfile(response.Body);
				if (activity.isWhere)
					MobclickAgent.onEvent(activity, "OrderRegister_ClickFinishRegister");
				MobclickAgent.onEvent(activity, "Step3ForRegistration");
				if (!AppPrefs.isPrefBooleanStored("SaveAccount"))
					AppPrefs.setPrefBoolean("SaveAccount", true);
				// The mobile number is read back from the profile saved just above, so saveProfile
				// must run first. The password comes from the Authenticate activity.
				AppUtils.saveAccount(AppUtils.getProfile().PersonalInformation.Mobile, activity.password);
				KeyboardUtils.hideKeyboard(activity);
				activity.setResult(200);
				activity.finish();
			}
		}
	}
}
