/*
 * Handles the membership check the login screen makes before sending a code or logging in. An
 * error reply with status 3 continues the flow. When sendCode is set, it requests a verification
 * code for the account field; otherwise it logs in with account and password. A loaded reply with
 * a body means the number is unregistered, and offers to re-enter it or register.
 */
package com.ralsario.activitys;

import com.ralsario.models.response.CheckMembershipResp;
import com.ralsario.network.ListResultCallback;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.FormatUtil;
import com.ralsario.util.ToastUtil;
import com.daojiagyttddrdesjgyh.R;

import java.util.List;

class CheckMembershipCallback implements ListResultCallback {
	final Login login;
	/**
	 * Picks what happens after status 3: true requests a code, false logs in by password.
	 */
	final boolean sendCode;

	CheckMembershipCallback(Login login, boolean sendCode) {
		this.login = login;
		this.sendCode = sendCode;
	}

	@Override
	public void onListError(int status, String message) {
		if (status == 3) {
			if (sendCode) {
				// The loading dialog is dismissed here only in the code-request branch.
				DialogHelper.dismissDialog(login.loadingDialog);
				ToastUtil.showToast(
						login.getApplicationContext(),
						login.getString(R.string.get_verification_code_ing));
				login.requestAuthCode(login.mAccountEditText,
						login.mGetVerificationCodeButton);
			} else {
				login.login(login.TYPE_PASSWORD, login.mAccountEditText,
						login.mPasswordEditText);
			}
		} else {
			// Any status other than 3 goes to the shared session-error handling.
			AppUtils.showSessionError();
		}

	}

	@Override
	public void onListLoaded(List<Object> list) {
		DialogHelper.dismissDialog(login.loadingDialog);
		if (list == null || list.isEmpty() || list.get(0) == null) {
			return;
		}

		if (((CheckMembershipResp) list.get(0)).Body != null) {
			// The message is the formatted phone number plus "not registered yet"; the left button
			// is "re-enter" and the right is "go to register".
			DialogHelper.showConfirmDialog(
					login,
					FormatUtil.formatPhone(login.mAccountEditText.getText()
							.toString().trim())
							+ "还未注册", "重新输入", "去注册",
					new UnregisteredDialogClickListener(this));

		}

	}
}
