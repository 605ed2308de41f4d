/*
 * Screen for SMS verification, where the user requests a code, types it and submits it. The send
 * button checks the network, sets the session's SMS code type to 4 and posts a GetSMSCode request.
 * The submit button, or Enter in the code field, stores the trimmed code on the session and posts
 * SetVerifySMSPay. Both requests are built by the session's getParameter from a name list and sent
 * to the common interface URL, with a loading dialog passed to their listener. The cancel button
 * and the close icon hide the keyboard and finish.
 */
package com.ralsario.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;

import com.ralsario.baseactivity.RalsaRioBaseActivity;
import com.ralsario.AppConfig;
import com.ralsario.models.response.GetProfileResp;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.NetworkRequests;
import com.ralsario.request.ProfileApi;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.NetworkManager;
import com.ralsario.widget.loadingdialog.SpotsDialog;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageVerifyDialoge extends RalsaRioBaseActivity implements
		View.OnClickListener, View.OnKeyListener {
	@Bind(R.id.btn_cancel)
	Button btn_cancel;
	@Bind(R.id.btn_compe)
	Button btn_compe;
	@Bind(R.id.cancel)
	ImageView cancel;

	/**
	 * Cancelled and cleared in onDestroy so no countdown keeps ticking after the screen is gone.
	 */
	CountDownTimer countDownTimer;
	@Bind(R.id.et_verificationcode)
	EditText et_verificationcode;
	@Bind(R.id.sendverificationcode)
	Button sendverificationcode;

	/**
	 * Builds the JSON request array for the given API names.
	 */
	private String buildRequestJson(List<String> apis) {

		JSONArray jsonArray = new JSONArray();

		for (String codeRequest : apis) {

			// Names other than GetProfile add an empty JSON object, keeping one array entry per
			// name, in order.
			switch (codeRequest) {

			case "GetProfile":
				JSONObject pro = new ProfileApi().createProfileRequest();
				jsonArray.put(pro);
				break;
			default:
				JSONObject empty = new JSONObject();
				jsonArray.put(empty);

			}

		}

		return jsonArray.toString();
	}

	private void setListeners() {
		btn_compe.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);
		et_verificationcode.setOnKeyListener(this);
		sendverificationcode.setOnClickListener(this);
		cancel.setOnClickListener(this);
	}

	/**
	 * 提交验证码
	 */
	private void submitVerifyCode() {

		// 获取参数
		List<String> params = new ArrayList<String>();
		params.add("SetVerifySMSPay");
		// onClick sets verifyCode, mode and payNotifyAmount on the session just before calling
		// this, so the session already holds them when getParameter builds the request.
		String requestJson = RalsaRioSession.getInstance().getParameter(params,
				MessageVerifyDialoge.this);
		SpotsDialog checkCodeDialog = DialogHelper.showLoadingDialog(
				MessageVerifyDialoge.this, "正在提交数据");
		try {
			NetworkRequests
					.postJsonArray(AppConfig.commonInterfaceUrl,
							MessageVerifyDialoge.this, requestJson,
							new VerifyDialogResponseListener(this,
									checkCodeDialog));
		} catch (com.android.volley.AuthFailureError e) {
			e.printStackTrace();
		}
	}

	/*
	 * 加载用户信息
	 */
	final void loadProfile() {
		List<String> requestApis = new ArrayList<String>();
		requestApis.add("GetProfile");
		String requestJson = buildRequestJson(requestApis);
		try {
			// The response is parsed as GetProfileResp and handed to ProfileUpdateListener. No
			// loading dialog is shown for this request.
			NetworkRequests.postRequest(MessageVerifyDialoge.this, requestJson,
					new ProfileUpdateListener(this), GetProfileResp.class);
		} catch (com.android.volley.AuthFailureError e) {
			e.printStackTrace();
		}

	}

	private void requestSmsCode() {
		List<String> params = new ArrayList<String>();
		params.add("GetSMSCode");
		String requestJson = RalsaRioSession.getInstance().getParameter(params,
				MessageVerifyDialoge.this);
		SpotsDialog dialog = DialogHelper.showLoadingDialog(
				MessageVerifyDialoge.this, "正在获取验证码...");
		try {
			NetworkRequests
					.postJsonArray(AppConfig.commonInterfaceUrl,
							MessageVerifyDialoge.this, requestJson,
							new SendCodeResponseListener(this, dialog));
		} catch (com.android.volley.AuthFailureError e) {
			e.printStackTrace();
		}

	}

	@Override
	protected int getLayoutId() {
		return R.layout.messageverifydialog_activity;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_cancel:
			InputMethodManager imm10 = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm10.hideSoftInputFromWindow(et_verificationcode.getWindowToken(), 0);
			finish();
			break;
		case R.id.cancel:
			InputMethodManager imm11 = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm11.hideSoftInputFromWindow(et_verificationcode.getWindowToken(), 0);
			finish();
			break;
		case R.id.sendverificationcode:
			if (NetworkManager.isNetworkAvailable()) {
				// The type 4 is stored on the session before requestSmsCode builds its parameters.
				RalsaRioSession.getInstance().setSmsCodeType = 4;
				requestSmsCode();
			} else {
				DialogHelper.showSingleButtonDialog(MessageVerifyDialoge.this,
						"网络连接失败，请稍后重试", getResources().getString(R.string.label_ok),
						null);
			}
			break;
		case R.id.btn_compe:
			// Input that is empty or only whitespace shows the wrong-code dialog and sends
			// nothing.
			if (TextUtils.isEmpty(et_verificationcode.getText().toString()
					.trim())) {
				DialogHelper.showSingleButtonDialog(MessageVerifyDialoge.this,
						getResources().getString(
								R.string.prompt_register_code_wrong),
						getResources().getString(R.string.label_ok), null);
				break;
			}

			RalsaRioSession.getInstance().payNotifyAmount = "";
			RalsaRioSession.getInstance().verifyCode = et_verificationcode
					.getText().toString().trim();
			RalsaRioSession.getInstance().mode = "0";
			submitVerifyCode();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setListeners calls methods on each @Bind field, so those fields must already be set when
		// it runs.
		setListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}

	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only the key-down half of Enter is handled, so one press submits once. For example,
		// Enter with an empty field shows the same wrong-code dialog as the button. Returning true
		// consumes the key, while other keys return false and reach the field as usual.
		if ((keyCode == KeyEvent.KEYCODE_ENTER)
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			onClick((Button) findViewById(R.id.btn_compe));
			return true;
		}
		return false;
	}

}
