/*
 * Lets the user change the payment password with an SMS verification code, and optionally turn on
 * an SMS-payment setting that also needs an amount. A toggle image flips messageEnabled, which
 * shows or hides the amount row and later decides which operations are sent. Pressing confirm, or
 * Enter in the code field, validates the inputs in a fixed order and writes the results into the
 * shared RalsaRioSession singleton. It then posts the operation list to the common interface URL.
 * The send-code button stores an SMS code type in the same session before requesting a code.
 */
package com.ralsario.activitys;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.ralsario.baseactivity.RalsaRioBaseActivity;
import com.ralsario.AppConfig;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.NetworkRequests;
import com.ralsario.util.AppUtils;
import com.ralsario.util.CryptoUtils;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.FormatUtil;
import com.ralsario.util.KeyboardUtils;
import com.ralsario.util.NetworkManager;
import com.ralsario.widget.loadingdialog.SpotsDialog;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;
import java.util.List;

public class SafeSet extends RalsaRioBaseActivity implements View.OnClickListener, View.OnKeyListener {

	private ImageView leftButton;

	private Button rightButton;

	private TextView titleView;

	private ImageView openMessageView;

	private LinearLayout messageLayout;

	private TextView phoneView;

	EditText payPasswordInput, confirmPasswordInput;

	private EditText moneyInput, verificationCodeInput;

	Button sendCodeButton;

	private Button confirmButton;

	/**
	 * Drives the toggle image, the visibility of messageLayout, the operator list in submitChange
	 * and the session mode; it starts false, matching the layout hidden in initViews.
	 */
	private boolean messageEnabled = false;

	/**
	 * Copied from the launching Intent's "state" extra; null when the extra is absent.
	 */
	String state;

	/**
	 * Package-visible and not assigned in this class; onDestroy cancels whatever timer it holds
	 * and clears it.
	 */
	CountDownTimer countDownTimer;

	private void initViews() {

		leftButton = (ImageView) findViewById(R.id.left_button);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);

		titleView = (TextView) findViewById(R.id.title);
		titleView.setVisibility(View.VISIBLE);
		titleView.setText("安全设置");

		rightButton = (Button) findViewById(R.id.right_button);
		// INVISIBLE rather than GONE, so the button still occupies its space in the layout.
		rightButton.setVisibility(View.INVISIBLE);

		openMessageView = (ImageView) findViewById(R.id.iv_openmessagever);
		openMessageView.setOnClickListener(this);

		phoneView = (TextView) findViewById(R.id.tv_phone);
		// Show the mobile number masked in the middle
		if (AppUtils.getProfile() != null && !FormatUtil.isBlank(AppUtils.getProfile().PersonalInformation.Mobile)) {
			// Keeps the first three characters and characters 8 to 11, so "12345678901" shows as
			// "123****8901"; the substring bounds expect at least 11 characters.
			phoneView.setText(AppUtils.getProfile().PersonalInformation.Mobile.substring(0, 3) + "****"
					+ AppUtils.getProfile().PersonalInformation.Mobile.substring(7, 11));
		}

		payPasswordInput = (EditText) findViewById(R.id.et_paypassward);
		confirmPasswordInput = (EditText) findViewById(R.id.et_confirmpassword);

		moneyInput = (EditText) findViewById(R.id.et_muchmoney);
		moneyInput.addTextChangedListener(new AmountInputWatcher(this));

		verificationCodeInput = (EditText) findViewById(R.id.et_verificationcode);
		verificationCodeInput.setOnKeyListener(this);

		confirmButton = (Button) findViewById(R.id.bton_com);
		confirmButton.setOnClickListener(this);

		sendCodeButton = (Button) findViewById(R.id.sendverificationcode);
		sendCodeButton.setOnClickListener(this);

		messageLayout = (LinearLayout) findViewById(R.id.ll_mesclose);
		messageLayout.setVisibility(View.GONE);
		
