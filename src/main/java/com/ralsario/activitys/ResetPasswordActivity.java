/*
 * Resets an account password in two server round trips: request a verification code for the typed
 * mobile, then submit a new password. Both buttons first send a membership check through
 * checkMembership, passing 1 for the code button or 2 for commit (matching TYPE_GET_AUTH_CODE and
 * TYPE_COMMIT) to ResetPasswordMembershipCallback. The helper classes built with this activity
 * (countdown runnable, key listener, handler and response callbacks) share its package-private
 * fields. requestAuthCode saves the mobile into the stored profile, and resetPassword later reads
 * it back from there rather than from the text field.
 */
package com.ralsario.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.ralsario.RalsarioApplication;
import com.ralsario.baseactivity.RalsaRioBaseActivity;
import com.ralsario.AppConfig;
import com.ralsario.models.Profile;
import com.ralsario.models.response.CheckMembershipResp;
import com.ralsario.models.response.GetAuthorizationCodeResp;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.NetworkRequests;
import com.ralsario.request.AuthorizationCodeRequest;
import com.ralsario.request.CheckMembershipRequest;
import com.ralsario.request.PasswordApi;
import com.ralsario.util.AppUtils;
import com.ralsario.util.CryptoUtils;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.FormatUtil;
import com.ralsario.util.KeyboardUtils;
import com.ralsario.util.ToastUtil;
import com.ralsario.widget.loadingdialog.SpotsDialog;
import com.daojiagyttddrdesjgyh.R;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResetPasswordActivity extends RalsaRioBaseActivity implements TextWatcher,
		View.OnClickListener {

	public static final int REQUEST_CODE_FIRST = 110;
	public static final int RESULT_CODE_LOGIN = 120;
	public static final String EXTRA_MOBILE = "mobile";

	private TextView titleView;
	private Button commitButton;
	private ImageView leftButton;
	private Button rightButton;

	/**
	 * Countdown value shared with the helpers built with this activity; it starts at 60.
	 */
	int countdownSeconds = 60;
	/**
	 * Exact text of the mobile field when a code was last requested; commit is refused unless the
	 * field still equals it.
	 */
	private String verifiedMobile = "";

	Runnable countdownRunnable = new ResetPasswordCountdownTask(this);
	long authCodeValue;
	EditText mobileEdit;
	EditText newPasswordEdit;
	EditText verificationCodeEdit;
	Button getCodeButton;
	private boolean isLogout;
	private View.OnKeyListener keyListener = new ResetPasswordKeyListener(this);

	@Override
	protected int getLayoutId() {
		return R.layout.activity_reset_password;
	}

	/**
	 * Walks every response node and returns the Status of the last node that parsed, or 130 if
	 * none did. A node missing Command or Body, or with an unparsable Body, is skipped. When a
	 * GetAuthorizationCodeResp node is seen, its code is also stored in authCodeValue.
	 */
	int parseResponseStatus(JSONArray responseList) {
		int status = 130;
		String Command;
		String Body;
		for (int i = 0; i < responseList.length(); i++) {
			JSONObject node = responseList.optJSONObject(i);
			try {
				Command = node.getString("Command");
				Body = node.getString("Body");
				JSONObject body = new JSONObject(Body);
				status = body.getInt("Status");
				if (TextUtils.equals(Command, "GetAuthorizationCodeResp")) {
					authCodeValue = new AuthorizationCodeRequest()
							.parseAuthorizationCode(body);
				} else if (TextUtils.equals(Command, "ResetPasswordResp")) {
				}
			} catch (Exception e) {
				continue;
			}
		}
		return status;
	}

	ResetPasswordHandler handler;
	int pendingCount;

	/**
	 * requestCode travels unchanged into the callback, so the same membership request can lead on
	 * to either the code request or the password reset.
	 */
	private void checkMembership(Integer requestCode) {

		JSONObject profileJson = new CheckMembershipRequest()
				.buildCheckMembershipRequest(CryptoUtils.scrambleText(mobileEdit.getText()
				.toString().trim()));
		JSONArray requestList = new JSONArray();
		requestList.put(profileJson);
		String json = requestList.toString();
		try {
			NetworkRequests.postObjectList(AppConfig.commonInterfaceUrl, this,
					json, new ResetPasswordMembershipCallback(this, requestCode),
					CheckMembershipResp.class);
		} catch (AuthFailureError e) {
			e.printStackTrace();
			AppUtils.showSessionError();
		}
	}

	private void initViews() {
		leftButton = (ImageView) findViewById(R.id.left_button);
		rightButton = (Button) findViewById(R.id.right_button);
		titleView = (TextView) findViewById(R.id.title);
		mobileEdit = (EditText) findViewById(R.id.et_mobile);
		newPasswordEdit = (EditText) findViewById(R.id.et_new_passwd);
		verificationCodeEdit = (EditText) findViewById(R.id.et_verification_code);
		getCodeButton = (Button) findViewById(R.id.btn_get_verification_code);
		commitButton = (Button) findViewById(R.id.btn_commit);
		// With the "logout" extra set, the mobile field is read-only and the user can only reset
		// the number already filled in.
		isLogout = getIntent().getBooleanExtra("logout", false);
		mobileEdit.setEnabled(!isLogout);
	}

	private void setupViews() {
		// Prefills the mobile from the "phone" extra and moves the cursor to its end.
		String mobile = getIntent().getStringExtra("phone");
		if (!FormatUtil.isBlank(mobile)) {
			mobileEdit.setText(mobile);
			mobileEdit.setSelection(mobile.length());
		}
		leftButton.setVisibility(View.VISIBLE);
		rightButton.setVisibility(View.INVISIBLE);
		titleView.setText("重置密码");
		leftButton.setOnClickListener(this);
		commitButton.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
		verificationCodeEdit.addTextChangedListener(this);
		newPasswordEdit.addTextChangedListener(this);
		verificationCodeEdit.setOnKeyListener(keyListener);
		// The initial state greys out commit if any of the three fields is blank. After that,
		// afterTextChanged decides using only the password and code fields, because only those two
		// have the watcher.
		if (FormatUtil.isBlank(mobileEdit.getText().toString())
				|| FormatUtil.isBlank(verificationCodeEdit.getText()
						.toString())
				|| FormatUtil.isBlank(newPasswordEdit.getText().toString())) {
			commitButton
					.setBackgroundResource(R.drawable.button_public_grey);
			commitButton.setEnabled(false);
		}
	}

	final void resetPassword() {
		try {
			// Sets bit 0 of the session's alreadyPrompt flags and leaves the other bits unchanged.
			RalsaRioSession.getInstance().alreadyPrompt |= 1;
			SpotsDialog loadingDialog = DialogHelper.showLoadingDialog(this,
					getResources().getString(R.string.prompt_waiting));
			// The mobile comes from the saved profile, which requestAuthCode wrote with spaces
			// removed, so this must run after a code was requested. The password is passed through
			// CryptoUtils.hashHex before sending.
			JSONObject resetPasswordJson = new PasswordApi()
					.createResetPasswordRequest(
							CryptoUtils.scrambleText(AppUtils.getProfile().PersonalInformation.Mobile),
							CryptoUtils.hashHex(newPasswordEdit.getText().toString()));
			JSONArray requestList = new JSONArray();
			requestList.put(resetPasswordJson);
			String json = requestList.toString();
			NetworkRequests.postJsonArray(AppConfig.commonInterfaceUrl, this,
					json, new ResetPasswordResponseCallback(this, loadingDialog));
		} catch (AuthFailureError e) {
			e.printStackTrace();
			AppUtils.showSessionError();
		}
	}

	final void exitPage() {
		KeyboardUtils.hideKeyboard(this);
		this.finish();
	}

	public void requestAuthCode() {
		try {
			// Stored before spaces are removed, so it matches the raw field text that onClick
			// compares against.
			verifiedMobile = mobileEdit.getText().toString();
			SpotsDialog loadingDialog = DialogHelper.showLoadingDialog(this,
					getString(R.string.prompt_waiting));
			Profile profile = AppUtils.getProfile();
			profile.PersonalInformation.Mobile = FormatUtil.removeSpaces(mobileEdit.getText()
					.toString());
			// Persisting the profile here is what gives resetPassword its mobile number later.
			AppUtils.saveProfile(profile);
			JSONObject registerJson = new AuthorizationCodeRequest()
					.buildAuthorizationCodeRequest(CryptoUtils.scrambleText(
							profile.PersonalInformation.Mobile));
			JSONArray requestList = new JSONArray();
			requestList.put(registerJson);
			String json = requestList.toString();
			NetworkRequests.postObjectList(AppConfig.commonInterfaceUrl, this,
					json, new ResetPasswordCodeCallback(this, loadingDialog),
					GetAuthorizationCodeResp.class);
		} catch (AuthFailureError e) {
			e.printStackTrace();
			AppUtils.showSessionError();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_get_verification_code:
			MobclickAgent.onEvent(
					RalsarioApplication.getInstance(),
					"ResetPassword_GetAuthCode");
			if (FormatUtil.isBlank(mobileEdit.getText().toString())) {
				ToastUtil.showToast(ResetPasswordActivity.this,
						R.string.prompt_register_mobile_empty);
			} else if (!FormatUtil.isMobileNumber(mobileEdit.getText()
					.toString())) {
				ToastUtil.showToast(ResetPasswordActivity.this,
						"手机号错误，请重新填写");
			} else {
				checkMembership(1);
			}
			break;
		case R.id.btn_commit:
			// Checks run in order and only the first failure is shown: mobile format, a password
			// of at least 6 characters, no spaces, then whether the mobile still matches the
			// number the code was sent to. For example, requesting a code and then editing the
			// number gives the mismatch toast.
			if (!FormatUtil.isMobileNumber(mobileEdit.getText().toString())) {
				ToastUtil.showToast(ResetPasswordActivity.this,
						"手机号错误，请重新填写");
			} else if (newPasswordEdit.getText().toString().length() < 6) {
				// 密码长度不能少于6位
				ToastUtil.showToast(ResetPasswordActivity.this,
						R.string.label_register_passwd_hint);
			} else if (newPasswordEdit.getText().toString().contains(" ")) {
				// 密码不能含有空格
				ToastUtil.showToast(ResetPasswordActivity.this,
						R.string.password_matches);
			} else if (TextUtils.equals(verifiedMobile, mobileEdit.getText().toString())) {
				checkMembership(2);
			} else {
				ToastUtil.showToast(getApplicationContext(), "手机号与验证码不匹配");
			}
			break;
		case R.id.left_button:
			KeyboardUtils.hideKeyboard(ResetPasswordActivity.this);
			ResetPasswordActivity.this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence sequence, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence sequence, int start, int before,
			int count) {
	}

	@Override
	public void afterTextChanged(Editable editable) {
		if (!FormatUtil.isBlank(newPasswordEdit.getText().toString())
				&& !FormatUtil.isBlank(verificationCodeEdit.getText().toString())) {
			commitButton.setEnabled(true);
			commitButton.setBackgroundResource(R.drawable.button_public_red);
		} else {
			commitButton.setEnabled(false);
			commitButton.setBackgroundResource(R.drawable.button_public_grey);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_CODE_LOGIN is handled; it posts message 3 (TYPE_THIRD) to the handler.
		switch (resultCode) {
		case RESULT_CODE_LOGIN:
			handler.sendEmptyMessage(3);
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle saveInstance) {
		super.onCreate(saveInstance);
		handler = new ResetPasswordHandler(this);
		context = this;
		initViews();
		setupViews();
	}

	Context context;
	protected static final int TYPE_GET_AUTH_CODE = 1;
	protected static final int TYPE_COMMIT = 2;
	protected static final int TYPE_THIRD = 3;
	protected static final int KEY_BACK = 4;

	@Override
	protected void onDestroy() {
		// Clears every pending message and runnable on the handler so none runs against a
		// destroyed activity.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// KEY_BACK is 4, the same value as KeyEvent.KEYCODE_BACK, so the back key hides the
		// keyboard before the default handling runs.
		case KEY_BACK:
			KeyboardUtils.hideKeyboard(ResetPasswordActivity.this);
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

}
