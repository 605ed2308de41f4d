/*
 * Shows how an order subtotal splits between the account balance and the remaining amount, takes a
 * payment password and, above a notify amount, an SMS code, then submits the order. onCreate finds
 * the views, reads the intent extras, works out the amounts and binds listeners, in that order. A
 * pay click stores the password hash in a field and the SMS code and balance amount in the
 * RalsaRioSession singleton. buildRequestBody later reads those values when it builds the
 * CreateOrder JSON. Each request sends a JSON array made from a list of interface names, and the
 * order request is followed by a separate profile request.
 */
package com.ralsario.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.ralsario.RalsarioApplication;
import com.ralsario.baseactivity.RalsaRioBaseFragmentActivity;
import com.ralsario.AppConfig;
import com.ralsario.models.BusinessDetails;
import com.ralsario.models.DSCity;
import com.ralsario.models.OrderCreate;
import com.ralsario.models.response.CreateOrderResp;
import com.ralsario.models.response.GetAdvertiseListResp;
import com.ralsario.models.response.GetProfileResp;
import com.ralsario.models.response.GetSMSCodeResp;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.NetworkRequests;
import com.ralsario.request.AddressApi;
import com.ralsario.request.AdvertiseListRequest;
import com.ralsario.request.CreateOrderRequest;
import com.ralsario.request.ProfileApi;
import com.ralsario.request.SmsCodeApi;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.AppUtils;
import com.ralsario.util.CryptoUtils;
import com.ralsario.util.DeviceInfo;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.NetworkManager;
import com.ralsario.widget.loadingdialog.SpotsDialog;
import com.daojiagyttddrdesjgyh.R;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 支付页面
 */