		// messageEnabled is still false at this point, so the closed image is set on first
		// display.
		if(!messageEnabled){
			openMessageView.setImageResource(R.drawable.chenjin_static_close);
		}

		state = getIntent().getStringExtra("state");

	}

	//ChangePayPassword
	private void submitChange(){
		SpotsDialog dialog = DialogHelper.showLoadingDialog(this, "正在提交数据");
		// With SMS payment on, SetVerifySMSPay is listed ahead of ChangePayPassword and both go in
		// one request; otherwise only the password change is sent.
		List<String> operators = new ArrayList<String>();
		if(messageEnabled){
			operators.add("SetVerifySMSPay");
			operators.add("ChangePayPassword");
		}else{
			operators.add("ChangePayPassword");
		}
		String parameters = RalsaRioSession.getInstance().getParameter(operators, this);
		try {
			// The response goes to BalanceTopUpListener together with the loading dialog; if
			// AuthFailureError is thrown it is only printed.
			NetworkRequests.postJsonArray(AppConfig.commonInterfaceUrl, this, parameters, new BalanceTopUpListener(this, dialog));
		} catch (AuthFailureError e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Requests the GetProfile operation and hands the reply to ResponseLogListener, without a
	 * loading dialog.
	 */
	final void loadProfile(){
		List<String> operators = new ArrayList<String>();
		operators.add("GetProfile");
		String parameters = RalsaRioSession.getInstance().getParameter(operators, this);
		try {
			NetworkRequests.postJsonArray(AppConfig.commonInterfaceUrl, this, parameters, new ResponseLogListener(this));
		} catch (AuthFailureError e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends GetSMSCode; onClick sets setSmsCodeType to 3 just before calling this, and the reply
	 * and loading dialog go to VerificationCodeCallback.
	 */
	private void requestSmsCode(){
		SpotsDialog dialog = DialogHelper.showLoadingDialog(this, "正在获取验证码...");
		List<String> operators = new ArrayList<String>();
		operators.add("GetSMSCode");
		String parameters = RalsaRioSession.getInstance().getParameter(operators, this);
		try {
			NetworkRequests.postJsonArray(AppConfig.commonInterfaceUrl, this, parameters, new VerificationCodeCallback(this, dialog));
		} catch (AuthFailureError e) {
			e.printStackTrace();
		}
	}

	@Override
	protected int getLayoutId() {
		// Layout resource supplied to RalsaRioBaseActivity through this override.
		return R.layout.safeset_activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_button:
			KeyboardUtils.hideKeyboard(this);
			finish();
			break;

		case R.id.iv_openmessagever:
			// Each tap inverts messageEnabled and keeps the image and amount row in step with it.
			if (messageEnabled) {
				messageEnabled = false;
				openMessageView.setImageResource(R.drawable.chenjin_static_close);
				messageLayout.setVisibility(View.GONE);
			} else {
				messageEnabled = true;
				openMessageView.setImageResource(R.drawable.chenjin_static_open);
				messageLayout.setVisibility(View.VISIBLE);
			}
			break;

		case R.id.bton_com:
			// Checks run in order and stop at the first failure: empty password, empty
			// confirmation, mismatch, not exactly six letters or digits, equal to the login
			// password from AppUtils.getPasswd(). All compare trimmed text, so " ab12cd " counts
			// as "ab12cd".
			if (TextUtils.isEmpty(payPasswordInput.getText().toString().trim())) {
				DialogHelper.showSingleButtonDialog(SafeSet.this, getResources().getString(R.string.recharge_emptypaypassword), getResources()
						.getString(R.string.label_ok), null);

				return;
			} else if (TextUtils.isEmpty(confirmPasswordInput.getText().toString().trim())) {

				DialogHelper.showSingleButtonDialog(SafeSet.this, getResources().getString(R.string.recharge_againpaypassword), getResources()
						.getString(R.string.label_ok), null);

				return;
			} else if (!payPasswordInput.getText().toString().trim().equals(confirmPasswordInput.getText().toString().trim())) {

				DialogHelper.showSingleButtonDialog(SafeSet.this, getResources().getString(R.string.paypasswordchange_notsame), getResources()
						.getString(R.string.label_ok), new ClearKeywordHintListener(this));

				return;
			} else if (!payPasswordInput.getText().toString().trim().matches("[A-Za-z0-9]{6}")) {
				// 6个数字字母

				DialogHelper.showSingleButtonDialog(SafeSet.this, getResources().getString(R.string.paypasswordchange_notmatch), getResources()
						.getString(R.string.label_ok), new ClearPasswordInputsListener(this));

				return;
			} else if (payPasswordInput.getText().toString().trim().equals(AppUtils.getPasswd())) {
				DialogHelper.showSingleButtonDialog(SafeSet.this, getResources().getString(R.string.paypasswordchange_loginsamepay),
						getResources().getString(R.string.label_ok), new ClearPasswordInputsAltListener(this));

				return;
			}

			// The code field is required in both modes, and this check comes before anything is
			// stored in the session.
			if (TextUtils.isEmpty(verificationCodeInput.getText().toString().trim())) {

				DialogHelper.showSingleButtonDialog(SafeSet.this, getResources().getString(R.string.prompt_register_code_wrong), getResources()
						.getString(R.string.label_ok), null);

				return;
			}

			// The session receives only the hashed password. These two fields are written before
			// the amount checks below, so a rejected amount leaves them set.
			RalsaRioSession.getInstance().PaymentPassword = CryptoUtils.hashHex(payPasswordInput.getText().toString().trim());
			RalsaRioSession.getInstance().SMSChecksum = verificationCodeInput.getText().toString().trim();
			if (messageEnabled) {

				if (TextUtils.isEmpty(moneyInput.getText().toString().trim())) {

					DialogHelper.showSingleButtonDialog(SafeSet.this, getResources().getString(R.string.moneyset_money), getResources()
							.getString(R.string.label_ok), null);

					return;
				}

				// The amount must parse as an int above zero; "0" shows the moneyset_muchmoney
				// prompt.
				if (Integer.parseInt(moneyInput.getText().toString().trim()) <= 0) {
					DialogHelper.showSingleButtonDialog(SafeSet.this, getResources().getString(R.string.moneyset_muchmoney), getResources()
							.getString(R.string.label_ok), null);
					return;
				}
				
				RalsaRioSession.getInstance().payNotifyAmount = moneyInput.getText().toString().trim();
				
				RalsaRioSession.getInstance().verifyCode = verificationCodeInput.getText().toString().trim();

				// Mode "1" marks the SMS-payment request and carries the amount; the else branch
				// sends mode "0" with an empty amount.
				RalsaRioSession.getInstance().mode = "1";
				
				submitChange();
			} else {
				
				RalsaRioSession.getInstance().payNotifyAmount = "";

				RalsaRioSession.getInstance().verifyCode = verificationCodeInput.getText().toString().trim();
				
				
				RalsaRioSession.getInstance().mode = "0";
				submitChange();
			}

			break;
		case R.id.sendverificationcode:
			if (NetworkManager.isNetworkAvailable()) {

				// Code type 3 is stored in the session before the request, and no request is made
				// while offline.
				RalsaRioSession.getInstance().setSmsCodeType = 3;
				requestSmsCode();
			} else {
				// 提示网络错误
				DialogHelper.showSingleButtonDialog(this, getString(R.string.prompt_error_network), getResources().getString(R.string.label_ok), null);
			}

			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews looks up views, so it runs after the superclass's onCreate.
		initViews();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops any pending ticks from running against the destroyed activity; nulling
		// the field lets a repeated check skip it.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only the ACTION_DOWN of Enter is handled, so one press submits once; returning true
		// consumes the key so the field does not also act on it.
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
			// Reuses the confirm button's click path, so Enter runs the same validation and
			// submit.
			Button btnGoPay = (Button) findViewById(R.id.bton_com);
			onClick(btnGoPay);
			return true;
		}
		return false;
	}
}
