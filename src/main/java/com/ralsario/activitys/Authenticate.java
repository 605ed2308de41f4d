/*
 * Confirms a verification code for a phone number and then registers the account. onCreate reads
 * the phone, password and expected code from the launching intent, fills the views and starts the
 * resend countdown through a handler. Typing at least six characters enables the done button;
 * tapping it, or pressing Enter, compares the CRC32 of the typed code with the expected value
 * before the register request is sent. Asking for a new code first stores the phone, with spaces
 * removed, in the saved profile and then posts a scrambled copy. Each request goes to
 * AppConfig.commonInterfaceUrl as a one-element JSON array together with a callback object.
 */
package com.ralsario.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.AuthFailureError;
import com.ralsario.RalsarioApplication;
import com.ralsario.AppConfig;
import com.ralsario.baseactivity.RalsaRioBaseActivity;
import com.ralsario.models.Profile;
import com.ralsario.models.response.DoRegisterResp;
import com.ralsario.models.response.GetAuthorizationCodeResp;
import com.ralsario.models.response.GetProfileResp;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.NetworkRequests;
import com.ralsario.request.AuthorizationCodeRequest;
import com.ralsario.request.ProfileApi;
import com.ralsario.request.RegisterRequest;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.AppUtils;
import com.ralsario.util.CryptoUtils;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.FormatUtil;
import com.ralsario.widget.PublicDialog;
import com.ralsario.widget.loadingdialog.SpotsDialog;
import com.daojiagyttddrdesjgyh.R;
import com.umeng.analytics.MobclickAgent;

import java.util.zip.CRC32;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 注册页,客户端展现：验证码密码
 *
 */
public class Authenticate extends RalsaRioBaseActivity implements TextWatcher, View.OnClickListener, View.OnKeyListener {
	/** 左，右按钮*/
	@Bind(R.id.left_button) ImageView navigationBarButton;
	@Bind(R.id.title) TextView navigationBarTitle;
	@Bind(R.id.right_button) Button mRightButton;
	@Bind(R.id.tv_phone)  TextView mPhoneTextView;
	@Bind(R.id.et_verification_code) EditText codeEditText;
	@Bind(R.id.btn_get_verification_code)  Button mGetVerificationCodeButton;
	@Bind(R.id.done)  Button completeRegistButton;

	/**
	 * Loading dialog for the latest code or register request; requestAuthCode dismisses it when
	 * building its request fails.
	 */
	SpotsDialog progressDialog;
	/** 验证码*/
	long authorizationCode;
	String password;

	boolean isWhere;

	/* 验证码 */
	int countdownSeconds = 60;
	VerificationCodeCountdownHandler countdownHandler;
	Runnable countdownTask = new SendEmptyMessageRunnable(this);

	/**初始化界面*/
	private void setupViews(String phone) {
		// requestAuthCode later reads the phone back from this view and strips spaces from it, so
		// the shown text is the source of the number that is sent.
		mPhoneTextView.setText(FormatUtil.formatPhone(phone));

		completeRegistButton.setBackgroundResource(R.drawable.button_public_grey);

		navigationBarTitle.setText(R.string.label_register_title);
		navigationBarButton.setVisibility(View.VISIBLE);
		// Done starts out disabled and grey; afterTextChanged keeps its enabled state and colour
		// in step from then on.
		completeRegistButton.setEnabled(false);

		//添加监听器
		navigationBarButton.setOnClickListener(this);
		completeRegistButton.setOnClickListener(this);
		mGetVerificationCodeButton.setOnClickListener(this);
		codeEditText.addTextChangedListener(this);
		codeEditText.setOnKeyListener(this);
	}

	/**
	 * 获取用户资料
	 */
	final void fetchProfile() {
		// The response goes to AuthenticateCallback. An AuthFailureError while building the
		// request marks the session as logged out and shows the session error.
		try {
			JSONArray jsonArray = new JSONArray();
			jsonArray.put(new ProfileApi().createProfileRequest());

			NetworkRequests.postObjectList(AppConfig.commonInterfaceUrl,
					Authenticate.this, jsonArray.toString(),
					new AuthenticateCallback(Authenticate.this), GetProfileResp.class);
		} catch (AuthFailureError e) {
			e.printStackTrace();
			RalsaRioSession.getInstance().isLogined = false;
			AppUtils.showSessionError();
		}
	}

	/**
	 * 发送验证码请求
	 */
	public void requestAuthCode() {
		try {
			progressDialog = DialogHelper.showLoadingDialog(
					Authenticate.this, getString(R.string.prompt_waiting));
			Profile profile =AppUtils.getProfile();
			// The mobile number is saved to the stored profile before sending, and registerAccount
			// later reads it from there rather than from the view.
			profile.PersonalInformation.Mobile=FormatUtil.removeSpaces(mPhoneTextView.getText()
					.toString());
			AppUtils.saveProfile(profile);
			JSONObject jsonObject = new AuthorizationCodeRequest().buildAuthorizationCodeRequest(CryptoUtils.scrambleText(FormatUtil.removeSpaces(mPhoneTextView.getText()
					.toString())));
			JSONArray jsonArray = new JSONArray();
			jsonArray.put(jsonObject);
			NetworkRequests.postObjectList(AppConfig.commonInterfaceUrl,
					Authenticate.this, jsonArray.toString(),
					new AuthenticateCodeCallback(Authenticate.this), GetAuthorizationCodeResp.class);
		} catch (AuthFailureError e) {
			e.printStackTrace();
			DialogHelper.dismissDialog(progressDialog);
			AppUtils.showSessionError();
		}
	}

