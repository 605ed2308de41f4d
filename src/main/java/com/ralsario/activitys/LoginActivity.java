/*
 * Runs a phone-number login dialog with SMS-code, image-captcha and password paths, then routes
 * the user onward. onCreate reads caller flags from the intent, fills the views and wires the
 * listeners. Submitting the number calls checkMembership, and switchLoginPanel then chooses a
 * panel from loginStep and userType. The SMS code or the password goes to login. loadProfile
 * requests the profile, or calls goAfterLogin at once when the city ID is 0, and goAfterLogin sets
 * the result or starts the next screen according to the intent flags. The views, the step fields
 * and the countdown fields are shared with the callback objects, which each receive this activity
 * in their constructor.
 */
package com.ralsario.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.ralsario.RalsarioApplication;
import com.ralsario.baseactivity.RalsaRioBaseFragmentActivity;
import com.ralsario.baseactivity.RalsarioActivityGroup;
import com.ralsario.cache.CityStore;
import com.ralsario.collect.Collect;
import com.ralsario.AppConfig;
import com.ralsario.config.PageCodes;
import com.ralsario.models.Profile;
import com.ralsario.models.request.LoginPicMsgRequest;
import com.ralsario.models.request.body.CheckLoginPicMsgRequest;
import com.ralsario.models.request.body.CheckLoginPicMsgRequestBody;
import com.ralsario.models.request.body.LoginPicMsgBody;
import com.ralsario.models.response.CheckLoginPicMsgResp;
import com.ralsario.models.response.CheckMembershipResp;
import com.ralsario.models.response.GetAuthorizationCodeResp;
import com.ralsario.models.response.GetPicMsgResp;
import com.ralsario.models.response.GetProfileResp;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.NetworkRequests;
import com.ralsario.receiver.PushTag;
import com.ralsario.receiver.SMSBroadcastReceiver;
import com.ralsario.request.AuthorizationCodeRequest;
import com.ralsario.request.CheckMembershipRequest;
import com.ralsario.request.LoginRequest;
import com.ralsario.request.ProfileApi;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.AppUtils;
import com.ralsario.util.CryptoUtils;
import com.ralsario.util.DebugLog;
import com.ralsario.util.DeviceInfo;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.DisplayUtils;
import com.ralsario.util.FormatUtil;
import com.ralsario.util.KeyboardUtils;
import com.ralsario.util.LocationHelper;
import com.ralsario.util.RestaurantFoodHelper;
import com.ralsario.util.ToastUtil;
import com.ralsario.widget.ClearEditText;
import com.ralsario.widget.PhoneTextWatcher;
import com.ralsario.widget.ProgressBarButton;
import com.ralsario.widget.TranslationLinearLayout;
import com.ralsario.widget.custompasswordview.CustomPasswordView;
import com.daojiagyttddrdesjgyh.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 登陆入口
 */
