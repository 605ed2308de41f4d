/*
 * Screen for topping up the account with a gift card number and card password. onClick validates
 * the input, whether it is reached from the button or from Enter on the password field. It keeps
 * the trimmed values in two fields that buildRequestBody reads when it turns a list of command
 * names into a JSON array. submitRecharge sends the recharge command and gives its loading dialog
 * to GiftCardRechargeCallback. requestProfile sends a GetProfile command through a separate typed
 * request handled by GiftCardProfileCallback.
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
import com.ralsario.RalsarioApplication;
import com.ralsario.AppConfig;
import com.ralsario.baseactivity.RalsaRioBaseActivity;
import com.ralsario.models.response.GetProfileResp;
import com.ralsario.network.NetworkRequests;
import com.ralsario.request.GiftCardRechargeRequest;
import com.ralsario.request.ProfileApi;
import com.ralsario.util.DialogHelper;
import com.ralsario.widget.loadingdialog.SpotsDialog;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GiftCardRecharge extends RalsaRioBaseActivity implements View.OnClickListener, View.OnKeyListener {
    @Bind(R.id.left_button)
    ImageView left_button;

    @Bind(R.id.buto_comple)
    Button buto_comple;

    @Bind(R.id.et_cardpassword)
    EditText et_cardpassword;

    @Bind(R.id.et_giftnum)
    EditText et_giftnum;

    @Bind(R.id.right_button)
    Button right_button;

    @Bind(R.id.title)
    TextView title;

    /**
     * Set from the trimmed inputs just before submitRecharge; buildRequestBody reads them, so they
     * must be assigned first.
     */
    private String giftNumber;
    private String cardPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.giftcardrecharge_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        left_button.setVisibility(View.VISIBLE);
        left_button.setOnClickListener(this);
        title.setVisibility(View.VISIBLE);
        title.setText(R.string.gift_number_recharge);
        // The right title button is hidden but keeps its space in the layout.
        right_button.setVisibility(View.INVISIBLE);
        buto_comple.setOnClickListener(this);
        et_cardpassword.setOnKeyListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                ((InputMethodManager) GiftCardRecharge.this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(et_cardpassword
                        .getWindowToken(), 0);
                finish();
                break;
            case R.id.buto_comple:
                // The card number is checked before the password, so one press shows at most one
                // dialog, and input made only of whitespace counts as empty.
                if (TextUtils.isEmpty(et_giftnum.getText().toString().trim())) {
                    DialogHelper.showSingleButtonDialog(GiftCardRecharge.this, getResources().getString(R.string.giftcardrecharge_numempty), getResources()
                            .getString(R.string.label_ok), null);
                } else if (TextUtils.isEmpty(et_cardpassword.getText().toString().trim())) {
                    DialogHelper.showSingleButtonDialog(GiftCardRecharge.this, getResources().getString(R.string.giftcardrecharge_passwordempty), getResources()
                            .getString(R.string.label_ok), null);
                } else {
                    giftNumber = et_giftnum.getText().toString().trim();
                    cardPassword = et_cardpassword.getText().toString().trim();
                    submitRecharge();
                }
                // This analytics event is sent on every press, whether or not validation passed.
                com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Recharge_Gifts_Complete");
                break;
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean back = false;
        // Only the key-down half of Enter submits, and the event is then consumed. Calling onClick
        // with the button view runs the same validation path as a tap. Other keys return false and
        // reach the field as usual.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            onClick(((Button) findViewById(R.id.buto_comple)));
            back = true;
        }
        return back;
    }

    private String buildRequestBody(List<String> list) {
        String PostBody;
        JSONArray array = new JSONArray();
        JSONObject demandBodyJson;
        // Each command name maps to one JSON element, in input order, and an unrecognised name
        // adds an empty object. For example, DoGiftCardRecharge followed by GetProfile becomes a
        // two-element array with the recharge request first.
        for (String demand : list) {
            switch (demand) {
                case "DoGiftCardRecharge":
                    demandBodyJson = new GiftCardRechargeRequest().buildGiftCardRechargeRequest(giftNumber, cardPassword);
                    break;
                case "GetProfile":
                    demandBodyJson = new ProfileApi().createProfileRequest();
                    break;
                default:
                    demandBodyJson = new JSONObject();
            }
            array.put(demandBodyJson);
        }
        PostBody = array.toString();
        return PostBody;
    }
    
    private void submitRecharge() {
        SpotsDialog loadingDlg = DialogHelper.showLoadingDialog(this, getResources().getString(R.string.prompt_utils_change_password));
        List<String> list = new ArrayList<>();
        list.add("DoGiftCardRecharge");
        String postBody = buildRequestBody(list);
        try {
            // The callback receives the loading dialog together with the activity, so closing the
            // dialog is left to the response handling.
            NetworkRequests.postJsonArray(AppConfig.commonInterfaceUrl, GiftCardRecharge.this, postBody, new GiftCardRechargeCallback(GiftCardRecharge.this, loadingDlg));
        } catch (AuthFailureError authFailureError) {
            authFailureError.printStackTrace();
        }
    }

    final void requestProfile() {
        List<String> list = new ArrayList<>();
        list.add("GetProfile");
        String PostBody = buildRequestBody(list);
        try {
            // Unlike submitRecharge, this uses postRequest with no URL argument and passes
            // GetProfileResp as the response class.
            NetworkRequests.postRequest(GiftCardRecharge.this, PostBody, new GiftCardProfileCallback(this), GetProfileResp.class);
        } catch (AuthFailureError authFailureError) {
            authFailureError.printStackTrace();
        }
    }

}
