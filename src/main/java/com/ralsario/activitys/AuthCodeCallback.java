/*
 * Handles the server's reply to a verification-code request from the login screen. It keeps the
 * returned code and starts a 60-second countdown on the button that asked for it. Which countdown
 * runs depends on which text field made the request. An error reply only closes the loading dialog
 * and shows a toast.
 */
package com.ralsario.activitys;

import android.graphics.Color;
import android.widget.Button;
import android.widget.EditText;

import com.ralsario.models.response.GetAuthorizationCodeResp;
import com.ralsario.models.response.body.GetAuthorizationCodeBody;
import com.ralsario.network.ListResultCallback;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.ToastUtil;
import com.ralsario.widget.loadingdialog.SpotsDialog;
import com.daojiagyttddrdesjgyh.R;

import java.util.List;

class AuthCodeCallback implements ListResultCallback {
	/**
	 * Login screen that owns the countdown state, the handler and the two countdown tasks.
	 */
	final Login login;
	final SpotsDialog dialog;
	/**
	 * Field the code was requested for; it is compared with the login screen's account field to
	 * pick the countdown.
	 */
	final EditText text;
	/**
	 * Button that sent the request; it is disabled and relabelled while the countdown runs.
	 */
	final Button button;

	AuthCodeCallback(Login login, SpotsDialog dialog, EditText text,
			Button button) {
		this.login = login;
		this.dialog = dialog;
		this.text = text;
		this.button = button;

	}

	@Override
	public void onListError(int status, String message) {
		DialogHelper.dismissDialog(dialog);
		// Status 130 gets a "failed to get code" message; every other status is reported as a
		// wrong phone number.
		if (130 == status) {
			ToastUtil.showToast(login.getApplicationContext(), "获取验证码失败");
		} else {
			ToastUtil.showToast(login.getApplicationContext(), "请输入正确的手机号");
		}

	}

	@Override
	public void onListLoaded(List<Object> list) {
		DialogHelper.dismissDialog(dialog);
		if (list == null || list.get(0) == null) {
			return;
		}
		if (((GetAuthorizationCodeResp) list.get(0)).Body != null) {
			// The server's code is stored on the login screen, where it can be read later.
			login.verificationCodeCrc = ((GetAuthorizationCodeBody) ((GetAuthorizationCodeResp) list
					.get(0)).Body).Code;

			// For the account field, countdownSeconds and countdownTask are used. Any other field
			// uses countdownStart, codeSent and resendTask instead.
			if (text.equals(login.mAccountEditText)) {
				login.countdownSeconds = 60;
				// The label reads "Sent (60s)"; the first tick is posted one second later on the
				// login handler.
				button.setText("已发送（" + login.countdownSeconds
						+ "s）");
				login.handler.postDelayed(login.countdownTask,
						1000);
			} else {
				login.countdownStart = 60;
				login.codeSent = true;
				button.setBackgroundResource(R.drawable.btn_login_sendmessage_pressed);

				button.setText("已发送（"
						+ login.countdownStart + "s" + "）");
				login.handler.postDelayed(login.resendTask,
						1000);
			}
			// The button stays disabled until the login screen's countdown code re-enables it.
			button.setEnabled(false);
			button.setTextColor(Color.GRAY);
		}

	}

}
