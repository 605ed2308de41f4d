/*
 * Runs the first registration step: the user enters a mobile number, which is spaced as it is
 * typed, and a password, then taps the message button. After local checks on both fields, the
 * number is saved into the stored Profile and a membership check is posted. requestAuthCode posts
 * an authorization-code request for the same number through its own callback. A result code of 200
 * from a started screen is passed back to the caller, and this screen closes. Umeng tracks page
 * time and the get-code click.
 */
package com.ralsario.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Bind;

import com.android.volley.AuthFailureError;
import com.ralsario.AppConfig;
import com.ralsario.baseactivity.RalsaRioBaseActivity;
import com.ralsario.models.Profile;
import com.ralsario.models.response.CheckMembershipResp;
import com.ralsario.models.response.GetAuthorizationCodeResp;
import com.ralsario.network.NetworkRequests;
import com.ralsario.request.AuthorizationCodeRequest;
import com.ralsario.request.CheckMembershipRequest;
import com.ralsario.util.AppUtils;
import com.ralsario.util.CryptoUtils;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.FormatUtil;
import com.ralsario.util.KeyboardUtils;
import com.ralsario.util.ToastUtil;
import com.ralsario.widget.loadingdialog.SpotsDialog;
import com.daojiagyttddrdesjgyh.R;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