	/**
	 * 注册
	 */
	public void registerAccount() {
		try {
			progressDialog = DialogHelper.showLoadingDialog(Authenticate.this, getResources()
					.getString(R.string.prompt_waiting));
			// Name, gender and mobile come from the saved profile, with one getProfile call for
			// each. The password from the intent is hashed, and the two ids are read from stored
			// preferences.
			JSONObject jsonObject = new RegisterRequest().buildRegisterRequest(AppUtils.getProfile().PersonalInformation.Name,
					AppUtils.getProfile().PersonalInformation.Gender,
					CryptoUtils.scrambleText(AppUtils.getProfile().PersonalInformation.Mobile),
					CryptoUtils.hashHex(password),
					AppPrefs.getPrefString("baidu_userId"),
					AppPrefs.getPrefString("channelId"));
			JSONArray jsonArray = new JSONArray();
			jsonArray.put(jsonObject);
			NetworkRequests.postObjectList(AppConfig.commonInterfaceUrl,
					Authenticate.this, jsonArray.toString(),
					new RegisterCallback(Authenticate.this), DoRegisterResp.class);
		} catch (AuthFailureError e) {
			e.printStackTrace();
			AppUtils.showSessionError();
		}

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Six characters is the threshold: for example, '12345' keeps done grey and disabled,
		// while '123456' turns it red and enabled. The enabled flag and the background always
		// switch together.
		if ((codeEditText.getText().toString().length()>=6)) {
			completeRegistButton.setEnabled(true);
			completeRegistButton.setBackgroundResource(R.drawable.button_public_red);
		} else {
			completeRegistButton.setBackgroundResource(R.drawable.button_public_grey);
			completeRegistButton.setEnabled(false);
		}

	}

	@Override
	protected int getLayoutId() {
		return R.layout.frame_authenticate;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.left_button) {
			finish();
		} else if (v.getId() == R.id.done) {
			// The empty check can still be reached while the button is disabled, because onKey
			// calls onClick directly when Enter is pressed.
			if (codeEditText.length() == 0) {
				DialogHelper.showSingleButtonDialog((Activity) Authenticate.this,
						getResources().getString(R.string.prompt_register_code_empty),
						getResources().getString(R.string.label_ok),
						(PublicDialog.OnSingleButtonClickListener) null);
			} else if (crc32Of(codeEditText.getText().toString()) != authorizationCode) {
				// A code whose CRC32 differs from authorizationCode is rejected here without any
				// network call; only a matching checksum reaches registerAccount.
				DialogHelper.showSingleButtonDialog((Activity) Authenticate.this,
						getResources().getString(R.string.prompt_register_code_wrong),
						getResources().getString(R.string.label_ok),
						(PublicDialog.OnSingleButtonClickListener) null);
			} else {
				registerAccount();
			}
		}else if (v.getId() == R.id.btn_get_verification_code) {
			MobclickAgent.onEvent(RalsarioApplication.getInstance(), "ResetPassword_GetAuthCode");
			requestAuthCode();
		}

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The handler must exist before startCountdown posts to it at the end of onCreate.
		countdownHandler = new VerificationCodeCountdownHandler(this);

		isWhere=getIntent().getBooleanExtra("isWhere",false);
		//帐号
		String phone=getIntent().getStringExtra("phone");

		/**获取密码信息**/
		password= getIntent().getStringExtra("password");

		//验证码
		authorizationCode = getIntent().getLongExtra("authorizationCode", 0L);

		// The right navigation button is hidden, so only the back button acts on this screen.
		mRightButton.setVisibility(View.INVISIBLE);

		setupViews(phone);
		startCountdown();
	}

	@Override
	protected void onDestroy() {
		// Removing every pending callback and message stops countdownTask from running after the
		// activity is gone. The handler is nulled only after that.
		countdownHandler.removeCallbacksAndMessages(null);
		countdownHandler = null;
		super.onDestroy();
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean flag = false;
		// 回车键按下时提交
		if (keyCode == KeyEvent.KEYCODE_ENTER
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Enter in the code field acts like tapping done, but calling onClick directly skips
			// the button's enabled state. Returning true consumes the key-down.
			onClick(findViewById(R.id.done));
			flag = true;
		}
		return flag;
	}

	private long crc32Of(String string) {
		CRC32 checksum = new CRC32();
		// getBytes uses the platform default charset; a digit-only code gives the same ASCII bytes
		// under any common charset.
		checksum.update(string.getBytes());
		return checksum.getValue();
	}

	private void startCountdown() {
		// The label shows the current countdownSeconds, 60 on first display, and the button turns
		// grey. The task runs once, 1000 ms later.
		mGetVerificationCodeButton.setText("已发送（" + countdownSeconds + "）");
		mGetVerificationCodeButton.setTextColor(getResources().getColor(R.color.gray));
		countdownHandler.postDelayed(countdownTask, 1000);
	}

}
