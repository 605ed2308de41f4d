/*
 * Runs a phone login screen with two modes, password and SMS code, switched by two tab headers
 * that swap which form is visible and copy the phone number across. A password login first posts a
 * membership check, while an SMS login posts the login request straight away; both send a JSON
 * array body to the common interface URL and pass the reply to a callback object built with this
 * activity. State shared with those callbacks lives in package-visible fields such as
 * loadingDialog, codeSent, verificationCodeCrc and handler. parseLoginStatus,
 * loadProfileThenFinish and onLoginFinished are package-visible helpers for reading a login reply,
 * fetching the profile and routing to the next screen by the flags read from the launching Intent.
 */
package com.ralsario.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.AuthFailureError;
import com.ralsario.RalsarioApplication;
import com.ralsario.baseactivity.RalsaRioBaseActivity;
import com.ralsario.baseactivity.RalsarioActivityGroup;
import com.ralsario.collect.Collect;
import com.ralsario.AppConfig;
import com.ralsario.config.PageCodes;
import com.ralsario.cache.CityStore;
import com.ralsario.models.Profile;
import com.ralsario.models.response.CheckMembershipResp;
import com.ralsario.models.response.GetAuthorizationCodeResp;
import com.ralsario.models.response.GetProfileResp;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.NetworkRequests;
import com.ralsario.receiver.PushTag;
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
import com.ralsario.util.FormatUtil;
import com.ralsario.util.KeyboardUtils;
import com.ralsario.util.LocationHelper;
import com.ralsario.util.RestaurantFoodHelper;
import com.ralsario.util.ToastUtil;
import com.ralsario.widget.PublicDialog;
import com.ralsario.widget.loadingdialog.SpotsDialog;
import com.daojiagyttddrdesjgyh.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.zip.CRC32;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements TextWatcher and OnClickListener itself, so one set of callbacks serves several fields
 * and buttons, and each callback has to check which view or field it concerns.
 */