public class Register extends RalsaRioBaseActivity implements TextWatcher,
View.OnClickListener {
    /**
     * Length of the mobile text before each change, recorded by beforeTextChanged so
     * afterTextChanged can tell typing from deleting.
     */
    private int lastTextLength;
    /**
     * Set from the intent's isWhere extra. It only decides whether an extra analytics event fires.
     */
    boolean fromOrder ;

    @Bind(R.id.img_back) ImageView mTitleLeftButton;
    @Bind(R.id.rb_lady) RadioButton mLadyRadioButton;
    @Bind(R.id.edit_mobile) EditText mMobileEditText;
    @Bind(R.id.edit_passwd) EditText mPasswordEditText;
    @Bind(R.id.btn_message) Button mGetMesgButton;
    private String phoneNumber;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_register1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        fromOrder = getIntent().getBooleanExtra("isWhere", false);
        phoneNumber = getIntent().getStringExtra("phone");
        initData();
        initViews();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initData() {
    }

    private void initViews() {
        // Pre-fills a passed-in number with the cursor at the end. RegisterShowKeyboardTask runs 300 ms
        // later on a Timer thread.
        if(!FormatUtil.isBlank(phoneNumber)){
            mMobileEditText.setText(phoneNumber);
            mMobileEditText.setSelection(phoneNumber.length());
            mMobileEditText.requestFocus();
            new Timer().schedule(new RegisterShowKeyboardTask(this), 300);
        }
        mTitleLeftButton.setVisibility(View.VISIBLE);
        mLadyRadioButton.setChecked(true);

        mTitleLeftButton.setOnClickListener(this);

        mGetMesgButton.setOnClickListener(this);
        mMobileEditText.addTextChangedListener(this);
        // keyListener is a field initializer, so it already exists when initViews runs.
        mPasswordEditText.setOnKeyListener(keyListener);

    }

    final void closeActivity() {
        KeyboardUtils.hideKeyboard(this);
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        lastTextLength = s.length();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    // Inserts spaces into the mobile number as it is typed (e.g. "138 1234 5678")
    @Override
    public void afterTextChanged(Editable s) {

        // Calling setText here fires this watcher again. The nested call sees a length change of
        // one and either leaves the text alone or trims it once more. It stops once the old and
        // new lengths match.
        String text = mMobileEditText.getText().toString();
        int num = text.length();
        if (num > lastTextLength) {
            // Growing to 4 or 9 characters puts a space before the last typed character. Typing
            // the fourth digit turns "1381" into "138 1", and the ninth character turns "138
            // 12345" into "138 1234 5".
            if (text.length() == 4 || text.length() == 9) {
                mMobileEditText.setText(new StringBuffer(text).insert(
                        text.length() - 1, " ").toString());
            }

        } else if (num < lastTextLength) {
            // When the text shrinks, trim drops a trailing space left by a deletion, so deleting
            // from "138 1" leaves "138" rather than "138 ".
            mMobileEditText.setText(s.toString().trim());
        }

        // Keeps the cursor at the end after the text has been replaced.
        mMobileEditText.setSelection(mMobileEditText.getText().length());
    }

    /**
     * Shows a waiting dialog, builds the membership request for the scrambled, space-free number
     * and posts it as a one-element JSON array. The dialog goes to RegisterMembershipCallback and
     * is dismissed here only when posting throws AuthFailureError.
     */
    private void requestMembershipCheck() {
        final SpotsDialog loadingDialog = DialogHelper.showLoadingDialog(this,
                getResources().getString(R.string.prompt_waiting));
        try {

            JSONObject membershipJson = new CheckMembershipRequest()
                    .buildCheckMembershipRequest(CryptoUtils.scrambleText(FormatUtil.removeSpaces(mMobileEditText
                            .getText().toString())));
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(membershipJson);
            String params = jsonArray.toString();

            NetworkRequests.postObjectList(
                    AppConfig.commonInterfaceUrl, this, params,
                    new RegisterMembershipCallback(this,loadingDialog), CheckMembershipResp.class);

        } catch (AuthFailureError e) {
            e.printStackTrace();
            DialogHelper.dismissDialog(loadingDialog);
            AppUtils.showSessionError();
        }
    }

    /**
     * Like requestMembershipCheck, but for the authorization code, with no loading dialog and
     * AuthorizationCodeCallback handling the reply.
     */
    public void requestAuthCode() {

        try {

            JSONObject authCodeJson = new AuthorizationCodeRequest()
                    .buildAuthorizationCodeRequest(CryptoUtils.scrambleText(FormatUtil.removeSpaces(mMobileEditText
                            .getText().toString())));

            JSONArray jsonArray = new JSONArray();
            jsonArray.put(authCodeJson);
            String params = jsonArray.toString();

            NetworkRequests.postObjectList(
                    AppConfig.commonInterfaceUrl, this, params,
                    new AuthorizationCodeCallback(this), GetAuthorizationCodeResp.class);

        } catch (AuthFailureError e) {
            e.printStackTrace();
            AppUtils.showSessionError();
        }


    }

    @Override
    public void onClick(View arg0) {
        if (arg0.getId() == R.id.img_back) {
            closeActivity();
        } else if (arg0.getId() == R.id.btn_message) {
            AppUtils.refreshSystemUi(this);

            // The checks run in order, and only the first failure is toasted. They cover an empty
            // mobile, a mobile that is invalid once spaces are removed, an empty password, a
            // password under six characters and a password containing a space.
            if (FormatUtil.isBlank(mMobileEditText.getText().toString())) {
                showToast(R.string.prompt_register_mobile_empty);

            } else if (!FormatUtil
                    .isMobileNumber(FormatUtil.removeSpaces(mMobileEditText
                            .getText().toString()))) {

                showToast(R.string.prompt_register_mobile_illegal);

            }
            // 判断密码是否为空
            else if (FormatUtil.isBlank(mPasswordEditText.getText().toString())) {
                showToast(R.string.prompt_register_passwd_empty);
            }
            // 校验密码
            else if (!FormatUtil.isBlank(mPasswordEditText.getText().toString()) &&
                   mPasswordEditText.getText().toString().length() < 6) {
                showToast(R.string.label_register_passwd_hint);
            } else if (mPasswordEditText.getText().toString().contains(" ")) {
                ToastUtil.showToast(this, R.string.password_matches);
            }else {
                if(fromOrder){
                    MobclickAgent.onEvent(Register.this,
                            "OrderRegister_ClickGetAuthCode");
                }
                MobclickAgent.onEvent(Register.this,"Step2ForRegistration");

                // The space-free number is written to the saved profile before the membership
                // check is sent.
                Profile profile = AppUtils.getProfile();
                profile.PersonalInformation.Mobile = FormatUtil.removeSpaces(mMobileEditText.getText().toString());
                AppUtils.saveProfile(profile);
                requestMembershipCheck();
            }

        }
    }

    private View.OnKeyListener keyListener = new RegisterKeyListener(this);


    public void showToast(int id) {
        ToastUtil.showToast(this, id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode 200 is acted on: it is forwarded with setResult and this screen
        // finishes. The request code is ignored.
        switch (resultCode) {
            case 200:
                setResult(200);
                finish();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RegUser");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("RegUser");
        MobclickAgent.onResume(this);
    }
}
