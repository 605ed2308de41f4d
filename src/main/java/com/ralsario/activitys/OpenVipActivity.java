/*
 * Screen where a user buys or renews a VIP card: it lists card types in a grid, shows the price
 * and end date of the chosen one, lets the user pick a payment method and, for cards with a return
 * coupon, a city, then sends a CreateOrExtendVIP request. onCreate reads intent extras in initData
 * and fires the category and city-list requests, whose replies go to callback objects constructed
 * with this activity. State shared across these steps lives in fields: the selected card in
 * categoryAdapter, the payment method in selectedPaymentId and selectedProvider, the city in
 * selectedCityId and the progress dialog in loadingDialog. The four requests built here each wrap
 * one command object, carrying the session's SequenceID and CheckDigit, in a JSON array posted to
 * AppConfig.commonInterfaceUrl.
 */
package com.ralsario.activitys;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.AuthFailureError;
import com.ralsario.RalsarioApplication;
import com.ralsario.adapter.VipCardAdapter;
import com.ralsario.baseactivity.RalsaRioBaseActivity;
import com.ralsario.collect.Collect;
import com.ralsario.AppConfig;
import com.ralsario.config.PageCodes;
import com.ralsario.cache.CityStore;
import com.ralsario.models.BusinessDetails;
import com.ralsario.models.DSArea;
import com.ralsario.models.DSCity;
import com.ralsario.models.DSFoodCategory;
import com.ralsario.models.Paymethod;
import com.ralsario.models.VipCatagoryItem;
import com.ralsario.models.response.CreateOrExtendVipResp;
import com.ralsario.models.response.GetVIPPaymentResultResultResp;
import com.ralsario.models.response.GetVipCatagoryListResponse;
import com.ralsario.models.response.body.GetPaymentMethodListResp;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.NetworkRequests;
import com.ralsario.pay.utils.RalsarioPayUtil;
import com.ralsario.request.CityListApi;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DeviceInfo;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.DisplayUtils;
import com.ralsario.util.LocationHelper;
import com.ralsario.util.ToastUtil;
import com.ralsario.widget.GridViewForScrollView;
import com.ralsario.widget.PaymethodItemView;
import com.ralsario.widget.loadingdialog.SpotsDialog;
import com.daojiagyttddrdesjgyh.R;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 开通VIP 页面
 */
