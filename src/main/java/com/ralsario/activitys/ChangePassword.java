/*
 * Lets a signed-in user change the password. The complete button checks the fields in order (none
 * empty, new one at least six characters, confirmation equal) and stops at the first failure with
 * a one-button dialog. A passing set reaches submitPasswordChange, which stores a hash of the
 * trimmed new password, has the session build the batch, and posts it together with a loading
 * dialog handed to ChangePasswordCallback. Enter on the confirmation field takes the same path as
 * the button, and onResume closes the screen when a matching push is pending.
 */
package com.ralsario.activitys;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.AuthFailureError;
import com.ralsario.AppConfig;
import com.ralsario.baseactivity.RalsaRioBaseActivity;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.NetworkRequests;
import com.ralsario.receiver.PushTag;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.AppUtils;
import com.ralsario.util.CryptoUtils;
import com.ralsario.util.DialogHelper;
import com.ralsario.widget.loadingdialog.SpotsDialog;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Password change screen. It checks the three fields locally and only then posts a
 * "ResetPassword" request with the new password.
 */
public class ChangePassword extends RalsaRioBaseActivity implements View.OnClickListener, View.OnKeyListener {
    /**
     * Read in onResume; when true the screen finishes as soon as it comes back to the front.
     */
    boolean finishOnResume = false;

    @Bind(R.id.left_button)
    ImageView navigationBarButton;
    @Bind(R.id.title)
    TextView navigationBarTitle;
    @Bind(R.id.right_button)
    Button mRightButton;
    @Bind(R.id.old_password)
    EditText oldPassword;
    @Bind(R.id.new_password)
    EditText newPassword;
    @Bind(R.id.confirm_password)
    EditText confirmPassword;
    @Bind(R.id.complete_button)
    Button completeBtn;

    /**
     * 有待处理的推送、类型匹配且手机号与当前账号一致时直接退出
     */
    private void finishIfPasswordChanged() {
        PushTag.getInstance();
        int pushType = PushTag.getType();
        boolean hasPushTagPending = PushTag.pending;
        String modifiedMobile = PushTag.getMobile();
        String currentAccount = AppUtils.getAccount();

        // All three must hold: a pending push, of TYPE_CALL, whose mobile equals the current
        // account; TextUtils.equals also counts two nulls as equal.
        if (hasPushTagPending && (pushType == PushTag.TYPE_CALL)
                && TextUtils.equals(currentAccount, modifiedMobile)) {
            finish();
        }
    }

    /**
     * The session builds the "ResetPassword" request, reading the new password from preferences.
     */
    private void submitPasswordChange() {
        // The hash has to be stored before getParameter runs, because the session reads the new
        // password from this preference key; trim means "abc123 " is stored as the hash of
        // "abc123".
        AppPrefs.setPrefString("newPassword", CryptoUtils.hashHex(newPassword.getText().toString().trim()));
        List<String> apiNames = new ArrayList<>();
        apiNames.add("ResetPassword");
        String requests = RalsaRioSession.getInstance().getParameter(apiNames, this);

        SpotsDialog loadingDialog = DialogHelper.showLoadingDialog(this,
                getString(R.string.prompt_utils_change_password));

        try {
            NetworkRequests.postJsonArray(AppConfig.commonInterfaceUrl,
                    this,
                    requests,
                    new ChangePasswordCallback(this, loadingDialog));
        } catch (AuthFailureError error) {
            // The post threw, so the loading dialog shown above is dismissed here, and a message
            // dialog appears only when the error text is non-empty.
            error.printStackTrace();
            DialogHelper.dismissDialog(loadingDialog);
            if (!TextUtils.isEmpty(error.getMessage())) {
                DialogHelper.showSingleButtonDialog(ChangePassword.this, error.getMessage(),
                        getResources().getString(R.string.label_ok), null);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frame_change_password;
    }


    @Override
    public void onClick(View v) {
        AppUtils.refreshSystemUi(this);

        switch (v.getId()) {
            case R.id.left_button:
                finish();
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                break;
            case R.id.complete_button:
                if (oldPassword.length() == 0 || newPassword.length() == 0
                        || confirmPassword.length() == 0) {
                    String messageText = getResources().getString(R.string.prompt_register_passwd_empty);
                    String buttonText = getResources().getString(R.string.label_ok);

                    DialogHelper.showSingleButtonDialog(ChangePassword.this, messageText, buttonText, null);
                } else if (newPassword.length() < 6) {
                    String str = getResources().getString(R.string.prompt_register_passwd_illegal);
                    String ok = getResources().getString(R.string.label_ok);

                    DialogHelper.showSingleButtonDialog(ChangePassword.this, str, ok, null);
                } else if (newPassword.getText().toString()
                        .compareTo(confirmPassword.getText().toString()) != 0) {
                    String messageText = getResources().getString(R.string.prompt_register_confirm_illegal);

                    String buttonText = getResources().getString(R.string.label_ok);

                    DialogHelper.showSingleButtonDialog(ChangePassword.this, messageText, buttonText, null);
                } else {
                    submitPasswordChange();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        navigationBarTitle.setText(R.string.label_setting_change_password);
        navigationBarButton.setVisibility(View.VISIBLE);
        navigationBarButton.setOnClickListener(this);
        mRightButton.setVisibility(View.INVISIBLE);

        confirmPassword.setOnKeyListener(this);
        completeBtn.setOnClickListener(this);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down half of Enter is handled, so one press submits once; the key-up
        // returns false and is left to the view.
        if ((keyCode == KeyEvent.KEYCODE_ENTER)
                && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Routing through onClick with the complete button reuses the same validation and
            // submit path as a tap.
            onClick(findViewById(R.id.complete_button));
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        oldPassword.requestFocus();
        if (finishOnResume) {
            finishOnResume = true;
            finish();
        }
        // Checked on every resume, so a push pending at that moment closes the screen when it
        // returns to the front.
        finishIfPasswordChanged();
    }
}
