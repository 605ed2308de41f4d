/*
 * Lets the user edit their form of address and gender. initViews fills the name field from the
 * "name" extra with 先生 and 女士 removed, sets the gender option from the stored profile and attaches
 * NicknameLengthWatcher. On confirm, the code restores a shortened name and validates it. It then
 * either finishes at once when nothing changed or posts DoUpdateUserInfo, passing the loading
 * dialog to AccountInfoSaveListener. finishWithResult writes the gender into the profile and
 * returns the name plus honorific with result code 100. originalName and gender keep the starting
 * values that confirm compares against.
 */
package com.ralsario.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.ralsario.RalsarioApplication;
import com.ralsario.AppConfig;
import com.ralsario.baseactivity.RalsaRioBaseActivity;
import com.ralsario.models.Profile;
import com.ralsario.models.response.DoUpdateUserInfoResp;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.NetworkRequests;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.FormatUtil;
import com.ralsario.util.KeyboardUtils;
import com.ralsario.util.ToastUtil;
import com.ralsario.widget.loadingdialog.SpotsDialog;
import com.daojiagyttddrdesjgyh.R;

public class ModifyAccountInfoActivity extends RalsaRioBaseActivity implements View.OnClickListener {

    @Bind(R.id.left_button)
    ImageView mTitleLeftButton;
    @Bind(R.id.title)
    TextView mTitleTextView;
    @Bind(R.id.right_button)
    Button mTitileRightButton;
    @Bind(R.id.et_nickname)
    EditText mNickNameEditText;
    @Bind(R.id.rb_lady)
    RadioButton mLadyRadioButton;
    @Bind(R.id.rb_sir)
    RadioButton mSirRadioButton;
    @Bind(R.id.btn_confirm)
    Button mConfirmButton;
    /**
     * The extra's name after the honorifics are removed but before shortening or trimming; it
     * stays null when the extra is blank.
     */
    private String originalName;
    private NicknameLengthWatcher nicknameWatcher;
    /**
     * Gender from the profile. The value 1 is shown as sir and anything else as lady; onClick
     * codes the radios the same way, with lady as 2 and sir as 1.
     */
    private int gender;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_account_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();

    }


    private void initViews() {

        gender = AppUtils.getProfile().PersonalInformation.Gender;
        if (gender == 1) {
            mSirRadioButton.setChecked(true);
        } else {
            mLadyRadioButton.setChecked(true);
        }
        String name = getIntent().getStringExtra("name");
        if (!FormatUtil.isBlank(name)) {
            // Removes the honorific wherever it appears; for example, "王先生" becomes "王".
            if (name.contains("先生") || name.contains("女士")) {
                name = name.replace("先生", "").replace("女士", "");
            }
            originalName=name;
            // Names longer than 9 characters are shown as the first 8 characters plus "..."; a
            // 12-character name is shown as 11 characters.
            if (name.length() > 9) {
                name = name.substring(0, 8) + "...";
            }
            mNickNameEditText.setText(name.trim());
            mNickNameEditText.setSelection(name.trim().length());
        } else {
            // With no name, the lady option is checked, overriding the choice made from the
            // profile gender above.
            mLadyRadioButton.setChecked(true);
        }

        mTitleLeftButton.setVisibility(View.VISIBLE);
        mTitileRightButton.setVisibility(View.INVISIBLE);
        mTitleTextView.setText("修改称呼");
        mTitleLeftButton.setOnClickListener(this);
        mConfirmButton.setOnClickListener(this);
        // The watcher is kept in a field so that onClick can detach and reattach this same
        // instance.
        nicknameWatcher = new NicknameLengthWatcher(this);
        mNickNameEditText.addTextChangedListener(nicknameWatcher);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // If the shortened name shown by initViews is still untouched, put the full name back.
                String shownName = originalName == null || originalName.length() <= 9 ? null : (originalName.substring(0, 8) + "...").trim();
                if (shownName != null && shownName.equals(mNickNameEditText.getText().toString())) {
                    // The watcher would cut the full name back to 9 characters.
                    mNickNameEditText.removeTextChangedListener(nicknameWatcher);
                    mNickNameEditText.setText(originalName.trim());
                    // Reattached at once so that later edits are limited by the watcher again.
                    mNickNameEditText.addTextChangedListener(nicknameWatcher);
                }
                // A name that is empty or only spaces shows a toast, and the screen stays open.
                if (FormatUtil.isBlank(mNickNameEditText.getText().toString().trim())) {
                    ToastUtil.showToast(this, "称呼不能为空");
                    return;
                }
                // If both the name and the gender are unchanged, no request is sent; for example,
                // original "王" with the field still "王" and the same radio simply returns the
                // result.
                if (TextUtils.equals(originalName, mNickNameEditText.getText().toString()) && gender == (mLadyRadioButton.isChecked() ? 2 : 1)) {
                    finishWithResult();
                    return;
                }
                // Accepts one or more CJK ideographs from U+4E00 to U+9FA5, ASCII letters or
                // digits. The untrimmed text is tested, so "Li Ming" and any leading or trailing
                // space are rejected.
                if (mNickNameEditText.getText().toString().matches("[\u4e00-\u9fa5a-zA-Z0-9]+")) {
                    com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance() , "Click_ChangeNameConfirm");
                    submitUserInfo();
                }else {
                    ToastUtil.showToast(getApplicationContext() ,"称呼仅支持汉字、字母或数字哦");
                }
                break;
            case R.id.left_button:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
            default:
                break;
        }
    }

    private void submitUserInfo() {
        try {
            // The loading dialog is opened before the request is built and is handed to the
            // response listener.
            SpotsDialog dialog = DialogHelper.showLoadingDialog(this, getString(R.string.prompt_waiting));
            JSONObject json = new JSONObject();
            // The command envelope is built by hand here: session check digit and sequence id, the
            // command name, and a Body. It is sent as a one-element array.
            json.put("CheckDigit", RalsaRioSession.getInstance().checkDigit);
            json.put("SequenceID", RalsaRioSession.getInstance().sequenceID);
            json.put("Command", "DoUpdateUserInfo");
            JSONObject body = new JSONObject();
            // Lady is sent as the number 2 and sir as the string "1".
            body.put("Gender", mLadyRadioButton.isChecked() ? Integer.valueOf(2) : "1");
            body.put("Name", mNickNameEditText.getText().toString().trim());
            json.put("Body", body);
            JSONArray commands = new JSONArray();
            commands.add(json);
            // postObjectList parses the reply into DoUpdateUserInfoResp objects and passes them to
            // AccountInfoSaveListener.
            NetworkRequests.postObjectList(AppConfig.commonInterfaceUrl, this, commands.toString(), new AccountInfoSaveListener(this, dialog), DoUpdateUserInfoResp.class);
        } catch (AuthFailureError e) {
            e.printStackTrace();
            // An AuthFailureError ends in the session error prompt instead of a request.
            AppUtils.showSessionError();
        }
    }

    /**
     * Only the gender is written into the stored profile; the name travels back solely through the
     * result intent.
     */
    final void finishWithResult() {
        KeyboardUtils.hideKeyboard(this);
        Profile profile=AppUtils.getProfile();
        profile.PersonalInformation.Gender = mLadyRadioButton.isChecked() ? 2 : 1;
        AppUtils.saveProfile(profile);
        Intent intent = new Intent(this, MyAccountActivity.class);
        // The conditions are constant, so lady gives "女士" and sir gives "先生"; for example, "王"
        // with lady checked is returned as "王 女士".
        String suffix = mLadyRadioButton.isChecked() ? 2 == 1 ? "先生" : "女士" : 1 == 1 ? "先生" : "女士";
        intent.putExtra("name", mNickNameEditText.getText().toString().trim() + " " + suffix);
        intent.putExtra("phone", profile.PersonalInformation.Mobile);
        // The intent only carries the extras for setResult with code 100; it is not started.
        setResult(100, intent);
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