public class LoginActivity extends RalsaRioBaseFragmentActivity implements
		View.OnClickListener, TextView.OnEditorActionListener,
		CustomPasswordView.OnEditorActionListener,
		CustomPasswordView.OnPasswordChangedListener {

	/** 登录对话框 **/
	@Bind(value = R.id.iv_close_dialog) ImageView mCloseDialog;
	/**
	 * The dialog title. Each panel change rewrites it, so it always describes the panel that is
	 * currently showing.
	 */
	@Bind(value = R.id.tv_login_dialog_title) TextView mTvLoginDialogTitle;
	/** 返回按钮 **/
	@Bind(value = R.id.come_back) ImageView mComeBack;
	/**手机号码**/
	@Bind(value = R.id.et_mobile) ClearEditText mEtMobile;
	/**登录下一步**/
	@Bind(value = R.id.btn_login_next) ProgressBarButton btnLoginNext;
	/**默认登录**/
	@Bind(value = R.id.ll_moblie_login) LinearLayout mLLMoblieLogin;
	/**
	 * This view shows the number on the SMS panel. sendSmsCode, requestPicMsg, checkPicMsg and
	 * checkSmsCode all read the number from here, not from mEtMobile.
	 */
	@Bind(value = R.id.tv_mobile) TextView mTvMobile;
	@Bind(value = R.id.btn_send_message) ProgressBarButton mBtnSendMessage;
	/**短信验证码输入框**/
	@Bind(value = R.id.npv_passwordview) CustomPasswordView mNumPasswordView;
	@Bind(value = R.id.btn_mobile_login) ProgressBarButton mBtnMobileLogin;
	@Bind(value = R.id.tv_show_account_login) TextView mTvShowAccountLogin;
	/**账号密码登录**/
	@Bind(value = R.id.ll_account_login) LinearLayout mLLAccountLogin;
	/**账号密码**/
	@Bind(value = R.id.et_account_pwd) ClearEditText mEtAccountPwd;
	@Bind(value = R.id.btn_account_login) ProgressBarButton mBtnAccountLogin;
	/**
	 * Password login reads the phone number from this view. syncMobileText fills it from
	 * mEtMobile.
	 */
	@Bind(value = R.id.tv_account_mobile) TextView tvAccountMobile;
	/** 图像验证码 **/
	@Bind(value = R.id.iv_pic_msg) ImageView mIvPicMsg;
	/** 图像验证码输入框 **/
	@Bind(value = R.id.et_pic_msg) ClearEditText mEtPicMsg;
	@Bind(value = R.id.btn_pic_msg) ProgressBarButton mBtnPicMsg;
	@Bind(value = R.id.ll_pic_msg) LinearLayout mLLPicMsg;
	/**
	 * getmStatus() == 1 on this layout means the captcha panel has been moved into view, and
	 * switchLoginPanel checks that on the way back.
	 */
	@Bind(value = R.id.ll_moblie_msg) TranslationLinearLayout mLLMoblieMsg;
	
	/** 一些标示位 **/
	private boolean loginForCollection;
	/**
	 * The login-for flags come from boolean extras and default to false. goAfterLogin uses the
	 * first true one to pick the result code.
	 */
	private boolean loginForReviewOrder;
	/** 是否为添加到购物车操作触发的登陆 **/
	private boolean loginForAddToCart;
	private boolean loginForShowcase;
	private boolean isJumpOrderComments;
	/**
	 * When this is true, goAfterLogin opens the VIP screen instead of setting a result.
	 */
	private boolean jumpVip;
	private boolean jumpServiceCenter;

	/**
	 * This value comes from the "cartID" extra. A non-zero value selects the order-comment branch
	 * in goAfterLogin for callers that come from the cart.
	 */
	private int cartId;
	private boolean isWhere;
	protected static final int LOGIN_TYPE_THIRD = 3;
	/**
	 * This value is compared with 1 for the returning-user analytics events and in
	 * switchLoginPanel, and with 0 for new-user tracking.
	 */
	int userType;
	private String url;
	private String title;

	/**
	 * readIntentExtras sets this field. It must be set before initViews, because the keyboard
	 * calls there use it.
	 */
	Context activityContext;

	String pendingText;
	String pendingCode;
	/**
	 * Holds the SMS code as delivered by onInputFinish. submitSmsCode accepts it only when it is
	 * exactly 6 characters long.
	 */
	String verifyCode;
	/**
	 * Holds the last submitted number with spaces removed. submitMobile compares against it to
	 * detect a change of number.
	 */
	String lastMobile;
	int retryCount;
	/**
	 * With loginStep 0, or 1 together with userType 1, switchLoginPanel opens the SMS panel. With
	 * 1 otherwise it opens the captcha. Any other value opens the SMS panel through
	 * showVerifyPanel(false).
	 */
	int loginStep;
	boolean mobileChanged;
	/**
	 * The resend countdown starts at 60. submitMobile sets it to 0 when the number differs from
	 * lastMobile.
	 */
	int countdownSeconds = 60;
	/**
	 * setLoginButtonLoading treats every type other than LOGIN_TYPE_SMS as password login.
	 */
	int LOGIN_TYPE_PASSWORD = 1;
	int LOGIN_TYPE_SMS = 2;
	/**
	 * readIntentExtras creates this handler. onDestroy clears its queue and then nulls it.
	 */
	LoginTimerHandler loginHandler;
	/**
	 * checkSmsCode compares this value with the CRC32 of the entered code, and only an equal value
	 * lets the login proceed.
	 */
	long expectedCrc = 20;
	/**
	 * While this is true, submitMobile leaves lastMobile unchanged after a change of number.
	 */
	boolean countingDown = false;

	/**
	 * Makes sure the new-user SMS input event is sent at most once for each activity instance.
	 */
	private boolean newUserSmsTracked;
	/**
	 * bindListeners creates and registers this receiver. onDestroy unregisters it only when it is
	 * non-null.
	 */
	private SMSBroadcastReceiver smsReceiver;

	private boolean isFromCartNotLoggedIn = false; // 判断是否从购物车未登录

	private boolean isFromH5Restaurant = false; // 是否从H5商家进入
	/**
	 * Built at field initialisation with a reference to this activity, so it can work on the
	 * countdown fields.
	 */
	Runnable countdownTask = new ResendTickRunnable(this);

	/**
	 * 切换登录方式
	 * @param id
	 * @param isBack
	 */
	void switchLoginPanel(int id, boolean isBack) {
		// isBack false moves forward into the panel given by id, and true leaves that panel. An id
		// that does not match any case does nothing.
		if (!isBack) {
			switch (id) {
			case R.id.ll_moblie_login:
				mLLMoblieLogin.setVisibility(View.GONE);
				mComeBack.setVisibility(View.VISIBLE);
				// Example: loginStep 1 with userType 0 goes to showVerifyPanel(true), which shows
				// the captcha and fetches a new image.
				if (loginStep == 0 || (loginStep == 1 && userType == 1)) {
					mLLMoblieMsg.setVisibility(View.VISIBLE);
					mTvLoginDialogTitle.setText("输入短信验证码");
					KeyboardUtils.showKeyboard(activityContext,
							mNumPasswordView.getmInputView());
				} else if (loginStep == 1) {
					showVerifyPanel(true);
				} else {
					showVerifyPanel(false);
				}
				break;
			// Moving forward from the captcha panel only hides it, which leaves the SMS panel
			// below it visible.
			case R.id.ll_pic_msg:
				togglePicMsgPanel(false);
				break;
			case R.id.ll_account_login:
				KeyboardUtils.showKeyboard(activityContext, mEtAccountPwd);
				mLLMoblieMsg.setVisibility(View.GONE);
				mLLAccountLogin.setVisibility(View.VISIBLE);
				mTvLoginDialogTitle.setText("输入密码");
				break;
			default:
				break;
			}
		} else {
			switch (id) {
			case R.id.ll_moblie_msg:
				/** 如果是图片验证码界面，返回按钮时，收起图像验证码界面 **/
				if (mLLMoblieMsg.getmStatus() == 1) {
					togglePicMsgPanel(false);
				}
				mLLMoblieMsg.setVisibility(View.GONE);
				mComeBack.setVisibility(View.GONE);
				mLLMoblieLogin.setVisibility(View.VISIBLE);
				mTvLoginDialogTitle.setText(getResources().getString(R.string.label_login_logon));
				break;
			// Going back from password login returns to the SMS panel, not to the number entry.
			case R.id.ll_account_login:
				mLLAccountLogin.setVisibility(View.GONE);
				mLLMoblieMsg.setVisibility(View.VISIBLE);
				mTvLoginDialogTitle.setText("输入短信验证码");
				break;
			default:
				break;
			}
		}
	}

	/** 点击登录按钮的次数 **/
	private void recordLoginEvent(String actionCode) {
		// The property list holds the device id, the app version and a page code, plus the stored
		// profile mobile when it is non-empty, so it has three or four entries.
		List<String> properties = new ArrayList<String>();
		properties.add(DeviceInfo.getDeviceId(RalsarioApplication.getInstance()));
		properties.add(AppUtils.getAppVersionInfo());
		properties.add(PageCodes.pageCode8);
		if (!TextUtils
				.isEmpty(AppUtils.getProfile().PersonalInformation.Mobile)) {
			properties.add(AppUtils.getProfile().PersonalInformation.Mobile);
		}
		// The event is sent together with the stored GPS longitude and latitude for the given
		// action code.
		Collect.sharedInstance()
				.recordEvent(
						actionCode,
						LocationHelper
								.getGpsCoordinate("gpsLongitude"),
						LocationHelper
								.getGpsCoordinate("gpsLatitude"),
						properties);
	}

	/** 设置登录按钮的状态 */
	final void setLoginButtonLoading(int loginType, boolean loading) {
		// The two branches differ only in the state they pass. The login type decides which button
		// shows the spinner.
		if (loading) {
			if (loginType == LOGIN_TYPE_SMS) {
				mBtnMobileLogin.setProgressBarButtonState(true);
			} else {
				mBtnAccountLogin.setProgressBarButtonState(true);
			}

		} else {
			if (loginType == LOGIN_TYPE_SMS) {
				mBtnMobileLogin.setProgressBarButtonState(false);
			} else {
				mBtnAccountLogin.setProgressBarButtonState(false);
			}
		}
	}

	/**
	 * 判断用户是否为新用户,CheckMembership
	 * 
	 * @param phoneNumber(传入参数phoneNumber)
	 */
	private void checkMembership(String phoneNumber) {
		try {
			// The spinner on the next button starts before the request is built. The catch below
			// turns it off if building or posting fails with AuthFailureError.
			btnLoginNext.setProgressBarButtonState(true);
			JSONArray base = new JSONArray();
			CheckMembershipRequest checkMembership = new CheckMembershipRequest();
			// The request is a JSON array with a single object that carries the scrambled number.
			// MembershipCheckCallback receives the parsed CheckMembershipResp.
			JSONObject object = checkMembership
					.buildCheckMembershipRequest(CryptoUtils
							.scrambleText(phoneNumber));
			base.put(object);
			String json2 = base.toString();
			NetworkRequests.postObjectList(AppConfig.commonInterfaceUrl, this,
					json2, new MembershipCheckCallback(this),
					CheckMembershipResp.class);
		} catch (AuthFailureError e) {
			btnLoginNext.setProgressBarButtonState(false);
			e.printStackTrace();
			AppUtils.showSessionError();
		}
	}

	/**
	 * 获取用户数据，GetProfile
	 * 
	 * @param loginType
	 */
	void loadProfile(int loginType) {
		// A CityID of 0 turns into the string "0". In that case the profile request is skipped and
		// goAfterLogin runs at once with login type 0.
		String cityID = "" + LocationHelper.getCurrentLandmark().CityID;
		if (TextUtils.equals(cityID, "0")) {
			goAfterLogin(0);
			return;
		}
		try {
			JSONArray body = new JSONArray();
			ProfileApi api = new ProfileApi();
			JSONObject object = api.createProfileRequest();
			body.put(object);
			String json = body.toString();
			NetworkRequests.postObjectList(AppConfig.commonInterfaceUrl, this,
					json, new ProfileFetchCallback(this, loginType),
					GetProfileResp.class);
		} catch (AuthFailureError e) {
			// On failure the spinner of this login type's button is turned off, and the session is
			// marked as not logged in before the error is shown.
			setLoginButtonLoading(loginType, false);
			e.printStackTrace();
			RalsaRioSession.getInstance().isLogined = false;
			AppUtils.showSessionError();
		}
	}

	/**
	 * 登陆之后的跳转
	 */
	void goAfterLogin(int loginType) {
		// The H5 checkout call runs before any routing, on every login path.
		if (isFromH5Restaurant) {
			RestaurantFoodHelper.checkoutOrder(this);
		}
		if (!isFromCartNotLoggedIn) {
			if (jumpServiceCenter) {
				ServiceAndHelpActivity.pendingServiceDialog = true;
				Home.shouldShowServiceDialog = true;
			}
			if (jumpVip) {
				Intent jumpToVipActivitiy = null;
				if (AppUtils.getProfile().PersonalInformation.VipStatus != 3) {
					jumpToVipActivitiy = new Intent(this, VipCenterActivity.class);
				} else {
					jumpToVipActivitiy = new Intent(this, VipCenterActivity.class);
				}
				startActivity(jumpToVipActivitiy);
				finish();
			} else {
				// The first true condition decides the result code. For example, with both
				// loginForCollection and loginForAddToCart set, the result is 9003.
				if (getIntent().getBooleanExtra("from_aff", false)) {
					setResult(1);
				} else if (loginForCollection) {
					setResult(9003);
				} else if (loginForReviewOrder) {
					setResult(9004,
							new Intent());
				} else if (loginForAddToCart) {
					setResult(666);
				} else if (loginForShowcase) {
					setResult(RESULT_OK);
				} else {
					setResult(RESULT_OK);
				}
				// A non-empty url opens the web page, which finishes the activity itself.
				// Otherwise the red-dot broadcast is sent and the activity finishes here.
				if (!TextUtils.isEmpty(url)) {
					KeyboardUtils.hideKeyboard(activityContext);
					openWebPage();
				} else {
					LocalBroadcastManager.getInstance(this).sendBroadcast(
							new Intent("hidenRedDot"));
					KeyboardUtils.hideKeyboard(activityContext);
					finish();
				}
			}
		} else {
			if (cartId != 0) {
				boolean isReplyLogin = false;
				String phone = AppUtils.getAccount();
				// The reply is treated as belonging to another account when the saved account
				// differs from the mobile held by PushTag.
				if (!TextUtils.equals(phone, PushTag.getInstance().getMobile())) {
					isReplyLogin = true;
				}
				if (!isReplyLogin) {
					Intent intent;
					
					// In the comment branch the cart id comes from PushTag's channel id, and it is
					// added only when that id is non-blank. Otherwise the cartId extra is passed
					// on.
					if (isJumpOrderComments) {// 去评论
						intent = new Intent(LoginActivity.this,
								OrderComments.class);
						if (!FormatUtil.isBlank(PushTag.getInstance()
								.getChannelId())) {
							intent.putExtra("cartID", PushTag.getInstance()
									.getChannelId());
						}
					} else {
						intent = new Intent(activityContext, OrderCommentsShow.class);
						intent.putExtra("cartID", cartId);
					}

					// 跳转完成清除推送参数
					PushTag.getInstance().setType(0);
					intent.putExtra("pushComeIn", true);
					startActivity(intent);
					
				} else {
					if (isJumpOrderComments) {
						LocalBroadcastManager.getInstance(activityContext).sendBroadcast(
								new Intent("toCart"));
					} else {
						// The pushed number is masked before it appears in the dialog text.
						String accountNO = RalsarioActivityGroup.maskMobile(PushTag.getInstance().getMobile());
						DialogHelper
								.showSingleButtonDialog(this,"请登录" + accountNO + "查看回复", "确认", new TabBroadcastClickListener(this));
					}
				}
			} else {
				// With no cart id, only the "toCart" broadcast is sent, and the activity is not
				// finished on this path.
				KeyboardUtils.hideKeyboard(activityContext);
				Intent intent = new Intent();
				intent.setAction("toCart");
				LocalBroadcastManager.getInstance(activityContext).sendBroadcast(intent);

			}
		}
		// This line runs after every branch, so the cart is marked for refresh after any completed
		// login.
		RalsaRioSession.getInstance().isFreshCart = true;
	}

	/**
	 * Shows the SMS container, then either raises the captcha panel with a new image request, or
	 * focuses the SMS code input.
	 */
	void showVerifyPanel(boolean isShowPicMsgPanel) {
		mLLMoblieMsg.setVisibility(View.VISIBLE);
		togglePicMsgPanel(isShowPicMsgPanel);
		if (isShowPicMsgPanel) {
			mTvLoginDialogTitle.setText("输入图形验证码");
			KeyboardUtils.showKeyboard(activityContext, mEtPicMsg);
			requestPicMsg();
		} else {
			mTvLoginDialogTitle.setText("输入短信验证码");
			KeyboardUtils.showKeyboard(activityContext,
					mNumPasswordView.getmInputView());
		}
	}

	/** 显示/隐藏图像验证码界面 **/
	private void togglePicMsgPanel(boolean isShow) {
		// Showing the panel slides the SMS layout from 0 to 250 dp over 1000 ms. Hiding it
		// animates from 250 dp to -250 dp before the captcha panel is made GONE.
		if (isShow) {
			mLLPicMsg.setVisibility(View.VISIBLE);
			mTvLoginDialogTitle.setText("输入图形验证码");
			mLLMoblieMsg.startMoveAnim(0, DisplayUtils.dpToPx(250), 1000);
		} else {
			mLLMoblieMsg.startMoveAnim(DisplayUtils.dpToPx(250),
					DisplayUtils.dpToPx(-250), 1000);
			mTvLoginDialogTitle.setText("输入短信验证码");
			mLLPicMsg.setVisibility(View.GONE);
		}
	}

	
	/**
	 * Must run first in onCreate. It creates loginHandler and activityContext, which initViews and
	 * onDestroy depend on. Missing extras default to false or null.
	 */
	private void readIntentExtras() {
		loginHandler = new LoginTimerHandler(this);
		activityContext = this;
		setContext(this);

		loginForCollection = getIntent().getBooleanExtra(
				"login_for_collection", false);

		loginForReviewOrder = getIntent().getBooleanExtra(
				"login_for_review_order", false);
		loginForAddToCart = getIntent().getBooleanExtra(
				"login_for_add_to_cartview", false);
		loginForShowcase = getIntent().getBooleanExtra(
				"login_for_showcase", false);
		isJumpOrderComments = getIntent().getBooleanExtra(
				"isJumpOrderComments", false);
		jumpVip = getIntent().getBooleanExtra("jumpVIp", false);
		jumpServiceCenter = getIntent().getBooleanExtra("jumpServiceCenter",
				false);
		url = getIntent().getStringExtra("url");
		title = getIntent().getStringExtra("title");
		isFromH5Restaurant = getIntent().getBooleanExtra("isFromH5Restaurant",
				false);
		isFromCartNotLoggedIn = getIntent().getBooleanExtra(
				"is_from_cart_not_logged_in", false);

	}

	/** 设置各组件的监听器 **/
	private void bindListeners() {
		mComeBack.setOnClickListener(this);
		mCloseDialog.setOnClickListener(this);
		mEtMobile.setOnEditorActionListener(this);
		mEtAccountPwd.setOnEditorActionListener(this);
		mEtPicMsg.setOnEditorActionListener(this);
		mNumPasswordView.setOnPasswordChangedListener(this);
		mNumPasswordView.setOnEditorActionListener(this);
		mBtnPicMsg.setOnClickListener(this);
		mTvShowAccountLogin.setOnClickListener(this);
		mBtnMobileLogin.setOnClickListener(this);
		mBtnAccountLogin.setOnClickListener(this);
		btnLoginNext.setOnClickListener(this);
		mIvPicMsg.setOnClickListener(this);
		mBtnSendMessage.setOnClickListener(this);
		// Two text watchers are attached to the number field, this one and the PhoneTextWatcher
		// below. Both run on every edit.
		mEtMobile.addTextChangedListener(new LoginPhoneTextWatcher(this));

		smsReceiver = new SMSBroadcastReceiver();
		smsReceiver.setListener(new SmsCodeReceiver(this));
		mEtMobile.addTextChangedListener(new PhoneTextWatcher(mEtMobile));
		// The receiver is registered here, so it exists only after onCreate has reached
		// bindListeners.
		registerSmsReceiver();
	}

	private void initViews() {
		// ---------- 文本尺寸定义 ----------
		btnLoginNext.setmTextSize(18f);
		mBtnSendMessage.setmTextSize(16f);
		mBtnMobileLogin.setmTextSize(18f);
		mBtnAccountLogin.setmTextSize(18f);
		mBtnPicMsg.setmTextSize(18f);
		// -----------------------------------
		mComeBack.setVisibility(View.GONE);
		// Prefills the number from the saved account. A non-blank "phone" extra below replaces it.
		mEtMobile.setText(FormatUtil.formatPhone(AppUtils.getAccount()));
		syncMobileText();
		mNumPasswordView.setPasswordVisibility(true);
		// An empty number starts with the next button disabled and showing the pressed background.
		if (TextUtils.isEmpty(mEtMobile.getText().toString().trim())) {
			btnLoginNext.setEnabled(false);
			btnLoginNext.setBackgroundResource(R.drawable.btn_login_sendmessage_pressed);
		} 
		mBtnSendMessage.setEnabled(true);
		mBtnSendMessage.setBackgroundResource(R.drawable.button_send_message);
		Intent intent = this.getIntent();
		if (intent != null) {
			isWhere = intent.getBooleanExtra("isWhere", false);
			String currentPhoneNum = intent.getStringExtra("phone");
			cartId = intent.getIntExtra("cartID", 0);
			if (!FormatUtil.isBlank(currentPhoneNum)) {
				this.mEtMobile.setText(
						FormatUtil
								.formatPhone(currentPhoneNum));
				if (!TextUtils.isEmpty(FormatUtil.removeSpaces(mEtMobile
						.getText().toString()))) {
					mEtMobile.setSelection(mEtMobile.getText().toString()
							.length());
					mTvMobile.setText(FormatUtil.formatPhone(AppUtils
							.getAccount()));
					tvAccountMobile.setText(FormatUtil.formatPhone(AppUtils
							.getAccount()));
				}
			}
		}
		KeyboardUtils.showKeyboard(activityContext, mEtMobile);
	}

	private void syncMobileText() {
		// A number that is blank after removing spaces changes nothing. Otherwise the cursor moves
		// to the end, and both display views get the formatted text.
		if (!TextUtils.isEmpty(FormatUtil.removeSpaces(mEtMobile.getText()
				.toString()))) {
			mEtMobile.setSelection(mEtMobile.getText().toString().length());
			mTvMobile.setText(mEtMobile.getText().toString());
			tvAccountMobile.setText(mEtMobile.getText().toString());
		}
	}

	private void submitMobile() {
		// The checks run in order: empty, then not a mobile number, then accepted. Only an
		// accepted number reaches checkMembership.
		if (FormatUtil.isBlank(FormatUtil.removeSpaces(mEtMobile.getText()
				.toString()))) {
			ToastUtil.showToast(this,
					getString(R.string.prompt_register_mobile_empty));
		} else if (!FormatUtil.isMobileNumber(FormatUtil
				.removeSpaces(mEtMobile.getText().toString()))) {
			ToastUtil.showToast(this,
					getString(R.string.prompt_register_mobile_illegal));
		} else {
			syncMobileText();
			// The first accepted number is just stored. A later, different number sets
			// mobileChanged and zeroes countdownSeconds.
			if (FormatUtil.isBlank(lastMobile)) {
				lastMobile = FormatUtil.removeSpaces(mEtMobile.getText()
						.toString());
			} else {
				if (!lastMobile.equals(FormatUtil.removeSpaces(mEtMobile
						.getText().toString()))) {
					mobileChanged = true;
					countdownSeconds = 0;
					// A running countdown updates lastMobile on its last tick (LoginTimerHandler).
					if (!countingDown)
						lastMobile = FormatUtil.removeSpaces(mEtMobile.getText()
								.toString());
				}
			}
			checkMembership(FormatUtil.removeSpaces(mEtMobile.getText()
					.toString()));
		}
	}
	
	/** 提交图像验证码 **/
	private void submitPicMsg() {
		if (!FormatUtil.isBlank(mEtPicMsg.getText().toString())) {
			checkPicMsg();
		} else {
			ToastUtil.showToast(activityContext, getString(R.string.input_pic_message));
		}
	}
	
	private void submitSmsCode() {
		// The event is recorded before validation, so every press counts, including rejected ones.
		recordLoginEvent("f-63");
		if (TextUtils.isEmpty(verifyCode) || verifyCode.length() != 6) {
			ToastUtil
					.showToast(activityContext, getString(R.string.input_message));
		} else {
			checkSmsCode();
		}
	}

	private void submitPasswordLogin() {
		recordLoginEvent("f-63");
		// The number comes from tvAccountMobile, which syncMobileText filled when the number was
		// accepted.
		String mobileText = FormatUtil.removeSpaces(tvAccountMobile.getText()
				.toString());
		String password = mEtAccountPwd.getText().toString();
		if (!FormatUtil.isBlank(password)) {
			login(LOGIN_TYPE_PASSWORD, mobileText, password);
		} else {
			ToastUtil
					.showToast(activityContext,
							getString(R.string.prompt_register_passwd_empty));
		}
	}

	private void handleBack() {
		// Back closes the innermost open panel first: password, then SMS or captcha. It clears the
		// input of the panel it leaves, and finishes only from the number entry.
		if (mLLAccountLogin.getVisibility() == View.VISIBLE) {
			switchLoginPanel(R.id.ll_account_login, true);
			mEtAccountPwd.setText("");
		} else if (mLLMoblieMsg.getVisibility() == View.VISIBLE) {
			switchLoginPanel(R.id.ll_moblie_msg, true);
			mNumPasswordView.setPassword("");
			mEtPicMsg.setText("");
		} else {
			finish();
		}
	}

	private void checkSmsCode() {
		// The CRC32 is taken over the code's bytes in the platform default charset. Only a value
		// equal to expectedCrc stores the number in the profile and starts the SMS login.
		CRC32 crc32 = new CRC32();
		crc32.update(verifyCode.getBytes());
		long crc = crc32.getValue();
		String mobileText = FormatUtil.removeSpaces(mTvMobile.getText()
				.toString());
		if (expectedCrc == crc) {
			Profile profile = AppUtils.getProfile();
			profile.PersonalInformation.Mobile = mobileText;
			AppUtils.saveProfile(profile);
			login(LOGIN_TYPE_SMS, mobileText, verifyCode);
		} else {
			ToastUtil.showToast(getApplicationContext(),
					getString(R.string.verification_code_error));
		}
	}

	/** 请求图像验证码 **/
	final void requestPicMsg() {
		MobclickAgent.onEvent(RalsarioApplication.getInstance(),
				"Login_ShowCAPTCHA");

		// Sends a one-element list with Command "GetCaptcha", the scrambled number and the device
		// id. The reply, typed GetPicMsgResp, goes to LoginPicMsgListener. No button spinner is
		// used here.
		List<LoginPicMsgRequest> bodyList = new ArrayList<LoginPicMsgRequest>();
		LoginPicMsgRequest request = new LoginPicMsgRequest();
		request.Command = "GetCaptcha";
		LoginPicMsgBody body = new LoginPicMsgBody();
		body.Mobile = CryptoUtils.scrambleText(FormatUtil
				.removeSpaces(mTvMobile.getText().toString()));
		body.DeviceID = DeviceInfo.getDeviceId(LoginActivity.this);
		request.Body = body;
		bodyList.add(request);
		String json = JSON.toJSONString(bodyList);
		Class<?>[] objDeclare = { GetPicMsgResp.class };
		try {
			NetworkRequests.postRequest(this, json,
					new LoginPicMsgListener(this), objDeclare);
		} catch (AuthFailureError e) {
			e.printStackTrace();
			AppUtils.showSessionError();
		}
	}

	private void checkPicMsg() {
		// Same shape as requestPicMsg, with "CheckCaptcha" and the typed captcha added. The
		// spinner set here is turned off in the catch when the post fails.
		mBtnPicMsg.setProgressBarButtonState(true);
		List<CheckLoginPicMsgRequest> bodyList = new ArrayList<CheckLoginPicMsgRequest>();
		CheckLoginPicMsgRequest request = new CheckLoginPicMsgRequest();
		request.Command = "CheckCaptcha";
		CheckLoginPicMsgRequestBody body = new CheckLoginPicMsgRequestBody();
		body.Mobile = CryptoUtils.scrambleText(FormatUtil
				.removeSpaces(mTvMobile.getText().toString()));
		body.DeviceID = DeviceInfo.getDeviceId(LoginActivity.this);
		body.Captcha = mEtPicMsg.getText().toString();
		request.Body = body;
		bodyList.add(request);
		String json = JSON.toJSONString(bodyList);
		Class<?>[] objDeclare = { CheckLoginPicMsgResp.class };
		try {
			NetworkRequests.postRequest(LoginActivity.this, json,
					new LoginPicMsgCheckListener(this), objDeclare);
		} catch (AuthFailureError e) {
			mBtnPicMsg.setProgressBarButtonState(false);
			e.printStackTrace();
			AppUtils.showSessionError();
		}
	}

	private void openWebPage() {
		// Passes the url and title from the launching intent on to the web activity, then closes
		// the login dialog.
		Intent intent = new Intent(LoginActivity.this, RalsaRioWebActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		startActivity(intent);
		finish();
	}

	final void doNothing() {

	}

	public void login(final int loginType, final String phoneNumber,
			final String passwordOrVerifyCode) {
		// The spinner starts first. The catch turns it off and marks the session as logged out if
		// the request cannot be built or posted.
		setLoginButtonLoading(loginType, true);// 设置登录按钮
		try {
			DebugLog.log("login>>>>>>>>>>>");
			String body = "";
			if (loginType == LOGIN_TYPE_PASSWORD) {
				MobclickAgent.onEvent(RalsarioApplication.getInstance(),
						"LoginViaPassword");
				LoginRequest loginRequest = new LoginRequest();
				// For a password login, the password has its spaces removed and is hashed, and the
				// code slot is empty. The two stored preference strings are sent with both login
				// types.
				JSONObject json = loginRequest
						.buildLoginRequest(
								LOGIN_TYPE_PASSWORD,
								CryptoUtils.scrambleText(phoneNumber),
								CryptoUtils
										.hashHex(FormatUtil
												.removeSpaces(passwordOrVerifyCode)),
								"", AppPrefs.getPrefString("baidu_userId"),
								AppPrefs.getPrefString("channelId"));
				JSONArray jsonArray = new JSONArray();
				jsonArray.put(json);
				body = jsonArray.toString();
			} else {
				LoginRequest loginRequest = new LoginRequest();
				// For an SMS login, the hash of an empty string fills the password slot, and the
				// code itself is sent with its spaces removed.
				JSONObject json = loginRequest
						.buildLoginRequest(LOGIN_TYPE_SMS,
								CryptoUtils.scrambleText(phoneNumber),
								CryptoUtils.hashHex(""),
								FormatUtil.removeSpaces(passwordOrVerifyCode),
								AppPrefs.getPrefString("baidu_userId"),
								AppPrefs.getPrefString("channelId"));
				JSONArray jsonArray = new JSONArray();
				jsonArray.put(json);
				body = jsonArray.toString();
			}

			// The listener receives the type, the number and the raw secret, so it can act on the
			// response.
			NetworkRequests.postJsonArray(AppConfig.commonInterfaceUrl, this,
					body, new AccountLoginListener(this, loginType, phoneNumber,
							passwordOrVerifyCode));
		} catch (AuthFailureError e) {
			setLoginButtonLoading(loginType, false);// 设置登录按钮
			e.printStackTrace();
			RalsaRioSession.getInstance().isLogined = false;
			AppUtils.showSessionError();
		}
	}

	/**  发送短信验证码 **/
	public void sendSmsCode(String phoneNumber,final ProgressBarButton sendMsgButton) {
		try {
			// The spinner always goes on mBtnSendMessage. The button passed in is handed to
			// SendCodeCallback instead.
			mBtnSendMessage.setProgressBarButtonState(true);
			// The number is saved into the profile before the request is sent, so it is kept even
			// when sending fails.
			Profile profile = AppUtils.getProfile();
			profile.PersonalInformation.Mobile = FormatUtil
					.removeSpaces(phoneNumber);
			AppUtils.saveProfile(profile);
			JSONArray json = new JSONArray();
			AuthorizationCodeRequest request = new AuthorizationCodeRequest();
			JSONObject obj = request.buildAuthorizationCodeRequest(CryptoUtils
					.scrambleText(profile.PersonalInformation.Mobile));
			json.put(obj);
			String body = json.toString();
			NetworkRequests.postObjectList(AppConfig.commonInterfaceUrl, this,
					body, new SendCodeCallback(this, sendMsgButton), GetAuthorizationCodeResp.class);
		} catch (AuthFailureError e) {
			mBtnSendMessage.setProgressBarButtonState(false);
			e.printStackTrace();
			AppUtils.showSessionError();
		}
	}


	
	@Override protected int getLayoutId() {
		return R.layout.activity_login_dialog;
	}
	
	@Override public void finish() {
		super.finish();
		// Every close path runs through here, so the slide-out animation is applied however the
		// dialog ends.
		overridePendingTransition(R.anim.slide_out_bottom2,
				R.anim.slide_out_bottom);

	}

	/** 注册短信接收者 **/
	public void registerSmsReceiver() {
		// Listens for incoming SMS broadcasts at the highest system priority. bindListeners
		// attaches a listener to the receiver before this call.
		IntentFilter smsFilter = new IntentFilter(
				"android.provider.Telephony.SMS_RECEIVED");
		smsFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		registerReceiver(smsReceiver, smsFilter);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// 验证手机号
		case R.id.btn_login_next:
			submitMobile();
			break;
		// 发送验证码
		case R.id.btn_send_message:
			if(userType == 1){
			MobclickAgent.onEvent(RalsarioApplication.getInstance(),"Login_OldUserClickSendSMS");}
			sendSmsCode(FormatUtil.removeSpaces(mTvMobile.getText().toString()), mBtnSendMessage);
			break;
		// 登录
		case R.id.btn_mobile_login:
			submitSmsCode();
			break;
		// 密码登录方式
		case R.id.tv_show_account_login:
			// After switching to the password panel, any partly entered SMS code is cleared.
			switchLoginPanel(R.id.ll_account_login, false);
			if(userType == 1){
			MobclickAgent.onEvent(RalsarioApplication.getInstance(),"Login_OldUserClickPasswordLogin");}
			mNumPasswordView.setPassword("");
			break;
		// 获得图形验证码
		case R.id.iv_pic_msg:
			requestPicMsg();
			break;
		// 确认图形验证码
		case R.id.btn_pic_msg:
			submitPicMsg();
			break;
		// 账号密码登录
		case R.id.btn_account_login:
			submitPasswordLogin();
			break;
		// 关闭按钮（登录界面所有）
		case R.id.iv_close_dialog:
			KeyboardUtils.hideKeyboard(activityContext);
			finish();
			break;
		// 上一步（密码登录方式）
		case R.id.come_back:
			handleBack();
			break;	
		default:
			break;
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The order matters. readIntentExtras sets the context and handler, initViews uses them,
		// and bindListeners needs the bound views.
		readIntentExtras();
		initViews();
		bindListeners();
	}

	@Override
	protected void onDestroy() {
		// Pending messages and callbacks are removed before the handler is nulled, so no queued
		// tick runs against a destroyed activity.
		loginHandler.removeCallbacksAndMessages(null);
		loginHandler = null;
		if (smsReceiver != null) {
			unregisterReceiver(smsReceiver);
			smsReceiver = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		switch (view.getId()) {
		// 手机号
		case R.id.et_mobile:
			submitMobile();
			break;
		// 密码
		case R.id.et_account_pwd:
			submitPasswordLogin();
			break;
		// 图形验证码
		case R.id.et_pic_msg:
			submitPicMsg();
			break;
		default:
			break;
		}
		// Returning false leaves the editor action unconsumed, so the default IME handling still
		// runs after the submit.
		return false;
	}

	@Override
	public void onEditorActionListener(TextView view, int actionId,
			KeyEvent event) {
		submitSmsCode();
	}

	@Override
	public void onInputFinish(String string) {
		// The code is verified as soon as the password view reports the input as finished. This
		// skips the length check in submitSmsCode.
		verifyCode = string;
		checkSmsCode();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed and routed through handleBack, so it steps back through the
		// panels before closing.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("LoginIn");
		MobclickAgent.onPause(LoginActivity.this);
		KeyboardUtils.hideKeyboard(activityContext);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onEvent(RalsarioApplication.getInstance(),
				"Login_ShowLogin");
		MobclickAgent.onPageStart("LoginIn");
		MobclickAgent.onResume(LoginActivity.this);
		if (("" + LocationHelper.getCurrentLandmark().CityID) != null) {
			if (CityStore.loadCities().size() <= 0) {
			}
			// The SaveAccount flag and the CityID are written only once, the first time no
			// SaveAccount value is stored.
			if (!AppPrefs.isPrefBooleanStored("SaveAccount")) {
				AppPrefs.setPrefBoolean("SaveAccount", true);// 保存老用户记录
				AppPrefs.setPrefString("CityID", ""
						+ LocationHelper.getCurrentLandmark().CityID);
			}
		}
	}

	/**短信验证码输入监听**/
	@Override
	public void onTextChanged(String text) {
		if (userType == 0) {
			if (!newUserSmsTracked) {
				MobclickAgent.onEvent(
						RalsarioApplication.getInstance(),
						"Login_NewUserInputSMS");
				newUserSmsTracked = true;
			}
		}

		// Spaces are ignored. For example, "123 456" has 6 digits and enables the red login
		// button, while any other length disables it.
		if (FormatUtil.removeSpaces(text.toString()).length() == 6) {
			mBtnMobileLogin.setEnabled(true);
			mBtnMobileLogin.setBackgroundResource(R.drawable.button_public_red);
		} else {
			mBtnMobileLogin.setEnabled(false);
			mBtnMobileLogin.setBackgroundResource(R.drawable.btn_login_sendmessage_pressed);
		}
	}
}
