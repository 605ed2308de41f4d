/*
 * Handles the authorization-code reply for Register. An error becomes a toast with the message
 * mapped from the error code. A reply with a Body updates the cached profile's name and gender,
 * then starts Authenticate for result with request code 100, passing the order flag, password,
 * phone and the returned code.
 */
package com.ralsario.activitys;

import android.content.Intent;

import com.ralsario.models.Profile;
import com.ralsario.models.response.GetAuthorizationCodeResp;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.ListResultCallback;
import com.ralsario.util.AppUtils;
import com.ralsario.util.FormatUtil;
import com.ralsario.util.ToastUtil;
import com.daojiagyttddrdesjgyh.R;

import java.util.List;

class AuthorizationCodeCallback implements ListResultCallback
{

	final Register activity;
	
	AuthorizationCodeCallback(Register activity)
	{
		this.activity = activity;
	}

	@Override
	public void onListError(int errorCode, String errorMsg)
	{
		ToastUtil.showToast(activity, RalsaRioSession.getInstance().error(errorCode, activity.getResources()));
	}

	@Override
	public void onListLoaded(List<Object> itemList)
	{
		if (null != itemList && null != itemList.get(0))
		{
			GetAuthorizationCodeResp response = (GetAuthorizationCodeResp) itemList.get(0);
			if (null != response.Body)
			{
				Profile profile = AppUtils.getProfile();
				// The name is set to the label_username string with spaces removed, not to
				// anything the user typed.
				profile.PersonalInformation.Name = FormatUtil
						.removeSpaces(activity.getResources().getString(R.string.label_username));
				
				// Gender becomes 2 when the lady radio button is checked, otherwise 1.
				profile.PersonalInformation.Gender = activity.mLadyRadioButton.isChecked() ? 2 : 1;
				
				AppUtils.saveProfile(profile);

				// 完善注册信息
				Intent authenticateIntent = new Intent(activity, Authenticate.class);
				authenticateIntent.putExtra("isWhere", activity.fromOrder);
				authenticateIntent.putExtra("password",
						FormatUtil.removeSpaces(activity.mPasswordEditText.getText().toString()));
				// Unlike the password, the phone text is passed as typed, spaces included.
				authenticateIntent.putExtra("phone", activity.mMobileEditText.getText().toString());
				authenticateIntent.putExtra("authorizationCode", response.Body.Code);
				activity.startActivityForResult(authenticateIntent, 100);
			}
		}
	}

}
