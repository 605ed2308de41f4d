/*
 * Handles the SMS-code request in ResetPasswordActivity. Status 0 stores the send limit and the
 * returned code on the activity and starts a 60-second countdown on the get-code button, which
 * ResetPasswordCountdownTask and ResetPasswordHandler tick down once a second. A nonzero Status
 * shows the tip, or the message mapped from the status when the tip is blank. Request errors show
 * the message mapped from the error code.
 */
package com.ralsario.activitys;

import com.ralsario.models.response.GetAuthorizationCodeResp;
import com.ralsario.models.response.body.GetAuthorizationCodeBody;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.ListResultCallback;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.FormatUtil;
import com.ralsario.util.ToastUtil;
import com.ralsario.widget.loadingdialog.SpotsDialog;
import com.daojiagyttddrdesjgyh.R;

import java.util.List;

class ResetPasswordCodeCallback implements ListResultCallback
{

	ResetPasswordCodeCallback(ResetPasswordActivity activity, SpotsDialog dialog)
	{
		super();
		this.activity = activity;
		this.dialog = dialog;
	}

	final ResetPasswordActivity activity;
	final SpotsDialog dialog;
	@Override
	public void onListError(int errorCode, String errorMsg)
	{
		DialogHelper.dismissDialog(dialog);
		ToastUtil.showToast(activity, RalsaRioSession.getInstance().error(errorCode, activity.getResources()));
	}

	@Override
	public void onListLoaded(List<Object> itemList)
	{
		DialogHelper.dismissDialog(dialog);
		if ((null != itemList) && (null != itemList.get(0)))
		{
			GetAuthorizationCodeResp response = (GetAuthorizationCodeResp) itemList.get(0);
			if (null != response.Body)
			{
				GetAuthorizationCodeBody body = response.Body;
				if (body.Status == 0)
				{
					activity.pendingCount = body.ToSMSCodeLimit;
					// authCodeValue is compared later, in handler message 4, with the CRC32 of the
					// code the user typed.
					activity.authCodeValue = body.Code;
					// The counter is set before the first text update so the button reads 60 at
					// once. The handler then decrements it on each tick and re-enables the button
					// at 0.
					activity.countdownSeconds = 60;
					activity.getCodeButton.setText("已发送（" + activity.countdownSeconds + "）");
					activity.getCodeButton.setEnabled(false);
					activity.getCodeButton.setTextColor(activity.getResources().getColor(R.color.gray));
					// The first tick is posted one second out, and each later tick is reposted by
					// the handler.
					activity.handler.postDelayed(activity.countdownRunnable, 1000);
				}
				else
				{
					String errorText;
					if (!FormatUtil.isBlank(body.Tips))
					{
						errorText = body.Tips;
						ToastUtil.showToast(activity, errorText);
					}
					else
					{
						errorText = RalsaRioSession.getInstance().error(body.Status, activity.getResources());
						ToastUtil.showToast(activity, errorText);
					}
				}
			}
		}
	}
}
