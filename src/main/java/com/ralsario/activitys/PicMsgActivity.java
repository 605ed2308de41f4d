/*
 * Shows a picture captcha for a mobile number passed in the intent and checks the user's answer.
 * On creation it requests a captcha at once, shows the soft keyboard on the input field and wires
 * three clicks: close, tap the image for a fresh captcha, and submit. GetCaptcha and CheckCaptcha
 * are each sent as a one-element JSON array through NetworkRequests.postRequest, with the mobile's
 * spaces removed and the result scrambled. Their replies go to PicMsgCallback and
 * PicMsgCheckCallback.
 */
package com.ralsario.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.ralsario.baseactivity.RalsaRioBaseFragmentActivity;
import com.ralsario.models.request.LoginPicMsgRequest;
import com.ralsario.models.request.body.CheckLoginPicMsgRequest;
import com.ralsario.models.request.body.CheckLoginPicMsgRequestBody;
import com.ralsario.models.request.body.LoginPicMsgBody;
import com.ralsario.models.response.CheckLoginPicMsgResp;
import com.ralsario.models.response.GetPicMsgResp;
import com.ralsario.network.NetworkRequests;
import com.ralsario.util.AppUtils;
import com.ralsario.util.CryptoUtils;
import com.ralsario.util.DeviceInfo;
import com.ralsario.util.FormatUtil;
import com.ralsario.util.KeyboardUtils;
import com.ralsario.util.ToastUtil;
import com.ralsario.widget.ProgressBarButton;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;
import java.util.List;

public class PicMsgActivity extends RalsaRioBaseFragmentActivity implements View.OnClickListener{

    @Bind(R.id.iv_close_dialog) ImageView ivCloseDialog;
    @Bind(R.id.et_pic_msg) EditText etPicMsg;
    @Bind(R.id.iv_pic_msg) ImageView ivPicMsg;
    @Bind(R.id.btn_pic_msg) ProgressBarButton btnPicMsg;
    private String mobile;
    /**
     * Set to this activity in initData; the other methods rely on it being set first.
     */
    Context context;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_pic_msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initData must run first, because it assigns context, which both setupInputView and the
        // captcha request use.
        initData();
        setupInputView();
        initListeners();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen leaves the foreground, matching the keyboard
        // opened in setupInputView.
        KeyboardUtils.hideKeyboard(context);
    }

    private void setupInputView(){
        btnPicMsg.setmTextSize(15);
        KeyboardUtils.showKeyboard(context, etPicMsg);
    }

    private void initData(){
        context = this;
        mobile = getIntent().getStringExtra("mobile");
        requestPicCaptcha();
    }

    private void initListeners(){
        ivCloseDialog.setOnClickListener(this);
        ivPicMsg.setOnClickListener(this);
        btnPicMsg.setOnClickListener(this);
    }

    /**
     * Builds a GetCaptcha command carrying the scrambled mobile and this device's ID, with
     * respondTypes listing GetPicMsgResp as the expected reply type. It is also called from the
     * image click to fetch a new captcha.
     */
    final void requestPicCaptcha(){
        List<Object> requestList = new ArrayList<>();
        LoginPicMsgRequest request = new LoginPicMsgRequest();
        request.Command = "GetCaptcha";
        LoginPicMsgBody body = new LoginPicMsgBody();
        body.Mobile = CryptoUtils.scrambleText(FormatUtil.removeSpaces(mobile));
        body.DeviceID = DeviceInfo.getDeviceId(context);
        request.Body = body;
        requestList.add(request);
        String params = JSON.toJSONString(requestList);
        Class<?>[] respondTypes = new Class<?>[]{
                GetPicMsgResp.class
        };
        try {
            NetworkRequests.postRequest(this, params,
                    new PicMsgCallback(this), respondTypes);
        } catch (AuthFailureError e) {
            e.printStackTrace();
            AppUtils.showSessionError();
        }
    }

    private void checkPicCaptcha(){
        // The button enters its progress state before sending. The AuthFailureError branch turns
        // it back off, so the button does not stay busy after the failed post.
        btnPicMsg.setProgressBarButtonState(true);
        List<Object> requestList = new ArrayList<>();
        CheckLoginPicMsgRequest request = new CheckLoginPicMsgRequest();
        request.Command = "CheckCaptcha";
        CheckLoginPicMsgRequestBody body = new CheckLoginPicMsgRequestBody();
        body.Mobile = CryptoUtils.scrambleText(FormatUtil.removeSpaces(mobile));
        // The answer is sent exactly as typed, without trimming.
        body.Captcha = etPicMsg.getText().toString();
        request.Body = body;
        requestList.add(request);
        String params = JSON.toJSONString(requestList);
        Class<?>[] respondTypes = new Class<?>[]{
                CheckLoginPicMsgResp.class
        };
        try {
            NetworkRequests.postRequest(this, params,
                    new PicMsgCheckCallback(this), respondTypes);
        } catch (AuthFailureError e) {
            btnPicMsg.setProgressBarButtonState(false);
            e.printStackTrace();
            AppUtils.showSessionError();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_close_dialog:
                KeyboardUtils.hideKeyboard(context);
                finish();
                break;
            case R.id.iv_pic_msg:
                requestPicCaptcha();
                break;
            case R.id.btn_pic_msg:
                // Blank input only shows a toast; no request is made.
                if(!FormatUtil.isBlank(etPicMsg.getText().toString())){
                    checkPicCaptcha();
                }else{
                    ToastUtil.showToast(context, getResources().getString(R.string.input_pic_message));
                }
                break;
        }
    }
}
