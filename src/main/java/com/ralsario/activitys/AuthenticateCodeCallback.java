/*
 * Handles the reply to a verification code request on the Authenticate screen, closing the
 * progress dialog first in both outcomes. An error becomes a toast with the session's message for
 * that error type. A reply with a body stores the returned code on the activity and starts a
 * 60-second countdown that disables the send button.
 */
package com.ralsario.activitys;

import com.ralsario.network.ListResultCallback;
import com.ralsario.models.response.GetAuthorizationCodeResp;
import com.ralsario.models.response.body.GetAuthorizationCodeBody;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.ToastUtil;
import com.daojiagyttddrdesjgyh.R;

import java.util.List;

class AuthenticateCodeCallback implements ListResultCallback {
    final Authenticate activity;

    AuthenticateCodeCallback(Authenticate activity) {
        this.activity = activity;
    }

	@Override
	public void onListError(int errorType, String error) {
		DialogHelper.dismissDialog(activity.progressDialog);
		ToastUtil.showToast(activity, RalsaRioSession.getInstance().error(errorType, activity.getResources()));
	}
	
	@Override
	public void onListLoaded(List<Object> aList) {

		DialogHelper.dismissDialog(activity.progressDialog);
		
		// A missing list, first element or body ends the method quietly, so the button stays
		// enabled and no countdown is posted.
		if (aList == null || aList.get(0) == null || ((GetAuthorizationCodeResp) aList.get(0)).Body == null) {
			return;
		}
		
		activity.authorizationCode = ((GetAuthorizationCodeBody) ((GetAuthorizationCodeResp) aList.get(0)).Body).Code;
		
		// The counter is set before the label is built, so the button first reads "已发送（60）". The
		// countdown task then runs after 1000 ms.
		activity.countdownSeconds = 60;
        activity.mGetVerificationCodeButton.setText("已发送（" + activity.countdownSeconds + "）");
        activity.mGetVerificationCodeButton.setEnabled(false);
        activity.mGetVerificationCodeButton.setTextColor(activity.getResources().getColor(R.color.gray));
        activity.countdownHandler.postDelayed(activity.countdownTask, 1000);
	}

}
