/*
 * Checkout screen where the user picks how to pay for an order and starts the payment. initData
 * creates the message handler, reads the cart from the Intent and fills the header, then posts
 * GetPaymentMethods. After the method list is built as rows, selectPaymethod keeps exactly one row
 * checked. The pay button posts GetTransactionCode, and queryPaymentResult posts GetPaymentResult;
 * each server reply is parsed by parseResponses, which stores the transaction code, result items,
 * order info and tips in shared fields. Progress is reported as messages to the handler, whose
 * pending messages are removed in onDestroy.
 */
package com.ralsario.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.ralsario.RalsarioApplication;
import com.ralsario.AppConfig;
import com.ralsario.baseactivity.RalsaRioBaseActivity;
import com.ralsario.collect.Collect;
import com.ralsario.models.CartInformation;
import com.ralsario.models.OrderResultInfo;
import com.ralsario.models.PaymentResultItems;
import com.ralsario.models.PaymentTransactionCodeResult;
import com.ralsario.models.Paymethod;
import com.ralsario.models.response.body.GetPaymentMethodListResp;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.JsonUtils;
import com.ralsario.network.NetworkRequests;
import com.ralsario.pay.utils.RalsarioPayUtil;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DeviceInfo;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.DisplayUtils;
import com.ralsario.util.FormatUtil;
import com.ralsario.util.LocationHelper;
import com.ralsario.util.ToastUtil;
import com.ralsario.widget.PaymethodItemView;
import com.ralsario.widget.loadingdialog.SpotsDialog;
import com.daojiagyttddrdesjgyh.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectPayMethodActivity extends RalsaRioBaseActivity implements View.OnClickListener{

    @Bind(R.id.left_button) ImageView mBackButton;
    @Bind(R.id.title) TextView mTitleTextView;
    @Bind(R.id.right_button) Button rightButton;
    @Bind(R.id.tv_restaurant_name) TextView mRestaurantNameTextView;
    @Bind(R.id.tv_price) TextView mPriceTextView;
    @Bind(R.id.tv_address) TextView mAddressTextView;
    @Bind(R.id.tv_order_number) TextView mOrderNumberTextView;
    @Bind(R.id.paymethod_layout) LinearLayout mPaymethodLayout;
    @Bind(R.id.btn_pay) Button mPayButton;

    private CartInformation cartInfo;
    /**
     * Row views in the same order as paymethods; selectPaymethod reads both lists by the same
     * index, so they must stay the same length and order.
     */
    private ArrayList<PaymethodItemView> paymethodItemViews;
    /**
     * Set when a row matching defaultPaymentId is built or when a row is chosen; the pay button
     * sends this id, which is still null if nothing matched.
     */
    private String selectedPaymentId;
    /**
     * Filled in only by parseResponses, from the reply bodies of GetTransactionCode and
     * GetPaymentResult.
     */
    PaymentTransactionCodeResult transactionCodeResult;
    PaymentResultItems paymentResultItems;
    OrderResultInfo orderResultInfo;
    /**
     * Built in initData before any request is sent, because both request methods post status
     * messages to it.
     */
    PayMethodMessageHandler handler;
    /**
     * Read from the "reviewOrderToOrderDetail" extra; only when it is true does leaving this
     * screen open the order details screen.
     */
    private boolean fromReviewOrder;
    protected static final int CHECKING_STATE = 0;
    public static final int PAYMENT_SUCCESS = 2;
    public static final int PAYMENT_PENDING = 3;
    public static final int MSG_LOADING_DONE = 4;
    public static final int MSG_RESULT_QUERY = 6;
    public static final int MSG_RESULT_UNKNOWN = 7;
    protected static final int MSG_PAYMENT_FAILED = 5;
    private static final int MSG_RETRY = 8;
    private static final int MSG_FINISH = 9;
    List<Paymethod> paymethods;
    String defaultPaymentId; // 默认选中的支付方式ID
    /**
     * Holds the most recent non-empty Tips from either reply; empty tips never overwrite an
     * earlier value.
     */
    String tips;
    String selectedProvider;
    /**
     * Raw "cartID" extra, passed unchanged to the order details screen in returnToOrderDetail.
     */
    String cartId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_pay_method;
    }

    private void initViews() {
        rightButton.setVisibility(View.INVISIBLE);
        mTitleTextView.setText(getString(R.string.select_paymethod));
        // The cart may be missing; the labels are then left unset, and any later use of its serial
        // number throws inside the request methods' try blocks.
        cartInfo = (CartInformation) getIntent().getSerializableExtra("CartInfo");
        if (cartInfo != null) {
            mPriceTextView.setText(FormatUtil.colorHtml("#ff0000", "￥" + cartInfo.getSubTotal(), "订单金额：", ""));
            mAddressTextView.setText("送餐地址：" + cartInfo.getAddress());
            mOrderNumberTextView.setText("订  单  号：" + cartInfo.getSerialNo());
            mRestaurantNameTextView.setText("餐        厅：" + cartInfo.getRestaurantName());
        }
        mPayButton.setOnClickListener(this);
        mBackButton.setOnClickListener(this);
        cartId = getIntent().getStringExtra("cartID");
    }

    /**
     * Walks each command reply in the array and returns the Status of the last entry whose status
     * parsed. 130 comes back only when no entry yields a status, for example on an empty array. An
     * entry that throws is logged and skipped, and the loop moves on to the next entry.
     */
    int parseResponses(JSONArray responses) {
        int resultCode = 130;
        for (int i = 0; i < responses.length(); i++) {
            try {
                JSONObject result = responses.optJSONObject(i);
                String command = result.getString("Command");
                // The Body string is parsed as a flat string-to-string map, so nested items such
                // as PaymentTransactionCodeItem arrive as JSON text and are parsed again below.
                Map<String, String> returnBody = JSON.parseObject(result.getString("Body"), new StringMapTypeReference(this));
                // This is set before the command switch, so even a reply with an unrecognised
                // command updates the returned code; a missing or non-numeric Status throws and
                // leaves the previous code in place.
                resultCode = Integer.valueOf(returnBody.get("Status")).intValue();

                switch (command) {
                    case "GetTransactionCodeResp":
                        if (!TextUtils.isEmpty(returnBody.get("Tips"))) {
                            tips = returnBody.get("Tips");
                        }
                        if (!TextUtils.isEmpty(returnBody.get("PaymentTransactionCodeItem"))) {
                            transactionCodeResult = JsonUtils.parseObject(returnBody.get("PaymentTransactionCodeItem"),
                                    PaymentTransactionCodeResult.class);
                        }
                        break;
                    case "GetPaymentResultResp":
                        if (!TextUtils.isEmpty(returnBody.get("PaymentResultItems"))) {
                            paymentResultItems = JsonUtils.parseObject(returnBody.get("PaymentResultItems"),
                                    PaymentResultItems.class);
                        }
                        if (!TextUtils.isEmpty(returnBody.get("Tips"))) {
                            tips = returnBody.get("Tips");
                        }
                        if (!TextUtils.isEmpty(returnBody.get("OrderResultInfo"))) {
                            orderResultInfo = JsonUtils.parseObject(returnBody.get("OrderResultInfo"),
                                    OrderResultInfo.class);
                            if (orderResultInfo != null) {
                                // Copies the points into the shared session order response, so
                                // other screens reading RalsaRioSession see them after payment.
                                RalsaRioSession.getInstance().orderResp.PointTotal = orderResultInfo.getPointTotal();
                                RalsaRioSession.getInstance().orderResp.Point = orderResultInfo.getPoint();
                            }
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return resultCode;
    }

    /**
     * Sends a single GetPaymentMethods command carrying the session sequence and check digit,
     * device and city data, and the order's serial number and restaurant. SelectPayMethodCallback
     * receives the reply together with the loading dialog.
     */
    public void loadPaymentMethods() {
        try {
            JSONObject request = new JSONObject();

            request.put("Command", "GetPaymentMethods");
            request.put("SequenceID", RalsaRioSession.getInstance().sequenceID);
            request.put("CheckDigit", RalsaRioSession.getInstance().checkDigit);

            JSONObject bodyObject = new JSONObject();
            bodyObject.put("Version", AppUtils.getVersionName());
            bodyObject.put("CityID", "" + LocationHelper.getCurrentLandmark().CityID);
            bodyObject.put("PhoneType", "1");
            bodyObject.put("BusinessLogic", "1");
            bodyObject.put("uuid", DeviceInfo.getDeviceKey());
            bodyObject.put("SerialNo", cartInfo.getSerialNo());        // 订单号
            bodyObject.put("RestaurantID", cartInfo.RestaurantID);
            request.put("Body", bodyObject);

            JSONArray requestArray = new JSONArray();
            requestArray.put(request);

            // Shown before posting, and handed to the callback so the dialog can be dismissed when
            // the reply arrives.
            SpotsDialog alertDialog = DialogHelper.showLoadingDialog(this, "加载中...");

            NetworkRequests.postObjectList(AppConfig.commonInterfaceUrl, this, requestArray.toString(),
                    new SelectPayMethodCallback(this, alertDialog), GetPaymentMethodListResp.class);

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(getApplicationContext(), "获取支付方式失败,重新加载");
            // Doubles as a mode flag: onClick checks for this text and reloads the method list
            // instead of paying.
            mPayButton.setText("重新加载");
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        handler = new PayMethodMessageHandler(SelectPayMethodActivity.this);
        fromReviewOrder = getIntent().getBooleanExtra("reviewOrderToOrderDetail", false);
        // Must run before loadPaymentMethods, because that request reads cartInfo, which initViews
        // loads from the Intent.
        initViews();
        loadPaymentMethods();
    }

    /**
     * Builds one row per entry in paymethods and appends it to mPaymethodLayout, so paymethods and
     * defaultPaymentId must already be set. The row matching defaultPaymentId starts checked and
     * sets the selection; if several match, the last one decides the provider.
     */
    public void initPaymethodViews() {
        paymethodItemViews = new ArrayList<>();
        for (int i = 0; i < paymethods.size(); i ++) {
            Paymethod paymethod = paymethods.get(i);
            PaymethodItemView paymethodItemView = new PaymethodItemView(this);
            // The last row gets a white bottom line so no divider shows under the list.
            if (i == paymethods.size()-1) {
                paymethodItemView.setBottomLineColor(getResources().getColor(R.color.color_public_white));
            }
            PaymentMethodClickListener paymentMethodClickListener = new PaymentMethodClickListener(this, paymethod);
            paymethodItemView.setOnClickListener(paymentMethodClickListener);
            paymethodItemView.getRadioButtoon().setOnClickListener(paymentMethodClickListener);
            if (TextUtils.equals(paymethod.getPaymentID(), defaultPaymentId)) {
                paymethodItemView.setChecked(true);
                selectedPaymentId = defaultPaymentId;
                selectedProvider = paymethod.getProvider();
            }
            // Providers other than Alipay and Weixin keep resource id 0.
            int resId1 = 0;
            if (TextUtils.equals(paymethod.getProvider(), "Alipay")) {
                resId1 = R.drawable.alipay_icon;
            } else if (TextUtils.equals(paymethod.getProvider(), "Weixin")) {
                resId1 = R.drawable.weixinpay_icon;
            }
            // 新支付方式显示角标
            if (paymethod.IsNew == 0) {
                paymethodItemView.setIcon(resId1, 0);
            } else {
                paymethodItemView.setIcon(resId1, R.drawable.nnew_pay_icon);
            }
            paymethodItemView.setNameWidth(DisplayUtils.dpToPx(135));
            paymethodItemView.setName(paymethod.getName());
            paymethodItemView.setNewDescription(paymethod.getText());
            paymethodItemViews.add(paymethodItemView);
            mPaymethodLayout.addView(paymethodItemView);
        }
    }

    /**
     * The id is saved through AppUtils before the rows are updated. Checking is done by hand: each
     * row is checked only if its id matches. An id with no match leaves every row unchecked and
     * keeps the previous selection fields.
     */
    public void selectPaymethod(String paymentId) {
        AppUtils.saveOnLinePayId(paymentId);
        for (int i = 0; i < paymethods.size(); i ++) {
            PaymethodItemView itemView = paymethodItemViews.get(i);
            if (TextUtils.equals(paymentId, paymethods.get(i).getPaymentID())) {
                itemView.setChecked(true);
                selectedPaymentId = paymentId;
                selectedProvider = paymethods.get(i).getProvider();
            } else {
                itemView.setChecked(false);
            }
        }
    }

    /**
     * Records the chosen provider for analytics, tells the handler a payment is pending, then
     * posts GetTransactionCode. PayOrderResponseListener receives the reply.
     */
    public void requestTransactionCode(String paymentId, String serialNo) {
        HashMap<String, String> hashmap = new HashMap<>();
        // PayMentType is 1 for Alipay and 2 for Weixin; any other provider sends the event without
        // that key.
        if (TextUtils.equals(selectedProvider, "Alipay")) {
            hashmap.put("PayMentType", "" + 1);
        } else if (TextUtils.equals(selectedProvider, "Weixin")) {
            hashmap.put("PayMentType", "" + 2);
        }
        MobclickAgent.onEvent(SelectPayMethodActivity.this, "Choose_PayMents", hashmap);
        MobclickAgent.onEvent(SelectPayMethodActivity.this, "Step5ForOrdering");
        try {
            handler.sendEmptyMessage(PAYMENT_PENDING);
            JSONObject requestObject = new JSONObject();
            requestObject.put("Command", "GetTransactionCode");
            requestObject.put("SequenceID", RalsaRioSession.getInstance().sequenceID);
            requestObject.put("CheckDigit", RalsaRioSession.getInstance().checkDigit);

            JSONObject bodyObject = new JSONObject();
            bodyObject.put("PaymentModeID", paymentId);
            bodyObject.put("SerialNo", serialNo);
            bodyObject.put("PhoneType", "1");
            bodyObject.put("BusinessLogic", "1");
            bodyObject.put("uuid", DeviceInfo.getDeviceKey());
            bodyObject.put("CityID", "" + LocationHelper.getCurrentLandmark().CityID);
            // Defaults to the first method's type and is replaced by the type of the method whose
            // id matches. With [A of type x, B of type y], paying with B sends y, and an unknown
            // id sends x. An empty list throws here and ends up in the catch below.
            bodyObject.put("PaymentMode", paymethods.get(0).getType());
            for (Paymethod paymethod : paymethods) {
                if (TextUtils.equals(paymethod.getPaymentID(), paymentId)) {
                    bodyObject.put("PaymentMode", paymethod.getType());
                    break;
                }
            }
            requestObject.put("Body", bodyObject);

            JSONArray requestArray = new JSONArray();
            requestArray.put(requestObject);

            NetworkRequests.postJsonArray(AppConfig.commonInterfaceUrl, this, requestArray.toString(),
                    new PayOrderResponseListener(this));
        } catch (Exception e) {
            e.printStackTrace();
            // Ends the pending state set above before the network-failure toast is shown.
            handler.sendEmptyMessage(MSG_LOADING_DONE);
            ToastUtil.showToast(getApplicationContext(), "网络连接失败");
        }
    }

    /**
     * The order string from the transaction code reply goes to the Alipay helper, which reports
     * back through AlipayResultHandler.
     */
    public void payByAlipay(String orderInfo) {
        RalsarioPayUtil.aliPay(SelectPayMethodActivity.this, orderInfo, new AlipayResultHandler(SelectPayMethodActivity.this));
    }

    public void payByWeixin(String prepayId) {
        RalsarioPayUtil.weixinPay(SelectPayMethodActivity.this, prepayId, new WeiXinPayResultHandler(SelectPayMethodActivity.this));
    }

    /**
     * Posts GetPaymentResult with Action 1 for the given transaction and this order's serial
     * number; PaymentStatusResponseListener handles the reply.
     */
    public void queryPaymentResult(String paymentTransactionCode) {
        try {
            JSONObject requestObject = new JSONObject();
            requestObject.put("Command", "GetPaymentResult");
            requestObject.put("SequenceID", RalsaRioSession.getInstance().sequenceID);
            requestObject.put("CheckDigit", RalsaRioSession.getInstance().checkDigit);

            JSONObject bodyObject = new JSONObject();
            bodyObject.put("PaymentTransactionID", paymentTransactionCode);
            bodyObject.put("SerialNo", cartInfo.getSerialNo());
            bodyObject.put("Action", 1);

            requestObject.put("Body", bodyObject);
            JSONArray requestArray = new JSONArray();
            requestArray.put(requestObject);

            NetworkRequests.postJsonArray(AppConfig.commonInterfaceUrl, this, requestArray.toString(),
                    new PaymentStatusResponseListener(this));
        } catch (Exception e) {
            e.printStackTrace();
            // Loading-done is queued before payment-failed, so the handler sees them in that
            // order.
            handler.sendEmptyMessage(MSG_LOADING_DONE);
            handler.sendEmptyMessage(MSG_PAYMENT_FAILED);
        }
    }

    /**
     * Opens order details with payId "0" and the cart id, using a slide-in from the bottom. When
     * the screen was not reached from order review, nothing happens and callers just finish.
     */
    public void returnToOrderDetail() {
        if (fromReviewOrder) {
            Intent intent = new Intent(this, OrderDetailsNewActivity.class);
            intent.putExtra("payId", "0");
            intent.putExtra("cartID", cartId);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_normal);
        }
    }

    @Override
    public void onBackPressed() {
        // The details screen is started before finish, so it replaces this one instead of
        // returning to whatever lies below.
        returnToOrderDetail();
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                // Collected records are uploaded on every tap of the pay button, in both reload
                // and pay modes.
                Collect.sharedInstance().upLoadRecords();
                if (mPayButton.getText().toString().contains("重新加载")) {
                    loadPaymentMethods();
                } else {
                    // Disabled before the request, so another tap cannot start a second
                    // transaction while this one is in progress.
                    mPayButton.setEnabled(false);
                    requestTransactionCode(selectedPaymentId,cartInfo.getSerialNo());
                }
                break;
            case R.id.left_button:
                returnToOrderDetail();
                MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Click_returninpaypage");
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message, so nothing queued by the
        // request listeners is handled after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the "PayOrder" page timing that onResume starts, so each resume is paired with one
        // pause.
        MobclickAgent.onPageEnd("PayOrder");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("PayOrder");
        MobclickAgent.onResume(this);
    }

}
