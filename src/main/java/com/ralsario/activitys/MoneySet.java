/*
 * Lets the user change the payment-notification amount, gated by an SMS verification code.
 * initViews fills the amount field from the current profile and wires the listeners. The send-code
 * button stores an SMS code type on the shared session and posts GetSMSCode. The completion
 * button, or Enter in the code field, validates both inputs, copies them into that same session
 * and posts SetVerifySMSPay. Requests are built by RalsaRioSession.getParameter from command names
 * and sent to one common endpoint, and listener objects are handed the replies together with the
 * loading dialog.
 */
package com.ralsario.activitys;

import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.ralsario.util.AppUtils;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.NetworkManager;
import com.ralsario.widget.loadingdialog.SpotsDialog;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付提醒金额设置
 */
public class MoneySet extends RalsaRioBaseActivity implements View.OnClickListener, View.OnKeyListener {
    
    @Bind(R.id.left_button)
    ImageView left_button;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.right_button)
    Button right_button;
    @Bind(R.id.et_money)
    EditText et_money;
    @Bind(R.id.sendverificationcode)
    Button sendverificationcode;
    @Bind(R.id.et_verificationcode)
    EditText et_verificationcode;
    @Bind(R.id.bton_comple)
    Button bton_comple;


    /**
     * Cancelled and cleared in onDestroy so no tick or finish callback runs against a destroyed
     * activity.
     */
    CountDownTimer countDownTimer;

    private void initViews() {
        left_button.setVisibility(View.VISIBLE);
        left_button.setOnClickListener(this);
        title.setVisibility(View.VISIBLE);
        title.setText("金额设置");
        right_button.setVisibility(View.INVISIBLE);
        // The field starts with the profile's current amount, and the next line puts the cursor
        // after it; for example, an amount of 500 becomes "500" with the cursor at index 3.
        et_money.setText("" + AppUtils.getProfile().PaymentNotifyAmount);
        et_money.setSelection(("" + AppUtils.getProfile().PaymentNotifyAmount).length());
        et_verificationcode.setOnKeyListener(this);
        sendverificationcode.setOnClickListener(this);
        bton_comple.setOnClickListener(this);
        et_money.addTextChangedListener(new AmountInputWatcher(MoneySet.this));
    }


    /**
     * 提交数据
     */
    private void submitPayment() {
        // Declared before the try because the catch dismisses it; getParameter runs before the
        // dialog is shown, so if that call throws, the dialog passed to dismissDialog is still
        // null.
        SpotsDialog dialog = null;
        try {
            List<String> commands = new ArrayList<String>();
            commands.add("SetVerifySMSPay");
            String sendData = RalsaRioSession.getInstance().getParameter(commands, this);

            dialog = DialogHelper.showLoadingDialog(this, "正在提交数据");
            // The listener gets this activity and the dialog, leaving all reply handling to it.
            NetworkRequests.postJsonArray(AppConfig.commonInterfaceUrl, this, sendData, new MoneySetVerifyResponseListener(this,dialog));
        } catch (AuthFailureError authFailureError) {
            authFailureError.printStackTrace();
            DialogHelper.dismissDialog(dialog);
            DialogHelper.showSingleButtonDialog(this, "提交失败，请稍后重试", getResources().getString(R.string.label_ok), null);
        }
    }


    /**
     * 请求验证码
     */
    private void requestSmsCode() {
        List<String> commands = new ArrayList<String>();
        commands.add("GetSMSCode");
        String sendData = RalsaRioSession.getInstance().getParameter(commands, this);

        // Unlike submitPayment, the dialog is shown before the try, so the catch always has a real
        // dialog to dismiss.
        SpotsDialog dialog = DialogHelper.showLoadingDialog(this, "正在获取验证码...");
        try {
            NetworkRequests.postJsonArray(AppConfig.commonInterfaceUrl, this, sendData, new MoneySetSendCodeListener(this,dialog));
        } catch (AuthFailureError authFailureError) {
            authFailureError.printStackTrace();
            DialogHelper.dismissDialog(dialog);
            DialogHelper.showSingleButtonDialog(this, "获取验证码失败，请稍后重试", getResources().getString(R.string.label_ok), null);
        }
    }
    

    /**
     * 获取Profile
     */
    final void loadProfile() {
        try {
            List<String> commands = new ArrayList<String>();
            commands.add("GetProfile");
            String sendData = RalsaRioSession.getInstance().getParameter(commands, this);
            // No loading dialog and no user message here: a failure to build the request is only
            // printed, and the reply goes to MoneySetResponseListener.
            NetworkRequests.postJsonArray(AppConfig.commonInterfaceUrl, this, sendData, new MoneySetResponseListener(this));
        } catch (AuthFailureError authFailureError) {
            authFailureError.printStackTrace();
        }
    }

    
    
    @Override
    protected int getLayoutId() {
        return R.layout.moneyset_activity;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                // Hides the soft keyboard tied to the amount field's window before the activity is
                // closed.
                InputMethodManager imm = (InputMethodManager) getSystemService(MoneySet.this.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_money.getWindowToken(), 0);
                MoneySet.this.finish();
                break;
            case R.id.sendverificationcode:
                if (NetworkManager.isNetworkAvailable()) {
                    // Set on the shared session before requestSmsCode, which builds its payload
                    // from that same session instance.
                    RalsaRioSession.getInstance().setSmsCodeType = 4;
                    requestSmsCode();
                } else {
                    DialogHelper.showSingleButtonDialog(this, "网络连接失败，请稍后重试", getResources().getString(R.string.label_ok), null);
                }
                break;
            case R.id.bton_comple:
                if (TextUtils.isEmpty(et_money.getText().toString().trim())) {
                    DialogHelper.showSingleButtonDialog(this, getResources().getString(R.string.moneyset_money), getResources().getString(R.string.label_ok), null);
                } else {
                    // The amount must parse to an integer from 1 to 99999; "0" and "100000" show
                    // the moneyset_muchmoney prompt, while "250" passes on to the code check.
                    if (Integer.parseInt(et_money.getText().toString().trim()) <= 0 || Integer.parseInt(et_money.getText().toString().trim()) >99999) {
                        DialogHelper.showSingleButtonDialog(this, getResources().getString(R.string.moneyset_muchmoney), getResources().getString(R.string.label_ok), null);
                    } else {
                        if (TextUtils.isEmpty(et_verificationcode.getText().toString().trim())) {
                            DialogHelper.showSingleButtonDialog(this, getResources().getString(R.string.prompt_register_code_wrong), getResources().getString(R.string.label_ok), null);
                        } else {
                            // All three session fields are set before submitPayment because it
                            // builds SetVerifySMSPay through the session, not from the views.
                            RalsaRioSession.getInstance().payNotifyAmount = et_money.getText().toString().trim();
                            RalsaRioSession.getInstance().verifyCode = et_verificationcode.getText().toString().trim();
                            RalsaRioSession.getInstance().mode = "2";
                            submitPayment();
                        }
                    }
                   
                }
                break;
        }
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

        // Only ACTION_DOWN of Enter is handled, so one press submits once rather than again on key
        // up; returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Routes through onClick so Enter in the code field runs exactly the same validation
            // as tapping the completion button.
            Button button = (Button) findViewById(R.id.bton_comple);
            onClick(button);
            return true;
        }
        return false;
    }


}
