/*
 * Lets a user set a new payment password after confirming it with an SMS code. Tapping the send
 * button stores an SMS code type on the RalsaRioSession singleton and posts a GetSMSCode request.
 * Tapping complete, or pressing Enter in the code field, runs a chain of checks on the typed
 * values. When all of them pass, it writes the hashed password and the code to the same session
 * and posts ChangePayPassword. Both requests go to AppConfig.commonInterfaceUrl, and a separate
 * callback object handles each reply. Umeng page tracking covers the time the screen is visible.
 */
package com.ralsario.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.ralsario.RalsarioApplication;
import com.ralsario.AppConfig;
import com.ralsario.baseactivity.RalsaRioBaseActivity;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.NetworkRequests;
import com.ralsario.util.AppUtils;
import com.ralsario.util.CryptoUtils;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.KeyboardUtils;
import com.ralsario.util.NetworkManager;
import com.ralsario.widget.PublicDialog;
import com.ralsario.widget.loadingdialog.SpotsDialog;
import com.daojiagyttddrdesjgyh.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class PayPasswordChange extends RalsaRioBaseActivity implements View.OnClickListener, View.OnKeyListener
{


	private ImageView	leftButton;
	private TextView	titleView;
	private Button		rightButton;
	EditText			newPasswordEdit;
	EditText			confirmPasswordEdit;
	private EditText	verificationCodeEdit;

	Button sendCodeButton;

	private Button completeButton;

	/**
	 * Cancelled and cleared in onDestroy, so a running countdown stops ticking once the screen is
	 * gone.
	 */
	CountDownTimer countDownTimer;

	@Override
	protected int getLayoutId()
	{
		return R.layout.paypasswordchange_activity;
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		if (countDownTimer != null)
		{
			countDownTimer.cancel();
			countDownTimer = null;
		}
	}

	/**
	 * Looks up the title bar and form views. The right title button is made INVISIBLE, so it keeps
	 * its space. Clicks are wired for back, send-code and complete, and the key listener is set on
	 * the code field.
	 */
	private void initViews()
	{
		leftButton = (ImageView) findViewById(R.id.left_button);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);

		titleView = (TextView) findViewById(R.id.title);
		titleView.setVisibility(View.VISIBLE);
		titleView.setText("找回支付密码");

		rightButton = (Button) findViewById(R.id.right_button);
		rightButton.setVisibility(View.INVISIBLE);

		newPasswordEdit = (EditText) findViewById(R.id.et_newpassword);
		confirmPasswordEdit = (EditText) findViewById(R.id.et_againpassword);
		verificationCodeEdit = (EditText) findViewById(R.id.et_verificationcode);
		verificationCodeEdit.setOnKeyListener(this);
		sendCodeButton = (Button) findViewById(R.id.sendverificationcode);
		sendCodeButton.setOnClickListener(this);
		completeButton = (Button) findViewById(R.id.btn_comple);
		completeButton.setOnClickListener(this);

	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.left_button:
				KeyboardUtils.hideKeyboard(PayPasswordChange.this);

				this.finish();
				break;

			// 获取短信验证码
			case R.id.sendverificationcode:
				// The code is only requested when a network is available; otherwise a
				// single-button error dialog is shown and nothing is sent.
				if (NetworkManager.isNetworkAvailable())
				{
					// Written to the session singleton before requestSmsCode runs, which asks that
					// same singleton for the request parameters.
					RalsaRioSession.getInstance().setSmsCodeType = 3;
					requestSmsCode();
				}
				else
				{
					DialogHelper.showSingleButtonDialog((Activity) PayPasswordChange.this,
								getString(R.string.prompt_error_network),
								RalsarioApplication
											.getInstance()
											.getResources()
											.getString(R.string.label_ok),
								(PublicDialog.OnSingleButtonClickListener) null);
				}
				break;

			case R.id.btn_comple:
				// The checks run in a fixed order, and each failure shows a dialog and breaks out
				// of the switch, so only the first problem is reported. Every comparison uses
				// trimmed text.
				if (TextUtils.isEmpty(newPasswordEdit.getText().toString().trim()))
				{
					DialogHelper.showSingleButtonDialog((Activity) PayPasswordChange.this,
								getResources().getString(R.string.recharge_emptypassword),
								RalsarioApplication.getInstance().getResources()
											.getString(R.string.label_ok),
								(PublicDialog.OnSingleButtonClickListener) null);
					break;
				}

				if (TextUtils.isEmpty(confirmPasswordEdit.getText().toString().trim()))
				{
					DialogHelper.showSingleButtonDialog((Activity) PayPasswordChange.this,
								getResources().getString(R.string.recharge_againpassword),
								RalsarioApplication.getInstance().getResources()
											.getString(R.string.label_ok),
								(PublicDialog.OnSingleButtonClickListener) null);
					break;
				}

				if (!newPasswordEdit.getText().toString().trim()
								.equals(confirmPasswordEdit.getText().toString().trim()))
				{
					DialogHelper.showSingleButtonDialog(PayPasswordChange.this,
								getResources().getString(R.string.paypasswordchange_notsame),
								RalsarioApplication.getInstance().getResources()
											.getString(R.string.label_ok),
								new PayPasswordClearListener(this));
					break;
				}

				// matches requires the whole string to fit: exactly six ASCII letters or digits.
				// So "ab12CD" passes, while "ab12C" or "ab12C!" fails.
				if (!newPasswordEdit.getText().toString().trim().matches("[A-Za-z0-9]{6}"))
				{
					DialogHelper.showSingleButtonDialog(PayPasswordChange.this,
								getResources().getString(R.string.paypasswordchange_notmatch),
								RalsarioApplication.getInstance().getResources()
											.getString(R.string.label_ok),
								new PayPasswordResetListener(this));
					break;
				}

				// Rejects a payment password identical to the value AppUtils.getPasswd returns.
				if (newPasswordEdit.getText().toString().trim().equals(AppUtils.getPasswd()))
				{
					DialogHelper.showSingleButtonDialog(PayPasswordChange.this,
								getResources().getString(
											R.string.paypasswordchange_loginsamepay),
								RalsarioApplication.getInstance().getResources()
											.getString(R.string.label_ok),
								new PayPasswordClearAllListener(this));
					break;
				}

				if (TextUtils.isEmpty(verificationCodeEdit.getText().toString().trim()))
				{
					DialogHelper.showSingleButtonDialog(
								(Activity) PayPasswordChange.this,
								getResources().getString(R.string.prompt_register_code_wrong),
								RalsarioApplication.getInstance().getResources()
											.getString(R.string.label_ok),
								(PublicDialog.OnSingleButtonClickListener) null);
					break;
				}
				else
				{
					// Only the CryptoUtils.hashHex result of the new password reaches the session,
					// not the typed text. The code is stored beside it just before
					// submitPasswordChange asks the session for its parameters.
					RalsaRioSession.getInstance().PaymentPassword = CryptoUtils.hashHex(newPasswordEdit
								.getText().toString().trim());
					RalsaRioSession.getInstance().SMSChecksum = verificationCodeEdit.getText()
								.toString().trim();
					submitPasswordChange();
				}
				break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		initViews();
	}

	/**
	 * Shows a loading dialog, asks the session for the parameters of the ChangePayPassword call
	 * and posts them. The dialog is handed to RechargeCallback along with this activity. An
	 * AuthFailureError is only printed.
	 */
	private void submitPasswordChange()
	{
		final SpotsDialog loadingDialog = DialogHelper.showLoadingDialog(this,
					"正在提交数据");
		List<String> apiNames = new ArrayList<String>();
		apiNames.add("ChangePayPassword");
		String params = RalsaRioSession.getInstance().getParameter(apiNames,
					PayPasswordChange.this);
		try
		{
			NetworkRequests.postJsonArray(AppConfig.commonInterfaceUrl, this, params,
						new RechargeCallback(this, loadingDialog));
		}
		catch (AuthFailureError e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * Same shape as submitPasswordChange, but for GetSMSCode, with PayPasswordCodeCallback
	 * receiving the reply and the loading dialog.
	 */
	private void requestSmsCode()
	{

		final SpotsDialog loadingDialog = DialogHelper.showLoadingDialog(this,
					"正在获取验证码...");

		List<String> apiNames = new ArrayList<String>();
		apiNames.add("GetSMSCode");
		String params = RalsaRioSession.getInstance().getParameter(apiNames,
					PayPasswordChange.this);
		try
		{
			NetworkRequests.postJsonArray(AppConfig.commonInterfaceUrl, this, params,
						new PayPasswordCodeCallback(this, loadingDialog));
		}
		catch (AuthFailureError e)
		{
			e.printStackTrace();
		}
	}

	// Enter on the verification code field submits the form
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event)
	{

		switch (keyCode)
		{
			case KeyEvent.KEYCODE_ENTER:
				// Only the key-down event submits and is consumed; the matching key-up falls
				// through and returns false. Routing through onClick reuses every check of the
				// complete button.
				if (event.getAction() == KeyEvent.ACTION_DOWN)
				{
					Button login = (Button) PayPasswordChange.this
								.findViewById(R.id.btn_comple);
					onClick(login);
					return true;
				}
				break;

		}

		return false;
	}
	@Override
	protected void onPause()
	{
		super.onPause();
		// The page name must match the one started in onResume so Umeng can pair the start and the
		// end.
		MobclickAgent.onPageEnd("RetriPayPwd");
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onPageStart("RetriPayPwd");
		MobclickAgent.onResume(this);
	}
}
