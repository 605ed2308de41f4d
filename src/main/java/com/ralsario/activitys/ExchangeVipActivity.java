/*
 * Screen where the user types a coupon code to exchange it for VIP membership. It returns its
 * layout id to the base class, and onCreate then runs initViews, which masks the account number
 * into the hint, wires the three clickable views to onClick and attaches an input listener to the
 * code field. The exchange button checks that the code is alphanumeric and passes it to
 * submitCoupon. submitCoupon wraps the code in a one-element JSON command array, posts it, and
 * hands the loading dialog to ExchangeVipResponseCallback. The rule link opens a web page whose
 * URL comes from the public configuration.
 */
package com.ralsario.activitys;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.ralsario.RalsarioApplication;
import com.ralsario.AppConfig;
import com.ralsario.baseactivity.RalsaRioBaseActivity;
import com.ralsario.models.BusinessDetails;
import com.ralsario.models.DSFoodCategory;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.NetworkRequests;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DeviceInfo;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.KeyboardUtils;
import com.ralsario.util.LocationHelper;
import com.ralsario.util.ToastUtil;
import com.ralsario.widget.EditAndTextView;
import com.ralsario.widget.loadingdialog.SpotsDialog;
import com.daojiagyttddrdesjgyh.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 兑换VIP页面
 */
public class ExchangeVipActivity extends RalsaRioBaseActivity implements View.OnClickListener, View.OnKeyListener
{
    @Bind(R.id.left_button)
    ImageView                mTitleLeftButton;

    @Bind(R.id.title)
    TextView                 mTitleTextView;

    @Bind(R.id.tv_exchange_vip_hint)
    TextView                 mExchangeVipHintTextView;

    @Bind(R.id.et_coupon)
    EditAndTextView          mExchangeVipEditText;

    @Bind(R.id.btn_exchange_vip)
    Button                   mExchangeVipButton;

    @Bind(R.id.tv_vip_rule)
    TextView                 mVipRuleTextView;

    BusinessDetails          businessDetails;
    boolean                  isProcessing;
    HashMap<String, DSFoodCategory> categoryMap;

    /**
     * 模块初始化数据
     */
    private void initViews()
    {
        // 加上下划线
        mVipRuleTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线   
        mVipRuleTextView.getPaint().setAntiAlias(true);//抗锯齿

        mTitleTextView.setText(getString(R.string.exchange_vip_btn_text));
        String userPhoneNumber = AppUtils.getAccount();
        // Masks the middle of the account number: characters 0-2 stay, 3-6 become ****, and the
        // rest stay, so an 11-digit 12345678901 shows as 123****8901. The account string needs at
        // least 7 characters for both substring calls to succeed.
        mExchangeVipHintTextView.setText("兑换成功后，VIP将绑定至账户" + userPhoneNumber.substring(0, 3) + "****"
                + userPhoneNumber.substring(7, userPhoneNumber.length()));

        // 为按钮绑定事件
        mTitleLeftButton.setOnClickListener(this);
        mExchangeVipButton.setOnClickListener(this);
        mVipRuleTextView.setOnClickListener(this);

        // The button starts non-clickable only when the field is empty on entry; the listener
        // attached below receives later input changes.
        if (TextUtils.isEmpty(mExchangeVipEditText.getText()))
        {
            // 按钮不可点击
            mExchangeVipButton.setClickable(false);
        }

        // 监听输入的变更
        mExchangeVipEditText.setmListener(new ExchangeButtonStateListener(this));
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_exchange_vip;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // initViews dereferences the bound view fields, so it has to come after super.onCreate.
        initViews();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.left_button: // 返回按钮
                KeyboardUtils.hideKeyboard(this);
                this.finish();
                break;
            case R.id.btn_exchange_vip: // 提交
                com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Click_ExchangeVIPButton");
                String exchangeCode = mExchangeVipEditText.getText();
                // The pattern needs one or more ASCII letters or digits and nothing else: AB12
                // passes, while AB-12, AB 12 or an empty string show the format toast and nothing
                // is sent.
                if (!exchangeCode.matches("^[0-9a-zA-Z]+$"))
                {
                    // 输入的优惠码格式不正确
                    ToastUtil.showToast(getApplicationContext(),
                            getResources().getString(R.string.vip_input_code_format_error));
                    break;
                }

                submitCoupon(exchangeCode);
                break;

            case R.id.tv_vip_rule:
                Intent intent = new Intent(ExchangeVipActivity.this, RalsaRioWebActivity.class);
                // The URL comes from the public allocation held by AppUtils and is passed under
                // the "url" extra key.
                intent.putExtra("url", AppUtils.getPublicAllocation().vipRuleUrl);
                startActivity(intent);

                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            KeyboardUtils.hideKeyboard(this);
        }
        // Returning false lets the back key go on to normal handling after the keyboard is hidden.
        return false;
    }

    /***********************************************************
     * Function private
     ***********************************************************/

    /**
     * 提交兑换码
     */
    private void submitCoupon(String exchangeCode)
    {
        SpotsDialog submitLoadingDialog = null;
        try
        {
            // The loading dialog is passed on to the response callback; it is dismissed here only if an exception is thrown.
            submitLoadingDialog = DialogHelper.showLoadingDialog(this, "");
            JSONObject json = new JSONObject();
            // The outer object is the command envelope. It holds the command name and the
            // session's sequence id and check digit, with the request parameters nested under
            // Body.
            json.put("Command", "CreateVipByCoupon");
            json.put("SequenceID", RalsaRioSession.getInstance().sequenceID);
            json.put("CheckDigit", RalsaRioSession.getInstance().checkDigit);

            // 生成请求体
            JSONObject request = new JSONObject();
            request.put("Coupon", exchangeCode);
            // CityID is sent as a string by appending an empty string to the landmark's city id.
            request.put("CityID", LocationHelper.getCurrentLandmark().CityID + "");
            request.put("DeviceID", DeviceInfo.getDeviceId(this));

            json.put("Body", request);

            // The envelope is wrapped in a one-element JSONArray before serialising, matching the
            // array form posted to the common interface URL.
            NetworkRequests.postJsonArray(AppConfig.commonInterfaceUrl, this, new JSONArray().put(json).toString(),
                    new ExchangeVipResponseCallback(this, submitLoadingDialog));
        }
        catch (Exception e)
        {
            // Any exception while building or sending, such as a JSON error, closes the dialog
            // opened above and reports a session error, so the spinner is not left on screen.
            DialogHelper.dismissDialog(submitLoadingDialog);
            AppUtils.showSessionError();
        }
    }
}