public class BalancePaymentAty extends RalsaRioBaseFragmentActivity implements
		View.OnClickListener, View.OnKeyListener {

	private Button payButton;
	private ImageView cancelButton;
	Button sendVerificationCodeButton;
	private TextView subtotalView, balancePaymentView, mealPaymentView,
			forgetPasswordView;
	private RelativeLayout verificationCodeLayout;
	private EditText payPasswordEdit, verificationCodeEdit;
	/**
	 * Part of the subtotal paid from the balance, the smaller of balance and subtotal, set in
	 * initData; stays 0.00 when the subtotal extra is empty.
	 */
	Double balanceAmount = 0.00;// 余额支付
	CountDownTimer countDownTimer;
	String subtotal;
	BusinessDetails businessDetails;
	HashMap<String, DSCity> cities = new HashMap<String, DSCity>();
	/**
	 * Set on every pay click, "" when the field is blank, and read by the CreateOrder case of
	 * buildRequestBody.
	 */
	private String encryptedPassword;
	private String payId;
	/**
	 * Written to the session before requestSmsCode, because the GetSMSCode case reads the type
	 * from there.
	 */
	private static final int SMS_CODE_TYPE_SEND = 1;

	@Override
	protected int getLayoutId() {
		return R.layout.balancepayment_layout;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.cancel:
			InputMethodManager imm = (InputMethodManager)getSystemService(
					INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(payPasswordEdit
					.getWindowToken(), 0);
			finish();
			break;
		case R.id.sendverificationcode:
			if (NetworkManager.isNetworkAvailable()) {
				if (null != sendVerificationCodeButton) {
					sendVerificationCodeButton
							.setBackgroundResource(R.drawable.sendverificationcode_bg);
					sendVerificationCodeButton.setPadding(10, 10, 10, 10);
				}
				// A 60-second countdown ticking once a second, kept in a field so a failed SMS
				// request and onDestroy can cancel it.
				countDownTimer = new CaptchaCountDownTimer(this, 60 * 1000,
						1 * 1000).start();
				// Must come before requestSmsCode: buildRequestBody reads this session value while
				// building the GetSMSCode entry.
				RalsaRioSession.getInstance().setSmsCodeType = SMS_CODE_TYPE_SEND;
				requestSmsCode();
			} else {
				DialogHelper
						.showSingleButtonDialog(this,
								getString(R.string.prompt_error_network),
								getResources().getString(
										R.string.label_ok), null);
			}
			break;
		case R.id.pay_btn:
			// The CreateOrder entry reads the online payment amount from the session, so it is
			// refreshed on every click.
			RalsaRioSession.getInstance().onlinePenment = balanceAmount;
			if (TextUtils.isEmpty(payPasswordEdit.getText().toString()
					.trim())) {
				encryptedPassword = "";
			} else {
				// The hash is computed before validation; a blank field leaves encryptedPassword
				// as "" rather than hashing an empty string.
				encryptedPassword = CryptoUtils.hashHex(payPasswordEdit
						.getText().toString().trim());
			}
			if (TextUtils.isEmpty(verificationCodeEdit.getText().toString()
					.trim())) {
				RalsaRioSession.getInstance().SMSChecksum = "";
			} else {
				RalsaRioSession.getInstance().SMSChecksum = verificationCodeEdit
						.getText().toString().trim();
			}

			// The password is checked first; the SMS code is required only while its layout is
			// visible, which initData decides.
			if (payPasswordEdit.getText().toString().trim().length() == 0) {
				DialogHelper
						.showSingleButtonDialog(
								this,
								getResources()
										.getString(
												R.string.label_payment_enterpasswordforpayment),
								getResources().getString(
										R.string.label_ok), null);
			} else if (verificationCodeLayout.getVisibility() == View.VISIBLE
					&& verificationCodeEdit.getText().toString().trim()
							.length() == 0) {

				DialogHelper
						.showSingleButtonDialog(
								this,
								getResources()
										.getString(
												R.string.label_payment_enterverificationcode),
								getResources().getString(
										R.string.label_ok), null);
			} else {
				createOrder();
			}
			// Logged on every pay click, including clicks that fail validation and create no
			// order.
			MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Pay_Click");
			break;
		case R.id.tv_forgetpassword:
			startActivity(new Intent(this, PayPasswordChange.class));
			MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Forget_PaymentPassword");
			break;

		}
	}

	private void initViews() {
		payButton = (Button) findViewById(R.id.pay_btn);
		sendVerificationCodeButton = (Button) findViewById(R.id.sendverificationcode);
		cancelButton = (ImageView) findViewById(R.id.cancel);
		subtotalView = (TextView) findViewById(R.id.subtotal);
		balancePaymentView = (TextView) findViewById(R.id.daojiabalancepayment);
		verificationCodeLayout = (RelativeLayout) findViewById(R.id.rl_vercode);
		mealPaymentView = (TextView) findViewById(R.id.mealpayment);
		payPasswordEdit = (EditText) findViewById(R.id.et_paypass);
		verificationCodeEdit = (EditText) findViewById(R.id.et_verificationcode);
		forgetPasswordView = (TextView) findViewById(R.id.tv_forgetpassword);
	}

	/**
	 * 构造下单接口订单信息,调用CreateOrder接口,并且发起请求
	 */
	private void createOrder() {

		// 显示加载对话框
		SpotsDialog dialog = DialogHelper.showLoadingDialog(this,
				getString(R.string.prompt_review_calculating_cost));
		try {
			List<String> interfaceNames = new ArrayList<String>();

			interfaceNames.add("GetAdvertiseList");
			// Set before buildRequestBody runs, since the GetAdvertiseList case reads the category
			// from the session.
			RalsaRioSession.getInstance().advertiseCatagory = "4";

			interfaceNames.add("CreateOrder");
			// Index order matches interfaceNames: index 0 is GetAdvertiseList and index 1 is
			// CreateOrder, so the response types line up with the array entries.
			Class[] responseTypes = new Class[2];
			responseTypes[0] = GetAdvertiseListResp.class;
			responseTypes[1] = CreateOrderResp.class;

			NetworkRequests.postRequest(this, buildRequestBody(interfaceNames),
					new BalancePaymentHandler(this, dialog), responseTypes);

			// 同时请求个人信息
			loadProfile();

		} catch (AuthFailureError e) {
			// On AuthFailureError loadProfile is skipped, because it comes after postRequest
			// inside the try, and the loading dialog is replaced by a network error dialog.
			e.printStackTrace();
			DialogHelper.dismissDialog(dialog);
			DialogHelper.showSingleButtonDialog(this,
					getString(R.string.prompt_error_network),
					getResources().getString(R.string.label_ok), null);
		}
	}

	/**
	 * 构建当前页面的多个接口请求的RequestBody
	 */
	private String buildRequestBody(List<String> interfaceNames) {
		JSONArray jsonArray = new JSONArray();
		JSONObject jsonObject;

		// Each name adds exactly one array element, and an unknown name adds an empty object, so
		// array positions always match the input list.
		for (String interfaceName : interfaceNames) {
			switch (interfaceName) {
			case "GetSMSCode":
				SmsCodeApi smsCodeReq = new SmsCodeApi();
				jsonObject = smsCodeReq
						.createSmsCodeRequest(RalsaRioSession.getInstance().setSmsCodeType);
				break;
			case "CreateOrder":
				OrderCreate order;
				String channelID = AppPrefs.getChannelId();
				String userID = AppPrefs.getBaiduUserId();
				String channelName = AppUtils.getMetaData("UMENG_CHANNEL");
				// Falls back to a fixed channel name when the UMENG_CHANNEL metadata is absent.
				if (channelName == null) {
					channelName = "daojiaweb";
				}

				// businessDetails comes from the intent extra read in initData; its city and
				// restaurant IDs are sent as strings along with the session cart and checksum
				// values.
				order = new OrderCreate(channelID, userID,
						RalsaRioSession.getInstance().getCurrentCart(),
						RalsaRioSession.getInstance().sequenceID,
						RalsaRioSession.getInstance().checkDigit,
						String.valueOf(businessDetails.cityID),
						String.valueOf(businessDetails.RestaurantID),
						encryptedPassword,
						RalsaRioSession.getInstance().SMSChecksum,
						RalsaRioSession.getInstance().onlinePenment,channelName,payId,DeviceInfo.getUniqueDeviceId(getApplicationContext()));
				jsonObject = new CreateOrderRequest()
						.buildCreateOrderRequest(order);
				break;
			case "GetAdvertiseList":
				AdvertiseListRequest advertiseListRequest = new AdvertiseListRequest();
				jsonObject = advertiseListRequest
						.buildAdvertiseListRequest(RalsaRioSession.getInstance().advertiseCatagory);
				break;
			case "GetAddressList":
				AddressApi addrReq = new AddressApi();
				jsonObject = addrReq.buildAddressListRequest();
				break;
			case "GetProfile":
				ProfileApi profileRequest = new ProfileApi();
				jsonObject = profileRequest.createProfileRequest();
				break;
			default:
				jsonObject = new JSONObject();
				break;
			}

			jsonArray.put(jsonObject);

		}

		return jsonArray.toString();
	}

	/**
	 * 个人信息数据请求处理
	 */
	private void loadProfile() {
		try {
			List<String> interfaceNames = new ArrayList<String>();
			interfaceNames.add("GetProfile");
			// Posted to the common interface URL as a one-element array; a failure here only
			// prints the stack trace and shows no dialog.
			NetworkRequests.postObjectList(AppConfig.commonInterfaceUrl,
					this,
					buildRequestBody(interfaceNames),
					new ProfileHandler(this),
					GetProfileResp.class);
		} catch (AuthFailureError e) {
			e.printStackTrace();
		}
	}

	private void requestSmsCode() {
		List<String> interfaceNames = new ArrayList<String>();
		interfaceNames.add("GetSMSCode");
		try {
			NetworkRequests.postRequest(this, buildRequestBody(interfaceNames),
					new PaymentErrorHandler(this), GetSMSCodeResp.class);
		} catch (AuthFailureError e) {
			e.printStackTrace();
			// cancel() does not call onFinish, so onFinish is called directly to run the
			// end-of-countdown handling at once when the request cannot be sent.
			if (countDownTimer != null) {
				countDownTimer.cancel();
				countDownTimer.onFinish();
			}
			DialogHelper.showSingleButtonDialog(this,
					getString(R.string.prompt_error_network),
					getResources().getString(R.string.label_ok), null);
		}
	}

	final void initData() {
		// Every displayed amount uses two decimals, e.g. 15.5 shows as 15.50.
		DecimalFormat df = new DecimalFormat("0.00");
		subtotal = this.getIntent().getStringExtra("subtotal");
		businessDetails = (BusinessDetails) this.getIntent()
				.getSerializableExtra("businessDetails");
		payId=this.getIntent().getStringExtra("payId");
		if (TextUtils.isEmpty(subtotal) == false) {
			subtotalView.setText(df.format(Double.parseDouble(subtotal))
					+ "元");
			// Strict comparison, e.g. balance 30 and subtotal 45.5 give balanceAmount 30 and a
			// remainder of 15.50; balance 50 gives 45.5 and a remainder of 0.00. Equal values
			// reach the else branch with the same result.
			if (AppUtils.getProfile().Balance > Double.parseDouble(subtotal)) {
				balanceAmount = Double.parseDouble(subtotal);
			} else {
				balanceAmount = AppUtils.getProfile().Balance;
			}
			balancePaymentView.setText(df.format(balanceAmount) + "元");
			// 余额支付超过提醒金额时需要输入短信验证码
			if(AppUtils.getProfile().PaymentNotifyAmount!=0&&!(AppUtils.getProfile().PaymentNotifyAmount>=balanceAmount))
			{
				// The code is required only when PaymentNotifyAmount is nonzero and below
				// balanceAmount, e.g. notify 20 with balance payment 30 shows it, while notify 50
				// or 0 hides it. The Enter listener goes on the code field.
				verificationCodeLayout.setVisibility(View.VISIBLE);
				verificationCodeEdit.setOnKeyListener(this);
			}
			else{
				verificationCodeLayout.setVisibility(View.GONE);
				// With no code row, the password field is the last input and gets the Enter
				// listener.
				payPasswordEdit.setOnKeyListener(this);
			}
			// The remainder is subtotal minus balanceAmount, which is never negative because
			// balanceAmount is at most the subtotal.
			mealPaymentView.setText(df
					.format(Double.parseDouble(subtotal) - balanceAmount) + "元");
		}
	}

	private void bindListeners() {
		payButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		sendVerificationCodeButton.setOnClickListener(this);
		forgetPasswordView.setOnClickListener(this);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initData writes into the views, so initViews must run first; listeners are bound last,
		// once the amounts and visibility are set.
		initViews();
		initData();
		bindListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the countdown so it does not keep ticking after the screen is gone.
		if (countDownTimer != null)
			countDownTimer.cancel();
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only the key-down of Enter counts, so one press triggers a single pay attempt; the
		// key-up falls through and returns false.
		if (keyCode == KeyEvent.KEYCODE_ENTER
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Goes through the same path as tapping the pay button, including validation and the
			// analytics event.
			onClick(findViewById(R.id.pay_btn));
			return true;
		}
		return false;
	}

}