public class OpenVipActivity extends RalsaRioBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Message codes posted to VipHandler while a payment result is being queried.
     */
    private static final int MSG_PAY_CANCELLED = -1;
    private static final int MSG_SHOW_LOADING = -2;
    private static final int MSG_QUERY_FAILED = -3;
    private static final int MSG_PAY_SUCCESS = -4;
    private static final int MSG_PAY_FAILED = -5;
    private static final int MSG_PAY_PROCESSING = -6;
    private static final int MSG_PAY_TIMEOUT = -7;

    /**
     * These view fields stay package-visible so OpenVipActivity$$ViewBinder can assign them; they
     * are null before binding and after unbind.
     */
    @Bind(R.id.left_button) ImageView mTitleLeftButton;
    @Bind(R.id.title) TextView mTitleTextView;
    @Bind(R.id.right_button) Button mRightButton;
    @Bind(R.id.tv_coupon_hint) TextView mCouponHintTextView;
    @Bind(R.id.gridview) GridViewForScrollView mGridView;
    @Bind(R.id.select_vip_type)TextView mSelectReturnCouponType;
    @Bind(R.id.select_city) TextView mSelectCity;
    @Bind(R.id.show_city_list) RelativeLayout mSelectCityView;
    @Bind(R.id.obtain_coupon_view) LinearLayout mObtainCouponView;
    @Bind(R.id.paymethod_layout) LinearLayout mPaymethodLayout;
    @Bind(R.id.cb_argee_protocols) CheckBox mArgeeProtocolsCheckBox;
    @Bind(R.id.tv_protocols) TextView mProtocolsTextView;
    @Bind(R.id.btn_reload) Button mReloadButton;
    @Bind(R.id.tv_price) TextView mPriceTextView;
    @Bind(R.id.btn_pay) Button mPayButton;
    @Bind(R.id.balanceLayout) LinearLayout mBalanceLayout;
    @Bind(R.id.tv_date) TextView mDateTextView;
    /**
     * buildPaymethodViews fills this in the same order as paymethods, so index i of one matches
     * index i of the other, and selectPaymethod relies on that pairing.
     */
    private ArrayList<PaymethodItemView> paymethodViews;
    List<VipCatagoryItem> vipCategoryItems;
    VipCardAdapter categoryAdapter;
    /**
     * selectedPaymentId and selectedProvider are set together by selectPaymethod and
     * buildPaymethodViews; an empty provider makes the pay button stop with a toast.
     */
    private String selectedPaymentId;
    String selectedProvider;
    List<Paymethod> paymethods;
    VipHandler handler;
    HashMap<String, DSFoodCategory> foodCategories;
    BusinessDetails restaurant;
    String preselectedPaymentId;
    boolean fromOrder;
    boolean fromFoodList;
    DSArea currentArea;
    int restaurantId;
    SpotsDialog loadingDialog;
    private ArrayList<DSCity> cities;
    /**
     * An empty or null value makes createOrExtendVip fall back to the current landmark's city;
     * onItemClick clears it when the chosen card has no return coupon.
     */
    String selectedCityId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_vip;
    }



    /**
     * 显示支付成功后VIP有效期的截止日期
     */
    void showExpireDate(int selectedIndex) {
        // ExpireDate is parsed with the same yyyy年MM月dd日 pattern the text is rebuilt in, so a
        // value in any other form throws ParseException, which is only printed and leaves
        // mDateTextView unchanged.
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
            Date date = dateFormat.parse(((VipCatagoryItem) categoryAdapter.getItem(selectedIndex)).ExpireDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Year, month and day are concatenated into the format string, and each of the three
            // %s slots receives the same red color for its font tag. Calendar.MONTH is zero-based,
            // so month index 2 is shown as 3.
            String dateStr = String.format("支付成功后VIP有效期截止至<font color='%s'>"
                            + calendar.get(Calendar.YEAR) + "</font>年<font color='%s'>" + (calendar.get(Calendar.MONTH) + 1)
                            + "</font>月<font color='%s'>" + calendar.get(Calendar.DAY_OF_MONTH) + "</font>日",
                    "#FF4D4D",
                    "#FF4D4D",
                    "#FF4D4D");
            mDateTextView.setText(Html.fromHtml(dateStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    void setCities(ArrayList<DSCity> cities) {
        // A null list falls back to the cached cities from CityStore; a non-null list is kept as
        // given and sorted in place, so the caller's own list is reordered too.
        if(cities==null){
            this.cities=new ArrayList<DSCity>(CityStore.loadCities().values());
        }else {
            this.cities = cities;
        }
        Collections.sort(this.cities,new OpenVipCityIdComparator(this));
    }

    private void initData() {
        // Every extra is optional: a missing restaurantID gives 0, the boolean flags default to
        // false and the serializable extras come back null.
        restaurantId = getIntent().getIntExtra("restaurantID", 0);
        currentArea = (DSArea) getIntent().getSerializableExtra("currentArea");
        fromFoodList = getIntent().getBooleanExtra("is_From_Food_List", false);

        String couponHint = getIntent().getStringExtra("topVip");
        fromOrder = getIntent().getBooleanExtra("is_from_order", false);
        foodCategories = (HashMap<String, DSFoodCategory>) getIntent().getSerializableExtra("foodCategoryList");
        restaurant = (BusinessDetails) getIntent().getSerializableExtra("currentRestaurant");

        // The hint row shows only for a non-empty topVip extra; the selected state is what lets a
        // TextView with marquee ellipsizing scroll.
        if(!TextUtils.isEmpty(couponHint)){
            mCouponHintTextView.setVisibility(View.VISIBLE);
            mCouponHintTextView.setText(couponHint);
            mCouponHintTextView.setSelected(true);
        }else{
            mCouponHintTextView.setVisibility(View.GONE);
            mCouponHintTextView.setSelected(false);
        }
        mRightButton.setVisibility(View.INVISIBLE);

        String titleString = "开通VIP";
        // Any VipStatus other than 3 titles the page as a renewal; createOrExtendVip tests the
        // same value 3 to decide whether to log Click_CheckoutVIP.
        if (AppUtils.getProfile().PersonalInformation.VipStatus!=3) {
            titleString = "VIP续费";
        }
        // A VipEffective whose Status is 0 disables the pay button and grays it, so no purchase
        // can start from this screen.
        if (AppUtils.getProfile().VipEffective != null && AppUtils.getProfile().VipEffective.Status == 0) {
            mPayButton.setEnabled(false);
            mPayButton.setBackgroundColor(getResources().getColor(R.color.gray));
        }

        mTitleTextView.setText(titleString);

        mProtocolsTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mProtocolsTextView.getPaint().setAntiAlias(true);

        mTitleLeftButton.setOnClickListener(this);
        mPayButton.setOnClickListener(this);
        mGridView.setOnItemClickListener(this);
        mProtocolsTextView.setOnClickListener(this);
        mReloadButton.setOnClickListener(this);
        mSelectCityView.setOnClickListener(this);
    }

    private void requestCities() {
        try {
          // The dialog created here is stored in loadingDialog, which requestVipCategories reuses
          // on reload and onDestroy dismisses.
          loadingDialog= DialogHelper.showLoadingDialog(this, getString(R.string.public_loading_msg_default));
            JSONObject citiesBody = new CityListApi().buildCityListRequest();

            // The body from CityListApi goes into a one-element JSON array, the same envelope the
            // other requests in this class post.
            JSONArray jsonArray = new JSONArray().put(citiesBody);
            String jsonString = jsonArray.toString();
            NetworkRequests.postJsonArray(AppConfig.commonInterfaceUrl, this, jsonString, new CityListResponseCallback(this));
        } catch (AuthFailureError authFailureError) {
            authFailureError.printStackTrace();
        }
    }


    /**
     * 格式化价格
     */
    public String formatPrice(String val) {
        // Empty or null text counts as 0, while non-numeric text makes Double.valueOf throw
        // NumberFormatException, which is not caught here.
        double valD = 0.0;
        if (TextUtils.isEmpty(val)) {
            valD = 0;
        } else {
            valD = Double.valueOf(val);
        }
        double d = valD;
        String price;
        // Branches on Double's string form: "12.0" matches both patterns and becomes ¥12 via
        // DecimalFormat("#"); "12.5" matches only the first and stays ¥12.5; a form without a
        // plain digits-dot-digits shape, such as 1.0E7 or -3.5, falls to the int cast and gives
        // ¥10000000 or ¥-3.
        if (String.valueOf(d).matches("\\d+(\\.\\d+)")) {
            if (String.valueOf(d).matches("\\d+(\\.[0]*)")) {
                price = "\u00A5" + new DecimalFormat("#").format(d);
            } else {
                price = "\u00A5" + String.valueOf(d);
            }
        } else {
            price = "\u00A5" + String.valueOf((int) d);
        }

        return price;
    }

    // 请求VIP类别
    public void requestVipCategories() {
        try {
            // Only reuses an existing dialog: during onCreate loadingDialog is still null, so the
            // first call shows none, while reloads from the reload button show the one
            // requestCities created.
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.showDialog("加载中...");
            }
            JSONObject json = new JSONObject();
            json.put("Command", "GetVIPCatagoryList");
            json.put("SequenceID", RalsaRioSession.getInstance().sequenceID);
            json.put("CheckDigit", RalsaRioSession.getInstance().checkDigit);
            JSONObject body = new JSONObject();
            // The city sent is always the current landmark's, never selectedCityId.
            body.put("CityID", "" + LocationHelper.getCurrentLandmark().CityID);
            json.put("Body", body);
            JSONArray array = new JSONArray().put(json);
            String reqString = array.toString();
            // Any exception while building or posting is only printed, so no reply arrives and
            // nothing is shown to the user.
            NetworkRequests.postObjectList(AppConfig.commonInterfaceUrl, OpenVipActivity.this, reqString, new VipCategoryCallback(this),GetVipCatagoryListResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public void payWithAlipay(String payInfo, final String paymentID) {
        // paymentID is not passed to the pay call itself but held by the callback together with
        // this activity.
        RalsarioPayUtil.aliPay(this, payInfo, new AliPayCallback(this, paymentID));
    }

    public void selectPaymethod(String paymentId) {
        // Walks paymethods and paymethodViews by the same index, so buildPaymethodViews must have
        // run first. Only the matching row is checked; if no ID matches, every row is unchecked
        // but selectedPaymentId and selectedProvider keep their previous values.
        for (int i = 0; i < paymethods.size(); i++) {
            PaymethodItemView item = paymethodViews.get(i);
            if (TextUtils.equals(paymentId, paymethods.get(i).getPaymentID())) {
                item.setChecked(true);
                selectedPaymentId = paymentId;
                selectedProvider = paymethods.get(i).getProvider();
            } else {
                item.setChecked(false);
            }
        }
    }

    public void payWithWeixin(String payInfo, final String paymentID) {
        // Same shape as payWithAlipay, but routed through RalsarioPayUtil.weixinPay for WeChat
        // Pay.
        RalsarioPayUtil.weixinPay(this, payInfo, new WeixinPayCallback(this, paymentID));
    }

    public void buildPaymethodViews() {
        // A new list replaces paymethodViews while rows are appended to mPaymethodLayout without
        // removing old ones, so a second call would leave the layout with both sets but the list
        // with only the new one.
        paymethodViews = new ArrayList<PaymethodItemView>();

        for (int i = 0; i < paymethods.size(); i++) {
            Paymethod paymethod = paymethods.get(i);
            PaymethodItemView item = new PaymethodItemView(this);

            if (i == paymethods.size() - 1) {
                item.setBottomLineColor(getResources().getColor(R.color.color_public_white));
            }

            // One listener object serves both the row and its radio button, so tapping either
            // selects the same method.
            PaymethodClickListener paymethodListener = new PaymethodClickListener(this, paymethod);
            item.setOnClickListener(paymethodListener);
            item.getRadioButtoon().setOnClickListener(paymethodListener);
            // A method whose ID equals preselectedPaymentId starts checked and becomes the current
            // selection; with no match, nothing is preselected and the user must tap a row.
            if (TextUtils.equals(paymethod.getPaymentID(), preselectedPaymentId)) {
                item.setChecked(true);
                selectedPaymentId = preselectedPaymentId;
                selectedProvider = paymethod.getProvider();
            }

            int iconRes = 0;

            // The provider string picks the icon: "Alipay" and "Weixin" get their logos and any
            // other provider gets 0. A non-zero IsNew adds the new badge as the second icon.
            if (TextUtils.equals(paymethod.getProvider(), "Alipay")) {
                iconRes = R.drawable.alipay_icon;
            } else if (TextUtils.equals(paymethod.getProvider(), "Weixin")) {
                iconRes = R.drawable.weixinpay_icon;
            } else {
                iconRes = 0;
            }
            if (paymethods.get(i).IsNew == 0) {
                item.setIcon(iconRes, 0);
            } else {
                item.setIcon(iconRes, R.drawable.nnew_pay_icon);
            }

            item.setNameWidth(DisplayUtils.dpToPx(135.0F));
            item.setName(paymethod.getName());
            item.setNewDescription(paymethod.getText());

            paymethodViews.add(item);
            mPaymethodLayout.addView(item);
        }
    }

    public void queryPaymentResult(final String transactionID) {
        try {
            // The loading state goes through the handler as a message rather than a direct dialog
            // call; a failure while building or posting sends MSG_QUERY_FAILED the same way.
            handler.sendEmptyMessage(MSG_SHOW_LOADING);

            JSONObject json = new JSONObject();
            json.put("Command", "GetVIPPaymentResult");
            json.put("SequenceID", RalsaRioSession.getInstance().sequenceID);
            json.put("CheckDigit", RalsaRioSession.getInstance().checkDigit);
            JSONObject body = new JSONObject();
            body.put("PaymentTransactionID", transactionID);
            body.put("CityID", "" + LocationHelper.getCurrentLandmark().CityID);
            json.put("Body", body);
            JSONArray array = new JSONArray().put(json);
            String reqString = array.toString();
            // transactionID goes to the callback as well as into the request body.
            NetworkRequests.postObjectList(AppConfig.commonInterfaceUrl, OpenVipActivity.this, reqString, new VipPaymentResultCallback(this,transactionID),GetVIPPaymentResultResultResp.class);
        } catch (Exception e) {
            handler.sendEmptyMessage(MSG_QUERY_FAILED);

            e.printStackTrace();
        }
    }

    public void requestPaymethods() {
        try {

            JSONObject json = new JSONObject();
            json.put("Command", "GetPaymentMethods");
            json.put("SequenceID", RalsaRioSession.getInstance().sequenceID);
            json.put("CheckDigit", RalsaRioSession.getInstance().checkDigit);
            JSONObject body = new JSONObject();
            body.put("Version", AppUtils.getVersionName());
            body.put("CityID", "" + LocationHelper.getCurrentLandmark().CityID);
            // PhoneType, BusinessLogic and the empty SerialNo are fixed values, while Version and
            // uuid come from the app and the device.
            body.put("PhoneType", "1");
            body.put("BusinessLogic", "2");
            body.put("uuid", DeviceInfo.getDeviceKey());
            body.put("SerialNo", "");
            json.put("Body", body);
            JSONArray array = new JSONArray().put(json);
            String reqString = array.toString();
            NetworkRequests.postObjectList(AppConfig.commonInterfaceUrl, OpenVipActivity.this, reqString, new PaymethodListCallback(this),GetPaymentMethodListResp.class);
        } catch (Exception e) {
            // On a build or post failure the shared loading dialog is dismissed here, since no
            // reply will come.
            DialogHelper.dismissDialog(loadingDialog);

            e.printStackTrace();
        }
    }

    public void createOrExtendVip() {
        // dia is declared outside the try so the catch can dismiss it; if the exception comes
        // before the dialog is shown, dia is still null at that point.
        SpotsDialog dia = null;
        try {
            if (AppUtils.getProfile().PersonalInformation.VipStatus==3) {
                com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Click_CheckoutVIP");
            }

            dia = DialogHelper.showLoadingDialog(OpenVipActivity.this, "加载中...");

            JSONObject json = new JSONObject();
            json.put("Command", "CreateOrExtendVIP");
            json.put("SequenceID", RalsaRioSession.getInstance().sequenceID);
            json.put("CheckDigit", RalsaRioSession.getInstance().checkDigit);

            JSONObject body = new JSONObject();
            body.put("PhoneType", "1");
            // A city picked for a return-coupon card wins; otherwise the current landmark's city
            // ID is sent, converted to a string.
            body.put("CityID", TextUtils.isEmpty(selectedCityId)?""+LocationHelper.getCurrentLandmark().CityID:selectedCityId);
            body.put("AreaID", LocationHelper.getCurrentLandmark().AreaId);
            // Card ID, name and provider are only added when a card is selected. A null
            // selectedPaymentId leaves PaymentModeID out, because org.json's put removes a key
            // given a null value.
            if(categoryAdapter!=null && categoryAdapter.getSelectedItem()!=null) {
                body.put("CardCatagoryID", categoryAdapter.getSelectedItem().CardCatagoryID);
                body.put("Name", categoryAdapter.getSelectedItem().Name);
                body.put("Provider", selectedProvider);
            }
            body.put("PaymentModeID", selectedPaymentId);
            body.put("uuid", DeviceInfo.getDeviceKey());
            json.put("Body", body);
            JSONArray array = new JSONArray().put(json);
            String reqString = array.toString();
            // The local dialog, not loadingDialog, is handed to the callback for this request.
            NetworkRequests.postObjectList(AppConfig.commonInterfaceUrl, OpenVipActivity.this, reqString, new CreateVipCallback(this,dia),CreateOrExtendVipResp.class);
        } catch (Exception e) {
            e.printStackTrace();
            DialogHelper.dismissDialog(dia);
            ToastUtil.showToast(getApplicationContext(), "网络连接失败");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.btn_reload:
                requestVipCategories();
                break;
            case R.id.tv_protocols:
                Intent intent = new Intent(this, RalsaRioWebActivity.class);
                intent.putExtra("url", AppUtils.getPublicAllocation().vipRuleUrl);
                startActivity(intent);
                break;
            case R.id.btn_pay: {
                // The f-75 event is recorded and uploaded before the checks below, so it is logged
                // even when payment then stops for a missing method or an unchecked agreement.
                List<String> paramValues = new ArrayList<String>();
                paramValues.add(DeviceInfo.getDeviceId(RalsarioApplication.getInstance()));
                paramValues.add(AppUtils.getAppVersionInfo());
                paramValues.add(AppUtils.getProfile().PersonalInformation.Mobile);
                paramValues.add(PageCodes.pageCode24);
                if(categoryAdapter!=null) {
                    paramValues.add(categoryAdapter.getSelectedItem().Name);
                }
                paramValues.add(selectedProvider);
                Collect.sharedInstance().recordEvent("f-75", LocationHelper.getGpsCoordinate("gpsLongitude"), LocationHelper.getGpsCoordinate("gpsLatitude"), paramValues);
                Collect.sharedInstance().upLoadRecords();

                // Payment needs a provider first and then the agreement box; each failure shows a
                // toast and breaks out of the switch without sending a request.
                if (TextUtils.isEmpty(selectedProvider)) {
                    ToastUtil.showToast(getApplicationContext(), "请选择支付方式");
                    break;
                }

                if (!mArgeeProtocolsCheckBox.isChecked()) {
                    ToastUtil.showToast(getApplicationContext(), "请您接受示例公司VIP协议");
                    break;
                }

                createOrExtendVip();
            }
            break;
            case R.id.show_city_list:
                // The dialog lists cities, which setCities fills from the cache during onCreate,
                // so it has entries even before the city-list reply.
                DialogHelper.showCitySelectDialog(this, cities, new CitySelectedListener(this));
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler exists before any request is sent, so messages posted by queryPaymentResult
        // have a target. requestVipCategories runs before requestCities, which is why its first
        // call finds no loadingDialog to show.
        handler = new VipHandler(this);
        initData();
        requestVipCategories();
        requestCities();
        setCities((ArrayList<DSCity>) null);
    }



    @Override
    protected void onDestroy() {
        // Clearing queued messages before nulling the handler keeps pending messages from being
        // delivered to a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        if(loadingDialog!=null){
            DialogHelper.dismissDialog(loadingDialog);
            loadingDialog=null;
        }
        super.onDestroy();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
           // The selection is stored in the adapter, and createOrExtendVip and the pay click read
           // it back through getSelectedItem.
           categoryAdapter.setSelectedIndex(position);
        mPriceTextView.setText(formatPrice(((VipCatagoryItem) categoryAdapter.getItem(position)).Price));
        // IsReturn 1 shows the coupon row with ReturnTips; any other value hides it and clears
        // selectedCityId, so a city picked for an earlier card is not sent.
        if(((VipCatagoryItem)categoryAdapter.getItem(position)).IsReturn==1){
            mObtainCouponView.setVisibility(View.VISIBLE);
            mSelectReturnCouponType.setText(((VipCatagoryItem) categoryAdapter.getItem(position)).ReturnTips);
        }else{
            mObtainCouponView.setVisibility(View.GONE);
            selectedCityId="";
        }
        showExpireDate(position);
            // The f-74 event carries the chosen card's CardCatagoryID and is only recorded here;
            // the pay click is what calls upLoadRecords.
            List<String> paramValues = new ArrayList<String>();
            paramValues.add(DeviceInfo.getDeviceId(RalsarioApplication.getInstance()));
            paramValues.add(AppUtils.getAppVersionInfo());
            paramValues.add(AppUtils.getProfile().PersonalInformation.Mobile);
            paramValues.add(PageCodes.pageCode24);
            paramValues.add(categoryAdapter.getSelectedItem().CardCatagoryID);
            Collect.sharedInstance().recordEvent("f-74", LocationHelper.getGpsCoordinate("gpsLongitude"), LocationHelper.getGpsCoordinate("gpsLatitude"), paramValues);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page tracking for VipPay pairs onPageEnd here with onPageStart in onResume, so each
        // visible stretch of the page is counted once.
        com.umeng.analytics.MobclickAgent.onPageEnd("VipPay");
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onPageStart("VipPay");
        com.umeng.analytics.MobclickAgent.onResume(this);
    }



}