public class Login extends RalsaRioBaseActivity implements TextWatcher, View.OnClickListener {
    @Bind(R.id.img_back)
    ImageView mTitleLeftButton;
    @Bind(R.id.btn_account_login)
    TextView mTextViewAccountLogin;
    @Bind(R.id.img_login_title_sign1)
    ImageView mImageViewAccountLogin;
    @Bind(R.id.ll_account_login)
    LinearLayout mLinearLayoutAccountLoginTitle;
    @Bind(R.id.btn_message_login)
    TextView mTextViewMessageLogin;
    @Bind(R.id.img_login_title_sign2)
    ImageView mImageViewMessageLogin;
    @Bind(R.id.ll_message_login)
    LinearLayout mLinearLayoutMessageLoginTitle;
    @Bind(R.id.edit_account_mobile)
    EditText mAccountEditText;
    @Bind(R.id.edit_passwd)
    EditText mPasswordEditText;
    @Bind(R.id.et_verification_code)
    EditText mVerificationCodeEditText;
    @Bind(R.id.btn_get_verification_code)
    Button mGetVerificationCodeButton;
    @Bind(R.id.verification_layout)
    LinearLayout mVerificationLayout;
    @Bind(R.id.account_login)
    Button mAcountLoginButton;
    @Bind(R.id.txt_register)
    TextView mTextRegister;
    @Bind(R.id.btn_reset_password)
    TextView mResetPasswordButton;
    @Bind(R.id.llayout_account_login)
    LinearLayout mLinearLayoutAccountLogin;
    @Bind(R.id.edit_message_mobile)
    EditText mMessageMobileEditText;
    @Bind(R.id.btn_send_message)
    Button mButtonSendMessage;
    @Bind(R.id.edit_message_number)
    EditText mMessageCodeEditText;
    @Bind(R.id.message_login)
    Button mMessageLoginButtom;
    @Bind(R.id.llayout_message_login)
    LinearLayout mLinearLayoutMessageLogin;
    /**
     * Read from the "isWhere" extra in initData; it is passed on to Register and adds an extra
     * analytics event when the user taps register.
     */
    private boolean isWhere;
    String phoneNumber;
    private Context context5;
    int countdownSeconds = 60;
    int countdownStart = 60;
    String accountName;
    int cartCount;
    /**
     * login takes the password path only for TYPE_PASSWORD; any other type, TYPE_MESSAGE_LOGIN
     * included, goes down the SMS path.
     */
    int TYPE_PASSWORD = 1;
    int TYPE_MESSAGE_LOGIN = 2;
    private boolean loginForCollection;
    private boolean loginForReviewOrder;
    private boolean loginForAddToCart;
    /**
     * Compared in onClick with the CRC32 of the typed verification code while mVerificationLayout
     * is visible, so password login proceeds only when the two checksums are equal.
     */
    long verificationCodeCrc = 20;
    private boolean loginForShowcase;
    private boolean jumpVip;
    private boolean jumpServiceCenter;
    protected static final int TYPE_MESSAGE = 2;
    /**
     * From the "cartID" extra in initData; the default 0 sends onLoginFinished's cart branch
     * straight to the "toCart" broadcast.
     */
    private int cartId;
    protected static final int TYPE_THIRD = 3;
    private boolean isJumpOrderComments;
    private String title;
    private String url;
    private boolean hasNativeTarget;
    LoginHandler handler;
    /**
     * While true, onTextChanged keeps the send-code button disabled even for an 11-character
     * number.
     */
    boolean codeSent = false;
    /**
     * Shared progress dialog: checkMembership and the SMS login click assign it, and
     * loadProfileThenFinish and login's error path dismiss it.
     */
    SpotsDialog loadingDialog;
    /**
     * When true, onLoginFinished sets no result and does not finish, and instead routes to order
     * comments or the cart.
     */
    private boolean fromCartNotLoggedIn = false;
    private boolean fromH5Restaurant = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Walks every command in the reply and returns the Status of the last item that parsed, or 130
     * when none did; for example, DoLoginResp with 0 followed by another item with 5 marks the
     * session logged in yet returns 5.
     */
    int parseLoginStatus(JSONArray response) {
        // 初始化登录状态为130 如果没有dologinresp项（login时）登录状态走默认，code130
        int status = 130;
        for (int i = 0; i < response.length(); i++) {
            // An item that is not an object, or that lacks Command, Body or a numeric Status,
            // throws inside the try and is skipped, so status keeps the previous item's value.
            JSONObject objectData = response.optJSONObject(i);
            try {
                String command = objectData.getString("Command"); // 命令名称
                String body = objectData.getString("Body"); // json字符串
                JSONObject resultBody = new JSONObject(body);
                status = resultBody.getInt("Status");
                DebugLog.log("command = " + command);
                // Only a DoLoginResp with Status 0 sets isLogined; a failing reply does not reset
                // it to false here.
                if (TextUtils.equals(command, "DoLoginResp") && status == 0) {
                    // 登录成功
                    RalsaRioSession.getInstance().isLogined = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return status;
    }

    /**
     * Creates handler and context5, so it must run before anything uses them; absent extras read
     * as false or null, and the keys, spelled as they stand such as "jumpVIp", must match what
     * callers put.
     */
    private void readIntentExtras() {
        handler = new LoginHandler(this);
        context5 = this;
        loginForCollection = getIntent().getBooleanExtra("login_for_collection", false);
        loginForReviewOrder = getIntent().getBooleanExtra("login_for_review_order", false);
        loginForAddToCart = getIntent().getBooleanExtra("login_for_add_to_cartview",
                false);
        loginForShowcase = getIntent().getBooleanExtra("login_for_showcase", false);
        isJumpOrderComments = getIntent().getBooleanExtra("isJumpOrderComments", false);
        jumpVip = getIntent().getBooleanExtra("jumpVIp", false);
        jumpServiceCenter = getIntent().getBooleanExtra("jumpServiceCenter", false);
        // Null when absent; a null or empty url keeps onLoginFinished from opening the web page
        // unless hasNativeTarget is set.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        fromH5Restaurant = getIntent().getBooleanExtra("isFromH5Restaurant", false);
        fromCartNotLoggedIn = getIntent().getBooleanExtra("is_from_cart_not_logged_in",
                false);
    }

    /**
     * Routes after a successful login using the flags read in readIntentExtras and initData; every
     * path ends by setting isFreshCart, even after finish has been called, because finish does not
     * stop this method.
     */
    void onLoginFinished(int status) {
        if (fromH5Restaurant) {
            // Runs before any routing, whatever fromCartNotLoggedIn holds.
            RestaurantFoodHelper.checkoutOrder(this);
        }
        if (!fromCartNotLoggedIn) {
            if (jumpServiceCenter) {
                ServiceAndHelpActivity.pendingServiceDialog = true;
                Home.shouldShowServiceDialog = true;
            }
            // The VIP path starts VipCenterActivity and finishes without calling setResult, so the
            // caller receives the default RESULT_CANCELED.
            if (jumpVip) {
                Profile mInfo = AppUtils.getProfile();
                int mVipStatus = mInfo.PersonalInformation.VipStatus;
                Intent i;
                if (mVipStatus != 3)
                    i = new Intent(Login.this, VipCenterActivity.class);
                else
                    i = new Intent(Login.this, VipCenterActivity.class);

                startActivity(i);

                finish();

            } else {
                // Only the first matching flag picks the result, in the order shown: from_aff
                // gives 1, collection 9003, review order 9004 with an empty Intent, add to cart
                // 666, and showcase and the default both give RESULT_OK; a caller that sets both
                // the collection and cart flags gets 9003.
                if (getIntent().getBooleanExtra("from_aff", false))
                    setResult(1);
                else if (loginForCollection)
                    setResult(9003);
                else if (loginForReviewOrder)
                    setResult(9004, new Intent());
                else if (loginForAddToCart)
                    setResult(666);
                else if (loginForShowcase)
                    setResult(RESULT_OK);
                else
                    setResult(RESULT_OK);

                // With no native target and no url the screen broadcasts "hidenRedDot", hides the
                // keyboard and closes; otherwise openWebPage opens url and also finishes.
                if (!hasNativeTarget && TextUtils.isEmpty(url)) {
                    LocalBroadcastManager.getInstance(Login.this)
                            .sendBroadcast(new Intent("hidenRedDot"));
                    KeyboardUtils.hideKeyboard(Login.this);
                    finish();
                } else {
                    // 登录成功跳转web页面,并将当前页面finish掉
                    KeyboardUtils.hideKeyboard(Login.this);

                    openWebPage();
                }
            }
        } else {
            // A nonzero cartId comes from the "cartID" extra; the comment screens open only when
            // the saved account equals the mobile held by PushTag.
            if (cartId != 0) {
                String account = AppUtils.getAccount();
                if (!TextUtils.equals(account, PushTag.getInstance().getMobile())) {
                    if (isJumpOrderComments) {
                        LocalBroadcastManager.getInstance(Login.this).sendBroadcast(new Intent("toCart"));
                    } else {
                        // When the accounts differ and isJumpOrderComments is false, the dialog
                        // asks the user to log in as the masked push mobile; its listener is empty
                        // because the dialog closes itself after the callback.
                        String phone = RalsarioActivityGroup.maskMobile(PushTag.getInstance().getMobile());
                        DialogHelper.showSingleButtonDialog(Login.this, "请登录" + phone + "查看回复", "确认",
                                new PublicDialog.OnSingleButtonClickListener() {
                                    @Override
                                    public void onSingleClick() {
                                        // PublicDialog 在回调后自己关闭
                                    }
                                });
                    }

                } else {
                    Intent commentIntent;
                    // OrderComments takes cartID as the PushTag channel id string, and only when
                    // that id is nonblank, while OrderCommentsShow gets the int cartId.
                    if (isJumpOrderComments) {
                        commentIntent = new Intent(Login.this, OrderComments.class);
                        if (!FormatUtil.isBlank(PushTag.getInstance().getChannelId()))
                            commentIntent.putExtra("cartID", PushTag.getInstance().getChannelId());
                    } else {
                        commentIntent = new Intent(Login.this, OrderCommentsShow.class);
                        commentIntent.putExtra("cartID", cartId);
                    }
                    // Resets the PushTag type to 0 before launching, and pushComeIn is set true
                    // for the opened screen.
                    PushTag.getInstance().setType(0);
                    commentIntent.putExtra("pushComeIn", true);
                    startActivity(commentIntent);
                }
            } else {
                // With cartId 0 this only hides the keyboard and broadcasts "toCart"; this branch
                // leaves the activity open.
                KeyboardUtils.hideKeyboard(Login.this);
                Intent intent = new Intent();
                intent.setAction("toCart");
                LocalBroadcastManager.getInstance(Login.this).sendBroadcast(intent);
            }
        }
        RalsaRioSession.getInstance().isFreshCart = true;
    }

    /**
     * The two fields are not read here but handed to GetProfileCallback; when the current
     * landmark's CityID is 0 the profile request is skipped, the dialog is dismissed and
     * onLoginFinished runs at once.
     */
    void loadProfileThenFinish(EditText mAccountNameComponent,
            EditText mPasswordComponent) {
        // Concatenation turns CityID into text for the comparison; CityID 0 gives "0" and takes
        // the early return.
        String cityId = "" + LocationHelper.getCurrentLandmark().CityID;
        if (TextUtils.equals(cityId, "0")) {
            DialogHelper.dismissDialog(loadingDialog);
            onLoginFinished(0);
            return;
        }

        try {
            String body;
            JSONArray requestItems = new JSONArray();
            requestItems.put(new ProfileApi().createProfileRequest());
            body = requestItems.toString();
            NetworkRequests.postObjectList(AppConfig.commonInterfaceUrl, this,
                    body, new GetProfileCallback(this, mAccountNameComponent,
                            mPasswordComponent), GetProfileResp.class);
        } catch (AuthFailureError e) {
            // An AuthFailureError while building the request marks the session logged out and
            // shows the session error.
            e.printStackTrace();
            RalsaRioSession.getInstance().isLogined = false;
            AppUtils.showSessionError();
        }
    }

    /**
     * Records an analytics event whose params are, in order, device id, app version,
     * PageCodes.pageCode8 and then the profile mobile only when it is nonempty, so three or four
     * entries, plus GPS longitude and latitude.
     */
    private void recordLoginEvent(String acionId) {
        ArrayList<String> mParams = new ArrayList<String>();
        mParams.add(DeviceInfo.getDeviceId(RalsarioApplication.getInstance()));
        mParams.add(AppUtils.getAppVersionInfo());
        mParams.add(PageCodes.pageCode8);
        if (!TextUtils.isEmpty(AppUtils.getProfile().PersonalInformation.Mobile))
            mParams.add(AppUtils.getProfile().PersonalInformation.Mobile);
        Collect.sharedInstance().recordEvent(
                acionId, LocationHelper.getGpsCoordinate("gpsLongitude"),
                LocationHelper.getGpsCoordinate("gpsLatitude"), mParams);
    }

    /**
     * Shows the loading dialog into the shared field first so that the callback or the catch block
     * can dismiss it, then posts a membership check for the scrambled, trimmed account number.
     * isVerificationCode goes unchanged to CheckMembershipCallback; this class passes true from
     * the get-code button and false from password login.
     */
    private void checkMembership(final boolean isVerificationCode) {
        CheckMembershipRequest checkRequest = null;
        try {
            loadingDialog = DialogHelper.showLoadingDialog(Login.this,
                    getResources().getString(R.string.prompt_login));
            checkRequest = new CheckMembershipRequest();
            JSONObject checkJson = checkRequest.buildCheckMembershipRequest(CryptoUtils.scrambleText(mAccountEditText
                    .getText().toString().trim()));
            JSONArray checkRequestItems = new JSONArray();
            checkRequestItems.put(checkJson);
            String checkRequestBody = checkRequestItems.toString();
            NetworkRequests.postObjectList(AppConfig.commonInterfaceUrl, this,
                    checkRequestBody, new CheckMembershipCallback(this, isVerificationCode),
                    CheckMembershipResp.class);
        } catch (AuthFailureError authFailureError) {
            authFailureError.printStackTrace();
            DialogHelper.dismissDialog(loadingDialog);
            AppUtils.showSessionError();
        }
    }

    /**
     * One TextWatcher is added to both phone fields, so editing either reruns onTextChanged and
     * afterTextChanged; one Enter-key listener serves both the password and the SMS code fields.
     */
    private void bindListeners() {
        mAcountLoginButton.setOnClickListener(this);
        mAccountEditText.addTextChangedListener(this);
        mMessageMobileEditText.addTextChangedListener(this);
        mTitleLeftButton.setOnClickListener(this);
        mResetPasswordButton.setOnClickListener(this);
        mGetVerificationCodeButton.setOnClickListener(this);
        mTextRegister.setOnClickListener(this);
        mLinearLayoutAccountLoginTitle.setOnClickListener(this);
        mLinearLayoutMessageLoginTitle.setOnClickListener(this);
        mButtonSendMessage.setOnClickListener(this);
        mMessageLoginButtom.setOnClickListener(this);
        mPasswordEditText.setOnKeyListener(keyListener);
        mMessageCodeEditText.setOnKeyListener(keyListener);
    }

    /**
     * Prefills both phone fields with the saved account, then overrides them with a nonblank
     * "phone" extra; because bindListeners ran first, these setText calls already fire the text
     * watcher.
     */
    private void initData() {
        mAccountEditText.setText(AppUtils.getAccount());
        mMessageMobileEditText.setText(AppUtils.getAccount());
        Intent intent = getIntent();
        if (intent != null) {
            isWhere = intent.getBooleanExtra("isWhere", false);
            String phoneNumber = intent.getStringExtra("phone");
            // Defaults to 0, which onLoginFinished treats as no cart.
            cartId = intent.getIntExtra("cartID", 0);
            if (!FormatUtil.isBlank(phoneNumber)) {
                mAccountEditText.setText(phoneNumber);
                mMessageMobileEditText.setText(phoneNumber);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The enter animation is set before super.onCreate. The order after it matters:
        // readIntentExtras creates handler, and bindListeners must come before initData so that a
        // prefilled number updates the send button, for example a saved 11-character account
        // enables it.
        overridePendingTransition(R.anim.slide_in_top, R.anim.slide_in_top2);
        super.onCreate(savedInstanceState);
        readIntentExtras();
        bindListeners();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Drops every pending message and runnable on handler so none runs against the destroyed
        // activity; handler is then null, so any later use of it would throw.
        handler.removeCallbacksAndMessages(null);
        handler = null;

        super.onDestroy();
    }

    @Override
    public void finish() {
        // Applies the exit animation to every finish, including those from openWebPage and
        // onLoginFinished.
        super.finish();
        overridePendingTransition(R.anim.slide_out_bottom2, R.anim.slide_out_bottom);
    }

    Runnable countdownTask = new CountdownTickTask(this);

    final void noop() {
    }

    Runnable resendTask = new CountdownFinishTask(this);
    /**
     * Shared by the password and SMS code fields through bindListeners.
     */
    private View.OnKeyListener keyListener = new EnterKeyListener(this);

    /**
     * Passes url and title unchanged to RalsaRioWebActivity and closes this screen, so Back from
     * the web page does not return to login.
     */
    private void openWebPage() {
        Intent intent = new Intent(Login.this, RalsaRioWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the SMS phone field whichever field changed; exactly 11 characters, spaces
        // included, with no code sent enables the button, while 10 or 12 characters, or codeSent
        // true, disable it. The disable branch checks isEnabled first, so the background is reset
        // only on a real change.
        if (mMessageMobileEditText.getText().toString().length() == 11 && !codeSent) {
            mButtonSendMessage.setEnabled(true);
            mButtonSendMessage.setBackgroundResource(R.drawable.button_send_message);
        } else {
            if (mButtonSendMessage.isEnabled()) {
                mButtonSendMessage.setEnabled(false);
                mButtonSendMessage.setBackgroundResource(R.drawable.btn_login_sendmessage_pressed);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clears the matching secret when its phone field holds three or fewer trimmed characters;
        // deleting an account down to "138" empties the password. Both checks run on every edit to
        // either field.
        if (mAccountEditText.getText().toString().trim().length() <= 3) {
            mPasswordEditText.setText("");
        }
        if (mMessageMobileEditText.getText().toString().trim().length() <= 3) {
            mMessageCodeEditText.setText("");
        }

    }

    private void handleBackPressed() {
        // Compares the whole softInputMode, adjust bits included, against two state constants; any
        // other value hides the keyboard and closes the screen, while unspecified or visible only
        // hide the keyboard and keep it open.
        int mode = getWindow().getAttributes().softInputMode;
        if (mode != WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED
                && mode != WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) {
            KeyboardUtils.hideKeyboard(Login.this);
            finish();
        } else {
            KeyboardUtils.hideKeyboard(Login.this);
        }
    }

    /**
     * The password path reads mAccountEditText and mPasswordEditText directly rather than the
     * passed fields, which go only to LoginCallback; there the phone is scrambled, the password
     * hashed and the code slot left empty.
     */
    public void login(int type, EditText mPhoneageComponent, EditText mCodeageComponent) {
        LoginRequest loginRequest = null;

        try {
            DebugLog.log("login>>>>>>>>>>>");
            String loginRequestBody = "";
            if (type == TYPE_PASSWORD) {
                MobclickAgent.onEvent(RalsarioApplication.getInstance(), "LoginViaPassword");
                loginRequest = new LoginRequest();
                JSONObject loginJson = loginRequest.buildLoginRequest(TYPE_PASSWORD,
                        CryptoUtils.scrambleText(mAccountEditText.getText().toString().trim()),
                        CryptoUtils.hashHex(mPasswordEditText.getText().toString().trim()), "",
                        AppPrefs.getPrefString("baidu_userId"),
                        AppPrefs.getPrefString("channelId"));
                JSONArray loginRequestItems = new JSONArray();
                loginRequestItems.put(loginJson);
                loginRequestBody = loginRequestItems.toString();

            } else {
                loginRequest = new LoginRequest();
                JSONObject loginJson = loginRequest.buildLoginRequest(TYPE_MESSAGE_LOGIN,
                        CryptoUtils.scrambleText(mMessageMobileEditText.getText().toString().trim()),
                        CryptoUtils.hashHex(""), mMessageCodeEditText.getText().toString().trim(),
                        AppPrefs.getPrefString("baidu_userId"),
                        AppPrefs.getPrefString("channelId"));
                JSONArray loginRequestItems = new JSONArray();
                loginRequestItems.put(loginJson);
                loginRequestBody = loginRequestItems.toString();
            }

            NetworkRequests.postJsonArray(AppConfig.commonInterfaceUrl, this, loginRequestBody,
                    new LoginCallback(this, type, mPhoneageComponent, mCodeageComponent));
        } catch (AuthFailureError authFailureError) {
            // On an auth failure the shared loading dialog is closed and the session is marked
            // logged out before the error is shown.
            authFailureError.printStackTrace();
            DialogHelper.dismissDialog(loadingDialog);

            RalsaRioSession.getInstance().isLogined = false;
            AppUtils.showSessionError();
        }
    }

    /**
     * type is a string resource id formatted with accountdetail as its one argument; the OK button
     * has no listener.
     */
    public void showMessageDialog(int type, String accountdetail) {
        DialogHelper.showSingleButtonDialog((Activity) this, getResources().getString(type, accountdetail),
                getResources().getString(R.string.label_ok), (PublicDialog.OnSingleButtonClickListener) null);
    }

    /**
     * Saves the space-stripped phone into the profile before sending, so it is stored even if the
     * request then fails. The local loadingDialog hides the field of the same name and goes only
     * to AuthCodeCallback, together with the field and the button.
     */
    public void requestAuthCode(final EditText mPhoneComponent, final Button mPhoneComponentSend) {
        SpotsDialog loadingDialog;
        AuthorizationCodeRequest accountRequest = null;
        try {
            loadingDialog = DialogHelper.showLoadingDialog(Login.this,
                    getResources().getString(R.string.prompt_sendmessage));
            Profile mAccountSaved = AppUtils.getProfile();
            mAccountSaved.PersonalInformation.Mobile = FormatUtil.removeSpaces(mPhoneComponent.getText().toString());
            AppUtils.saveProfile(mAccountSaved);
            accountRequest = new AuthorizationCodeRequest();
            JSONObject accountJson = accountRequest.buildAuthorizationCodeRequest(CryptoUtils.scrambleText(mAccountSaved.PersonalInformation.Mobile));
            JSONArray accountItems = new JSONArray();
            accountItems.put(accountJson);
            String accountBody = accountItems.toString();
            NetworkRequests.postObjectList(AppConfig.commonInterfaceUrl, this, accountBody,
                    new AuthCodeCallback(this, loadingDialog, mPhoneComponent, mPhoneComponentSend), GetAuthorizationCodeResp.class);
        } catch (AuthFailureError authFailureError) {
            authFailureError.printStackTrace();
            AppUtils.showSessionError();
        }
    }

    @Override
    public void onClick(View v) {
        // Runs for every click before the id is checked.
        AppUtils.refreshSystemUi(Login.this);
        switch (v.getId()) {
            case R.id.img_back:
                handleBackPressed();
                break;
            case R.id.btn_send_message:
                MobclickAgent.onEvent(RalsarioApplication.getInstance(), "MessageLogin_ClickGetAuthcode");
                // Validates the SMS phone field untrimmed and requests a code only for a nonblank,
                // valid mobile number.
                if (FormatUtil.isBlank(mMessageMobileEditText.getText().toString())) {
                    ToastUtil.showToast(this, R.string.prompt_register_mobile_empty);
                } else if (!FormatUtil.isMobileNumber(mMessageMobileEditText.getText().toString())) {
                    ToastUtil.showToast(this, "手机号错误，请重新填写");
                } else {
                    requestAuthCode(mMessageMobileEditText, mButtonSendMessage);
                }
                break;

            case R.id.ll_account_login:
                // Acts only when the account tab is not already active, judged by its indicator
                // image, so a repeated tap keeps the typed text; copying the SMS phone into the
                // account field fires the text watcher, which clears the password if the copied
                // text is three characters or fewer.
                if (mImageViewAccountLogin.getVisibility() != View.VISIBLE) {
                    mLinearLayoutMessageLogin.setVisibility(View.GONE);
                    mLinearLayoutAccountLogin.setVisibility(View.VISIBLE);
                    mImageViewAccountLogin.setVisibility(View.VISIBLE);
                    mTextViewAccountLogin.setTextColor(context5.getResources().getColor(
                            R.color.color_public_red));
                    mImageViewMessageLogin.setVisibility(View.INVISIBLE);
                    mTextViewMessageLogin.setTextColor(context5.getResources().getColor(
                            R.color.font_public_gray));
                    String editText = mMessageMobileEditText.getText().toString();
                    mAccountEditText.setText(editText);
                    if (!TextUtils.isEmpty(editText))
                        mAccountEditText.setSelection(editText.length());
                }

                break;

            case R.id.ll_message_login:
                // Mirror of the account tab; copying the account into the SMS field also reruns
                // onTextChanged, so the send button follows the copied number.
                if (mImageViewMessageLogin.getVisibility() != View.VISIBLE) {
                    mLinearLayoutAccountLogin.setVisibility(View.GONE);
                    mLinearLayoutMessageLogin.setVisibility(View.VISIBLE);
                    mImageViewMessageLogin.setVisibility(View.VISIBLE);
                    mTextViewMessageLogin.setTextColor(context5.getResources().getColor(
                            R.color.color_public_red));
                    mImageViewAccountLogin.setVisibility(View.INVISIBLE);
                    mTextViewAccountLogin.setTextColor(context5.getResources().getColor(
                            R.color.font_public_gray));
                    String editText = mAccountEditText.getText().toString();
                    mMessageMobileEditText.setText(editText);
                    if (!TextUtils.isEmpty(editText))
                        mMessageMobileEditText.setSelection(editText.length());
                }

                break;

            case R.id.btn_get_verification_code:
                MobclickAgent.onEvent(RalsarioApplication.getInstance(), "LoginFailed_ClickGetAuthcode");
                if (FormatUtil.isBlank(mAccountEditText.getText().toString())) {
                    ToastUtil.showToast(this, R.string.prompt_register_mobile_empty);

                } else if (!FormatUtil.isMobileNumber(mAccountEditText.getText().toString())) {
                    ToastUtil.showToast(this, "手机号错误，请重新填写");
                } else {
                    // Passes true to mark this as the get-code call, unlike password login, which
                    // passes false.
                    checkMembership(true);
                }

                break;
            case R.id.account_login:
                // The event is recorded before validation, so it fires even when a check below
                // returns early.
                recordLoginEvent("f-63");
                if (FormatUtil.isBlank(mAccountEditText.getText().toString().trim())) {
                    ToastUtil.showToast(this, "请输入手机号");
                    return;
                } else if (!FormatUtil.isMobileNumber(mAccountEditText.getText().toString().trim())) {
                    ToastUtil.showToast(this, "手机号错误，请重新填写");
                    return;
                } else if (FormatUtil.isBlank(mPasswordEditText.getText().toString().trim())) {
                    ToastUtil.showToast(this, "请输入密码");
                    return;
                }

                // While the verification row is shown, the CRC32 of the typed code's bytes in the
                // platform charset is compared with verificationCodeCrc; a match saves the mobile
                // and continues exactly like the branch without the row, and a mismatch only shows
                // a toast.
                if (mVerificationLayout.getVisibility() == View.VISIBLE) {
                    CRC32 c = new CRC32();
                    c.update(mVerificationCodeEditText.getText().toString().getBytes());
                    long code = c.getValue();
                    if (verificationCodeCrc == code) {// 验证码
                        Profile editor = AppUtils.getProfile();

                        editor.PersonalInformation.Mobile = mAccountEditText.getText().toString();
                        AppUtils.saveProfile(editor);
                        checkMembership(false);
                    } else {
                        ToastUtil.showToast(getApplicationContext(), "验证码或密码错误");
                    }
                } else {
                    Profile editor = AppUtils.getProfile();
                    editor.PersonalInformation.Mobile = mAccountEditText.getText().toString();
                    AppUtils.saveProfile(editor);
                    checkMembership(false);
                }

                break;

            case R.id.txt_register:
                recordLoginEvent("f-64");
                if (isWhere)
                    MobclickAgent.onEvent(RalsarioApplication.getInstance(), "OrderLogin_ClickRegister");
                MobclickAgent.onEvent(RalsarioApplication.getInstance(), "step1ForRegistration");
                Intent intent = new Intent(Login.this, Register.class);
                intent.putExtra("isWhere", isWhere);
                // Request code 100; onActivityResult does not check the code and takes any phone
                // that comes back.
                startActivityForResult(intent, 100);
                break;

            case R.id.btn_reset_password:
                MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Login_ClickResetPassword");
                Intent resetPasswordIntent = new Intent(Login.this, ResetPasswordActivity.class);
                // Passes the account field text untrimmed, which may be empty.
                resetPasswordIntent.putExtra("phone", mAccountEditText.getText().toString());
                startActivity(resetPasswordIntent);
                break;

            case R.id.message_login:
                // Uses the same event id as password login, recorded before validation.
                recordLoginEvent("f-63");
                if (FormatUtil.isBlank(mMessageMobileEditText.getText().toString().trim())) {
                    ToastUtil.showToast(this, "请输入手机号");
                } else if (!FormatUtil.isMobileNumber(mMessageMobileEditText.getText().toString()
                        .trim())) {
                    ToastUtil.showToast(this, "手机号错误，请重新填写");
                } else if (FormatUtil.isBlank(mMessageCodeEditText.getText().toString().trim())) {
                    ToastUtil.showToast(this, "请输入验证码");
                } else {
                    Profile editor = AppUtils.getProfile();
                    editor.PersonalInformation.Mobile = mMessageMobileEditText.getText().toString();
                    AppUtils.saveProfile(editor);
                    // Stored in the shared field because login's error path dismisses that field.
                    loadingDialog = DialogHelper.showLoadingDialog(this,
                            getResources().getString(R.string.prompt_login));
                    login(TYPE_MESSAGE_LOGIN, mMessageMobileEditText, mMessageCodeEditText);
                }
                break;

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LoginIn");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result that carries data fills the account field from its "phone" extra, whatever
        // the request or result code, and shows the keyboard when that text is nonblank; with no
        // data, only result 200 acts, broadcasting "toCart" on tab 1 and closing otherwise.
        if (data != null) {
            mAccountEditText.setText(data.getStringExtra("phone"));
            if (!FormatUtil.isBlank(mAccountEditText.getText().toString())) {
                mAccountEditText.setSelection(mAccountEditText.getText().toString().length());
                KeyboardUtils.showKeyboard(Login.this, mAccountEditText);
            }
        } else {
            if (resultCode == 200) {
                if (RalsarioActivityGroup.currentTab == 1) {

                    Intent intents = new Intent();
                    intents.setAction("toCart");
                    LocalBroadcastManager.getInstance(Login.this).sendBroadcast(intents);
                } else {
                    KeyboardUtils.hideKeyboard(Login.this);
                    finish();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("LoginIn");
        MobclickAgent.onResume(this);
        String location = LocationHelper.getCurrentLandmark().CityID + "";
        if (location != null) {
            java.util.HashMap<String, com.ralsario.models.DSCity> cities = CityStore.loadCities();

            if (cities.size() <= 0) {
            }
            // Runs only while SaveAccount has never been stored; it then records that flag and the
            // current CityID as text.
            if (!AppPrefs.isPrefBooleanStored("SaveAccount")) {
                AppPrefs.setPrefBoolean("SaveAccount", true);
                AppPrefs.setPrefString("CityID", LocationHelper
                        .getCurrentLandmark().CityID + "");
            }

            // Moves the cursor of each nonblank field to its end, so an 11-character number leaves
            // the cursor at index 11.
            if (!FormatUtil.isBlank(mAccountEditText.getText().toString())) {
                mAccountEditText.setSelection(mAccountEditText.getText().toString().length());
            }
            if (!FormatUtil.isBlank(mMessageMobileEditText.getText().toString())) {
                mMessageMobileEditText.setSelection(mMessageMobileEditText.getText().toString()
                        .length());
            }
        }
    }

}
