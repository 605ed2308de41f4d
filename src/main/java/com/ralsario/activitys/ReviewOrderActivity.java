/*
 * Shows the checkout review page for the session's current cart and submits the order. initData
 * reads the restaurant and food-category map from the intent, binds clicks, starts a card check or
 * card-list load, then refreshAll fills the address, delivery time, remark, invoice, card,
 * discount, price and payment views. Network steps (delivery and pre-order times, cards, profile,
 * coupons with addresses, preferential information, order creation, payment methods) are posted
 * with callback objects built around this activity. The cart, its info and its restaurant come
 * from the session and are read and changed in place by nearly every method, so the order of calls
 * matters: time and coupon values set here are what requestPreferentialInfo and the CreateOrder
 * request send.
 */
package com.ralsario.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.AuthFailureError;
import com.ralsario.RalsarioApplication;
import com.ralsario.config.AnalyticsEvents;
import com.ralsario.AppConfig;
import com.ralsario.config.PageCodes;
import com.ralsario.baseactivity.RalsaRioBaseActivity;
import com.ralsario.cache.CityStore;
import com.ralsario.collect.Collect;
import com.ralsario.models.BusinessDetails;
import com.ralsario.models.CartRestaurant;
import com.ralsario.models.DSAddressItem;
import com.ralsario.models.DSCity;
import com.ralsario.models.DSCouponItem;
import com.ralsario.models.DSFood;
import com.ralsario.models.DSFoodCategory;
import com.ralsario.models.GetPaymentMethodList;
import com.ralsario.models.OrderCreate;
import com.ralsario.models.PreOrderTimeItems;
import com.ralsario.models.PremiumInfoBean;
import com.ralsario.models.Profile;
import com.ralsario.models.ShoppingCart;
import com.ralsario.models.ShoppingCartInfo;
import com.ralsario.models.response.CheckCardResp;
import com.ralsario.models.response.CreateOrderResp;
import com.ralsario.models.response.GetCardListResp;
import com.ralsario.models.response.GetDeliveryTimeResp;
import com.ralsario.models.response.GetHistoryAddressResponse;
import com.ralsario.models.response.GetPreOrderTimeResp;
import com.ralsario.models.response.GetPreferentialInfomationResp;
import com.ralsario.models.response.GetProfileResp;
import com.ralsario.models.response.GetViableCouponResp;
import com.ralsario.models.response.body.CheckCouponBody;
import com.ralsario.models.response.body.GetDeliveryTimeBody;
import com.ralsario.models.response.body.GetPreOrderTimeBody;
import com.ralsario.models.response.body.GetPreferentialInfomationBody;
import com.ralsario.models.utils.CartUtil;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.JsonUtils;
import com.ralsario.network.NetworkRequests;
import com.ralsario.request.AddressApi;
import com.ralsario.request.CardListRequest;
import com.ralsario.request.CheckCardRequest;
import com.ralsario.request.CreateOrderRequest;
import com.ralsario.request.DeliveryTimeApi;
import com.ralsario.request.PreOrderTimeApi;
import com.ralsario.request.ProfileApi;
import com.ralsario.request.UsableCouponApi;
import com.ralsario.request.ViableCouponApi;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.AppUtils;
import com.ralsario.util.CartAnimationController;
import com.ralsario.util.DateUtil;
import com.ralsario.util.DeviceInfo;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.DisplayUtils;
import com.ralsario.util.FormatUtil;
import com.ralsario.util.LocationHelper;
import com.ralsario.util.NetworkManager;
import com.ralsario.util.ToastUtil;
import com.ralsario.widget.RalsarioPayViewGroup;
import com.ralsario.widget.PublicDialog;
import com.ralsario.widget.TimePickerDialog;
import com.ralsario.widget.loadingdialog.SpotsDialog;
import com.daojiagyttddrdesjgyh.R;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for its own view clicks and for the day and time choices of TimePickerDialog, which it
 * creates with itself as both listeners.
 */
public class ReviewOrderActivity extends RalsaRioBaseActivity
        implements
        View.OnClickListener,
        TimePickerDialog.SetDayListener,
        TimePickerDialog.SetTimeListener {

    @Bind(R.id.left_button)
    ImageView mReturn;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.right_button)
    Button mRight;
    @Bind(R.id.iv_search_button)
    ImageView ivSearchButton;
    @Bind(R.id.iv_right_button)
    ImageView ivRightButton;
    @Bind(R.id.tv_right_refesh)
    TextView tvRightRefesh;
    @Bind(R.id.navigation_bar)
    RelativeLayout navigationBar;
    //VIP相关
    @Bind(R.id.tv_vip)
    TextView tvVIP;
    @Bind(R.id.btn_vip)
    Button btVIP;
    @Bind(R.id.lay_vip)
    LinearLayout layVIP;

    /**
     * When non-null, addItemRow shows its Reason and Multiplying in the explanation line under the
     * delivery fee row.
     */
    PremiumInfoBean premiumInfo;
    @Bind(R.id.tv_total_pay)
    TextView mTotalPay;
    @Bind(R.id.tv_total_favorable)
    TextView mTotalFavorable;
    @Bind(R.id.bton_com)
    Button mComorder;
    @Bind(R.id.bottom)
    LinearLayout bottom;
    @Bind(R.id.tv_add_or_select_address)
    TextView mtvAddOrSelectAddress;
    @Bind(R.id.lay_add_or_select_address)
    LinearLayout mlayAddOrSelectAddress;
    @Bind(R.id.tv_name)
    TextView mName;
    @Bind(R.id.tv_phone)
    TextView mPhone;
    @Bind(R.id.tv_address)
    TextView mAddress;
    @Bind(R.id.ll_address)
    LinearLayout mAddressLayout;
    @Bind(R.id.tv_time)
    TextView mSendtime;
    @Bind(R.id.ll_sendtime)
    LinearLayout mlSendtime;
    @Bind(R.id.paymethod_layout)
    RalsarioPayViewGroup mDaojiapayViewGroup;
    @Bind(R.id.tv_favorable)
    TextView mFavorable;
    @Bind(R.id.tv_favorable_hint)
    TextView mFavorableHint;
    @Bind(R.id.ll_favorable)
    LinearLayout mlFavorable;
    @Bind(R.id.tv_remark)
    TextView mRemark;
    @Bind(R.id.ll_remark)
    LinearLayout mlRemark;
    @Bind(R.id.tv_invioce)
    TextView mInvioce;
    @Bind(R.id.ll_invioce)
    LinearLayout mlInvioce;
    @Bind(R.id.tv_vipcard)
    TextView mVipcard;
    @Bind(R.id.ll_vipcard)
    LinearLayout mlVipcard;
    @Bind(R.id.tv_total)
    Button mTotal;
    @Bind(R.id.tv_totalmoney)
    TextView mTotalmoney;
    @Bind(R.id.lay_item)
    LinearLayout lay_item;
    @Bind(R.id.v_dotted_line)
    View mVdottedline;
    @Bind(R.id.tv_avorablename)
    TextView mFavorablename;
    @Bind(R.id.tv_favorablemoney)
    TextView mFavorablemoney;
    @Bind(R.id.ll_mfavorable)
    LinearLayout mLfavorable;
    @Bind(R.id.tv_delivery_favorable)
    TextView mDeliveryFavorable;
    @Bind(R.id.ll_delivery_favorable)
    LinearLayout mLDeliveryFavorable;
    @Bind(R.id.lin_add)
    LinearLayout mladdress;
    @Bind(R.id.tv_timetip)
    TextView mtvtime;
    @Bind(R.id.lay_time)
    LinearLayout mltime;
    /**
     * Pre-order dates, kept parallel to deliveryTimeRanges: parsePreOrderTimes fills both from the
     * same items, so index i in one belongs with index i in the other. setTime reads the year,
     * month and day from fixed positions 0-4, 5-7 and 8-10 of each entry.
     */
    ArrayList<String> preOrderDates;
    /**
     * One list of time strings per selectable day. For immediate delivery buildDeliveryTimeRanges
     * keeps a single day at index 0 holding "start-end" strings; for pre-orders each day holds
     * plain start times.
     */
    ArrayList<ArrayList<String>> deliveryTimeRanges;
    /**
     * Index of the chosen day in the two lists above. -1 means no day has been chosen, and setTime
     * then falls back to 0.
     */
    private int selectedDayIndex;
    /**
     * Kept for DeviceInfo.getDeviceId in requestPreferentialInfo; it is set to this activity in
     * initFromIntent.
     */
    private Context context10;
    /**
     * Static handle to the live review screen, assigned in initFromIntent on each init.
     */
    public static ReviewOrderActivity instance = null;
    /**
     * Snapshot of the discount label taken by refreshAll right after updateFavorableText has set
     * it.
     */
    private String savedFavorableText;
    BusinessDetails restaurantDetails;
    private DSCity currentCity;
    /**
     * Field initializers run when the activity object is built, so these three fields hold the
     * cart that is current in the session at that moment; methods that call getCurrentCart() again
     * read the session instead.
     */
    ShoppingCart shoppingCart = RalsaRioSession.getInstance().getCurrentCart();
    ShoppingCartInfo cartInfo = shoppingCart.shoppingCartInfo;
    CartRestaurant cartRestaurant = shoppingCart.cartRestaurant;
    /**
     * Filled from the address list response. While it is null, isAddressValid returns false, so
     * the page shows the add or select address prompt.
     */
    ArrayList<DSAddressItem> addressList;
    ArrayList<DSCouponItem> couponList;
    /**
     * Rebuilt on every requestPreferentialInfo call from the order items flagged IsAdditionFood ==
     * 1, keyed by FoodID as a string, and passed to the favorable input screen. It stays null
     * until that request has been built once.
     */
    private Map<String, DSFood> additionFoodMap;
    public boolean vipRefreshPending;
    public boolean fromVipCenter;
    /**
     * Set to true when preferential information is requested from the submit path and false when
     * it is requested only to recalculate.
     */
    boolean pendingSubmit;
    /**
     * Set once the cart restaurant already holds coupon items when coupons and addresses are
     * requested.
     */
    boolean hasCoupons;
    GetDeliveryTimeBody deliveryTimeBody;
    GetPreOrderTimeBody preOrderTimeBody;
    /**
     * Pending callbacks and messages on this handler are removed in releaseResources.
     */
    ReviewOrderHandler handler;
    TimePickerDialog timePickerDialog;
    /**
     * The most recent loading dialog. Later shows replace the reference, and checkDeliveryDelay
     * and the error paths of createOrder and fetchPaymentMethods dismiss whatever it points to.
     */
    SpotsDialog loadingDialog;
    private HashMap<String, DSFoodCategory> foodCategoryMap;
    /**
     * The time strings of the chosen day, taken from deliveryTimeRanges.
     */
    private ArrayList<String> selectedTimeItems;

    @Override
    public void setDay(int day) {
        // For pre-orders (IsPre 1), choosing a day throws away any time already chosen:
        // DeliveryTime goes back to 0 and the label to the prompt. The user must then pick a time
        // again, since onSubmitClicked rejects a DeliveryTime of 0. For IsPre 2 selectedDayIndex
        // is left as it was.
        if (restaurantDetails.IsPre == 1) {
            int mday = day;
            selectedDayIndex = mday;
            if (selectedDayIndex != -1) {
                cartInfo.DeliveryTime = 0;
                mSendtime.setText(getResources().getString(
                        R.string.select_delivery_time));
                mltime.setVisibility(View.GONE);
                mladdress.setPadding(0, 0, 0, 0);
            }
        } else if (restaurantDetails.IsPre == 2) {
        }

        // This runs for every IsPre value, so day must be a valid index into deliveryTimeRanges.
        selectedTimeItems = deliveryTimeRanges.get(day);
    }

    @Override
    public void setTime(int time) {
        // A time can arrive without an earlier day choice; the first day is then assumed.
        if (selectedDayIndex == -1) {
            selectedDayIndex = 0;
        }
        // Only pre-orders have a date list. For immediate delivery the calendar keeps the date it
        // already had.
        if (restaurantDetails.IsPre != 0) {
            String strtime = preOrderDates.get(selectedDayIndex);
            int year = Integer.valueOf(strtime.substring(0, 4));
            int month = Integer.valueOf(strtime.substring(5, 7));
            int day = Integer.valueOf(strtime.substring(8, 10));
            // Calendar months start at 0, so a parsed month of 3 is stored as 2.
            cartInfo.calendar.set(year, month - 1, day);
        }

        selectedTimeItems = deliveryTimeRanges.get(selectedDayIndex);
        String startTime;
        // Immediate-delivery entries are "start-end" strings from buildDeliveryTimeRanges, so only
        // the part before '-' is the start. Pre-order entries are already a single start time and
        // are used whole.
        if (restaurantDetails.IsPre == 0) {
            startTime = selectedTimeItems.get(time).split("-")[0];
        } else {
            startTime = selectedTimeItems.get(time);
        }

        // 当前订单时间
        cartInfo.DeliveryTimeStr = selectedTimeItems.get(time);
        // 开始时间转为HHmm数字
        if (startTime.length() == 5) {
            // DeliveryTime holds the start as an HHmm number. "11:30" (length 5) becomes "11" +
            // "30", which is 1130; "1130" (length 4) is parsed directly to 1130. Any other length
            // leaves the previous value in place. checkDeliveryDelay and recordOrderEvent decode
            // it with / 100 and % 100.
            long millisec = Long.parseLong(startTime.substring(0, 2)
                    + startTime.substring(3, 5));
            cartInfo.DeliveryTime = millisec;
        } else if (startTime.length() == 4) {
            long millisec = Long.parseLong(startTime);
            cartInfo.DeliveryTime = millisec;
        }

        // Calendar.MONTH is zero-based, hence the + 1 before formatting.
        int month = cartInfo.calendar.get(Calendar.MONTH) + 1;
        int day = cartInfo.calendar.get(Calendar.DAY_OF_MONTH);
        if (restaurantDetails.IsPre == 0) {
            mSendtime.setText(cartInfo.DeliveryTimeStr);
        } else {
            // The label is MM-dd, then the weekday label built from getWeekLabel's prefix, then
            // the slot; month 3, day 7 gives "03-07" followed by the weekday label and the slot.
            // updateSelectedTimeText builds the same text when the page is refreshed.
            String weekNumber = getWeekLabel(cartInfo.calendar);
            String dayOfWeek = DateUtil.weekdayLabel(
                    weekNumber,
                    cartInfo.calendar.get(Calendar.DAY_OF_WEEK));
            String format = String.format("%02d-%02d", month, day);
            String desc = dayOfWeek + cartInfo.DeliveryTimeStr;
            mSendtime.setText(format + desc);
            mltime.setVisibility(View.VISIBLE);
            mtvtime.setText(String.format(
                    getResources().getString(
                            R.string.format_input_note_time),
                    format + desc));

            // While the time note is visible the address block gets 40dp of top padding; the reset
            // paths in setDay and updateSendTimeView set it back to 0.
            mladdress.setPadding(0, DisplayUtils.dpToPx(40), 0, 0);
        }
    }

    /**
     * 初始化对象
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        // initFromIntent must run before refreshAll: it sets restaurantDetails, which almost every
        // update method in refreshAll reads, and binds the click listeners.
        super.initData(savedInstanceState);

        initFromIntent(getIntent());
        refreshAll();
    }

    /**
     * 根据intent初始化对象
     *
     * @param intent
     */
    private void initFromIntent(Intent intent) {
        // Each init re-points the static instance at this activity and replaces the handler.
        context10 = this;
        instance = this;// 注册
        handler = new ReviewOrderHandler(this);
        // The city cache is keyed by the CityID as a string, so the int is concatenated onto "" to
        // form the key. fetchPaymentMethods later reads currentCity.CityID.
        currentCity = (DSCity) CityStore.loadCities().get(
                "" + LocationHelper.getCurrentLandmark().CityID);
        // The extra "currentRestaurant" is required: the lines that follow read fields of
        // restaurantDetails straight away.
        restaurantDetails = (BusinessDetails) intent
                .getSerializableExtra("currentRestaurant");

        // 把favorablecode给cartInfo
        String favCode = restaurantDetails.FavorableCode;
        // The restaurant's favorable code only seeds the coupon when the cart has none, so a
        // coupon the user already chose is kept.
        if (!TextUtils.isEmpty(favCode)
                && TextUtils.isEmpty(cartInfo.Coupon)) {
            cartInfo.Coupon = favCode;
        }

        // The category map is not used on this page itself; it is passed on to the VIP screens
        // opened from the VIP button.
        foodCategoryMap = (HashMap<String, DSFoodCategory>) intent
                .getSerializableExtra("foodCategoryList");

        bindClickListeners();

        // 检查vip状态
        if (AppUtils.getProfile().VipEffective.Status == 0
                || AppUtils.getProfile().PersonalInformation.VipStatus != 1
                || (restaurantDetails.IsPre == 0
                && AppUtils.getPublicAllocation().VipDeliveryReduction == 0 || restaurantDetails.IsPre == 1
                && AppUtils.getPublicAllocation().VipReserveDeliveryReduction == 0))
        {
            // A card already in the cart is checked again. Without one, the first card in the cart
            // restaurant's cardList is taken and checked. Only when that list is empty is the card
            // list fetched from the server.
            if (!TextUtils.isEmpty(cartInfo.Card)) {
                checkVipCard();
            } else {
                CartRestaurant restaurant = RalsaRioSession.getInstance().getCurrentCart().cartRestaurant;
                if (restaurant.cardList.size() > 0) {
                    cartInfo.Card = RalsaRioSession.getInstance()
                            .getCurrentCart().cartRestaurant.cardList
                            .get(0).Card;
                    checkVipCard();
                } else {
                    loadCardList();
                }

            }
        }

        // The payment widget is filled from the globally loaded method list, the session's current
        // cart and the profile. refreshPaymentMethods repeats this call when the selected method
        // id is "4".
        mDaojiapayViewGroup.initPaymethodItem(this,
                AppUtils.getPaymentMethods().PaymentMethodList,
                RalsaRioSession.getInstance().getCurrentCart(),
                AppUtils.getProfile());

    }

    /**
     * 获取会员卡列表
     */
    private void loadCardList() {

        // The request holds one command; buildRequestJson turns it into the JSON array body. The
        // classes array lists the response types in the same order as the commands.
        ArrayList<String> request = new ArrayList<String>();
        request.add("GetCardList");
        String sendBody = buildRequestJson(request);
        Class[] classes = {GetCardListResp.class};

        try {
            NetworkRequests.postRequest(ReviewOrderActivity.this,
                    sendBody, new CardListCallback(this), classes);
        } catch (AuthFailureError e) {
            // On AuthFailureError the failure is only logged, and no card gets loaded.
            e.printStackTrace();
        }
    }

    /**
     * Asks the server to check cartInfo.Card, which buildRequestJson reads, so the card must be
     * set before this call. If posting fails with AuthFailureError, the card is dropped and the
     * session's card discount is zeroed, so no discount from an unchecked card remains.
     */
    final void checkVipCard() {

        List<String> request = new ArrayList<>();
        request.add("CheckCard");
        String sendBody = buildRequestJson(request);
        Class[] classes = {CheckCardResp.class};
        try {
            NetworkRequests.postRequest(ReviewOrderActivity.this,
                    sendBody, new ReviewOrderCheckCardCallback(this), classes);
        } catch (AuthFailureError e) {
            e.printStackTrace();
            cartInfo.Card = null;
            RalsaRioSession.getInstance().cardFavorable = 0;
        }
    }

    /**
     * 绑定点击事件
     */
    private void bindClickListeners() {
        // Besides setting up the title bar (back arrow shown, title text set, right button hidden
        // but still taking its space), this routes every editable row and the VIP button to
        // onClick.
        mReturn.setVisibility(View.VISIBLE);
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText(R.string.label_review_submit);
        mRight.setVisibility(View.INVISIBLE);
        mReturn.setOnClickListener(this);
        mComorder.setOnClickListener(this);
        mAddressLayout.setOnClickListener(this);
        mlSendtime.setOnClickListener(this);
        mlRemark.setOnClickListener(this);
        mlInvioce.setOnClickListener(this);
        mlVipcard.setOnClickListener(this);
        mlFavorable.setOnClickListener(this);
        btVIP.setOnClickListener(this);
        // Both address views go to the same branch in handleFieldClick, so tapping either the
        // filled address or the add/select prompt opens the address flow.
        mlayAddOrSelectAddress.setOnClickListener(this);
    }

    /**
     * 根据Intent返回值刷新view
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Branches on the result code the child screen sets, not on the request code. For example
        // the remark screen is started with request 1001, but remark text is refreshed on result
        // 1002. Result codes not listed here are ignored.
        if (resultCode == 1001) {
            int status = intent.getIntExtra("status", 0);
            if (status == 1) {// 选择完毕

                // Recomputes the cart subtotal from the restaurant's order food items in place;
                // this branch does not redraw any views.
                CartUtil cu = new CartUtil(shoppingCart);
                cu.calcSubtotal(restaurantDetails,
                        cartRestaurant.OrderFoodItems);
            }

        } else if (resultCode == 100) {
            mDaojiapayViewGroup.updateStatus(shoppingCart,
                    AppUtils.getProfile());

        } else if (resultCode == 200) {

            fetchPaymentMethods();
        } else if (resultCode == 2000) {
            // A changed card is checked again, and the discount label is blanked until new results
            // arrive.
            checkVipCard();
            mFavorable.setText("");
        } else if (resultCode == 1002) {
            mRemark.setText(cartInfo.Remark);
        } else if (resultCode == 1003) {
            mInvioce.setText(cartInfo.Invoice);
        }
    }

    /**
     * 根据新的intent重新初始化
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // Re-runs the setup for the new intent but not refreshAll, so the views keep their current
        // content until something else refreshes them.
        initFromIntent(intent);
        super.onNewIntent(intent);
    }

    /**
     * 刷新所有VIEW
     */
    final void refreshAll() {
        // Each step reads the shared cart state. savedFavorableText is taken only after
        // updateFavorableText has set the label, and updatePriceViews calls updateSubmitButton
        // again after rebuilding the price rows.
        updateAddressViews();// 更改收货地址
        updateSendTimeView();// 更改配送时间
        updateRemarkView();// 更改备注显示
        updateInvoiceView();
        updateVipCardView();
        updateFavorableText();// 优惠
        updateSubmitButton();// 提交订单按钮
        updateVipLayout();// VIP布局更新
        Profile profile = AppUtils.getProfile();
        mDaojiapayViewGroup.updateStatus(shoppingCart, profile);// 支付方式

        savedFavorableText = mFavorable.getText().toString();
        updatePriceViews(profile);// 显示菜单等价格
        refreshPaymentMethods();// 支付方式
    }

    /**
     * VIP布局更新
     */
    final void updateVipLayout() {
        // VIP row rules. If the VIP delivery reduction for this delivery type is 0, the whole row
        // is hidden. Otherwise: with VipEffective.Status 0 the button is always hidden and the row
        // shows only for VipStatus 1. With Status 1 the row is shown, with a renew button for
        // VipStatus 2, a handle button for 0 or 3, and no button for 1. Only IsPre 0 and 1 are
        // tested, so other IsPre values always reach the status checks.
        int isPre = restaurantDetails.IsPre;
        int deleveryMoney = AppUtils.getPublicAllocation().VipDeliveryReduction;
        if ((isPre == 0 && deleveryMoney == 0)
                || (isPre == 1 && AppUtils.getPublicAllocation().VipReserveDeliveryReduction == 0))
            layVIP.setVisibility(View.GONE);
        else {
            int status = AppUtils.getProfile().PersonalInformation.VipStatus;

            if (AppUtils.getProfile().VipEffective.Status == 0) {
                btVIP.setVisibility(View.GONE);
                if (status == 0 || status == 2 || status == 3)
                    layVIP.setVisibility(View.GONE);
                else if (status == 1)
                    layVIP.setVisibility(View.VISIBLE);

            } else if (AppUtils.getProfile().VipEffective.Status == 1) {
                layVIP.setVisibility(View.VISIBLE);
                if (status == 2) {
                    btVIP.setText(getResources()
                            .getString(R.string.to_renewal_vip));
                    btVIP.setVisibility(View.VISIBLE);
                } else if (status == 0 || status == 3) {
                    btVIP.setText(getResources().getString(
                            R.string.to_handle_vip));
                    btVIP.setVisibility(View.VISIBLE);
                } else if (status == 1) {
                    btVIP.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 订单按钮刷新
     */
    final void updateSubmitButton() {
        // A MinConsumption of 0 means there is no minimum. Only food and packaging count toward
        // it. Example: minimum 20, food 15, packaging 2 gives a shortfall of 3, which is shown
        // through revieworder_button, and the button is greyed and made unclickable.
        if (restaurantDetails.MinConsumption != 0
                && (cartInfo.foodTotalPrice + cartInfo.PackagingCost) < restaurantDetails.MinConsumption) {
            float value = restaurantDetails.MinConsumption
                    - cartInfo.foodTotalPrice
                    - cartInfo.PackagingCost;

            mComorder.setText(String.format(
                    RalsarioApplication.getInstance().getResources()
                            .getString(R.string.revieworder_button),
                    FormatUtil.formatFloat(value, 2)));
            mComorder.setClickable(false);
            mComorder.setBackgroundResource(R.drawable.button_order_grey);
        } else {
            // Once the minimum is met, the normal label, red background and clickability are all
            // restored.
            mComorder.setText(R.string.label_review_submit);
            mComorder.setClickable(true);
            mComorder
                    .setBackgroundResource(R.drawable.button_order_red);
        }
    }

    /**
     * 更改地址显示
     */
    final void updateAddressViews() {
        // Three states. Not logged in: the stored address is shown, with a message string in place
        // of the name. Logged in with an address that passes isAddressValid: contact, title and
        // address are shown. Otherwise: the add or select prompt is shown and shaken.
        // onSubmitClicked refuses to continue while that prompt is visible.
        if (RalsaRioSession.getInstance().isLogined == false) {
            // 未登录
            mAddressLayout.setVisibility(View.VISIBLE);
            mlayAddOrSelectAddress.setVisibility(View.GONE);

            mAddress.setText(AppPrefs.getAddressItem().LandmarkName
                    + AppPrefs.getAddressItem().Address);
            mName.setText(RalsarioApplication.getInstance().getResources().getString(
                    R.string.alter_order_messages));
            mPhone.setText("");

        } else {
            // 已经登录
            if (LocationHelper.hasDeliveryAddress() == true) {
                // 已有收货地址
                boolean hasAddress = isAddressValid();
                if (hasAddress) {
                    // 当前地址可用
                    mAddressLayout.setVisibility(View.VISIBLE);
                    mlayAddOrSelectAddress.setVisibility(View.GONE);

                    DSAddressItem address = AppPrefs.getAddressItem();
                    String name = address == null ? "" : address.LinkMan;
                    // Sex 1 selects the R.string.sir title; every other value selects
                    // R.string.lady.
                    String sex = address == null ? "" : address.Sex == 1 ? RalsarioApplication
                            .getInstance().getResources()
                            .getString(R.string.sir) : RalsarioApplication
                            .getInstance().getResources()
                            .getString(R.string.lady);
                    mName.setText((name + " " + sex));
                    mPhone.setText(address == null ? "" : address.Phone);
                    mAddress.setText(address.LandmarkName
                            + address.Address);
                } else {
                    // 当前地址不可用
                    mAddressLayout.setVisibility(View.GONE);
                    mlayAddOrSelectAddress.setVisibility(View.VISIBLE);
                    // An address exists but isAddressValid rejected it, so the user is asked to
                    // choose one rather than create one.
                    mtvAddOrSelectAddress.setText("选择收货地址");
                    CartAnimationController
                            .shake(mlayAddOrSelectAddress);
                }
            } else {
                // 没有收货地址
                mAddressLayout.setVisibility(View.GONE);
                mlayAddOrSelectAddress.setVisibility(View.VISIBLE);
                mtvAddOrSelectAddress.setText("新增收货地址");
                CartAnimationController
                        .shake(mlayAddOrSelectAddress);
            }
        }
    }

    /**
     * 地址列表中有没有则地址
     *
     * @return boolean
     */
    private boolean isAddressValid() {
        // True only when the address list is loaded, contains the stored address, and that
        // address's area matches the restaurant's areas. The address must also have both Address
        // and AddressId; if not, a list entry with the same AreaId and LandmarkName must exist.
        boolean result = false;

        if (addressList != null) {
            DSAddressItem address = AppPrefs.getAddressItem();

            if (addressList.contains(address)) {
                // A parseCsvMatch result of 0 means no match. The restaurant's ApplyArea is used
                // when present, else its single AreaID as a string.
                if (FormatUtil
                        .parseCsvMatch(TextUtils.isEmpty(restaurantDetails.ApplyArea) ? ""
                                        + restaurantDetails.AreaID
                                : restaurantDetails.ApplyArea,
                                address.AreaId + "") == 0)
                    return false;

                if (TextUtils.isEmpty(address.Address)
                        || TextUtils.isEmpty(address.AddressId)) {
                    // An incomplete stored address is replaced in AppPrefs by the first list entry
                    // with the same area and landmark name. This side effect changes what every
                    // later AppPrefs.getAddressItem() call returns.
                    for (DSAddressItem item : addressList) {
                        if (item.AreaId == address.AreaId
                                && TextUtils.equals(
                                address.LandmarkName,
                                item.LandmarkName)) {
                            AppPrefs.saveAddressItem(item);
                            return true;
                        }
                    }
                    return false;
                } else {
                    return true;
                }
            }
        }

        // Reaching this point means the list is null or does not contain the stored address, so
        // result is still false.
        return result;
    }

    /**
     * 更新优惠信息
     */
    final void updateFavorableText() {
        // 第一优先级 优惠券
        String description = cartRestaurant.donation.Description;
        // Order of priority: a donation description wins. It gets the restaurant-coupon prefix
        // when the cart coupon equals the restaurant's code, ignoring case. Next comes the
        // restaurant's own coupon description, but only if the cart uses that code and the food
        // plus packaging price reaches RestrictMoney; with RestrictMoney 30 and a price of 25 the
        // prompt shows instead. Otherwise the grey select prompt is shown.
        if (!TextUtils.isEmpty(description)) {
            if (!TextUtils.isEmpty(restaurantDetails.FavorableCode)
                    && !TextUtils.isEmpty(cartInfo.Coupon)
                    && TextUtils.equals(restaurantDetails.FavorableCode
                    .toLowerCase(), cartInfo.Coupon.toLowerCase()))
                mFavorable
                        .setText(getResources().getString(
                                R.string.restaurant_coupon)
                                + cartRestaurant.donation.Description);
            else
                mFavorable
                        .setText(cartRestaurant.donation.Description);

            mFavorable
                    .setTextColor(RalsarioApplication.getInstance()
                            .getResources().getColor(
                                    R.color.color_public_red));

        } else if (!TextUtils.isEmpty(restaurantDetails.FavorableCode)
                && !TextUtils.isEmpty(cartInfo.Coupon)
                && TextUtils.equals(restaurantDetails.FavorableCode
                .toLowerCase(), cartInfo.Coupon.toLowerCase())
                && restaurantDetails.Coupon != null
                && restaurantDetails.Coupon.RestrictMoney <= shoppingCart
                .getFoodAndPackagePrice()) {
            // 默认优惠码
            mFavorable.setText(restaurantDetails.Coupon.Description);
            mFavorable.setTextColor(RalsarioApplication.getInstance()
                    .getResources()
                    .getColor(R.color.color_public_red));
        } else {
            // 无优惠
            mFavorable.setText(R.string.label_select_favorable_code);
            mFavorable.setTextColor(getResources().getColor(R.color.no_edit));
        }
    }

    /**
     * vipcard
     */
    final void updateVipCardView() {
        // The card row is hidden for VIP-effective users (Status 1 and VipStatus 1) whose delivery
        // type has a nonzero VIP reduction. Everyone else sees it, showing the card number through
        // padSixDigits in red when a card is set, or the grey add prompt when none is.
        if (AppUtils.getProfile().VipEffective.Status == 1
                && AppUtils.getProfile().PersonalInformation.VipStatus == 1
                && (restaurantDetails.IsPre == 0
                && AppUtils.getPublicAllocation().VipDeliveryReduction != 0 || restaurantDetails.IsPre == 1
                && AppUtils.getPublicAllocation().VipReserveDeliveryReduction != 0)) {
            mlVipcard.setVisibility(View.GONE);
        } else {
            mlVipcard.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(cartInfo.Card)) {
                mVipcard.setText(FormatUtil.padSixDigits(cartInfo.Card));
                mVipcard.setTextColor(RalsarioApplication.getInstance().getResources()
                        .getColor(R.color.color_public_red));
            } else {
                mVipcard.setText(R.string.add_vipcard);
                mVipcard.setTextColor(getResources().getColor(R.color.no_edit));
            }
        }
    }

    /**
     * 更新发票
     */
    private void updateInvoiceView() {
        // SupportInvoice 0 hides the invoice row; otherwise the row shows the saved invoice text,
        // or blank when there is none.
        if (restaurantDetails.SupportInvoice == 0) {
            mlInvioce.setVisibility(View.GONE);
        } else {
            mlInvioce.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(cartInfo.Invoice)) {
                mInvioce.setText(cartInfo.Invoice);
            } else
                mInvioce.setText("");
        }
    }

    /**
     * 更新备注刷新数据
     */
    private void updateRemarkView() {
        // An empty remark shows the add-remark prompt rather than blank text.
        if (!TextUtils.isEmpty(cartInfo.Remark)) {
            mRemark.setText(cartInfo.Remark);
        } else {
            mRemark.setText(R.string.add_remark);
        }
    }

    /**
     * 更新配送时间刷新数据
     */
    private void updateSendTimeView() {
        // The calendar is created only once, from the session clock offset timestampDiff, so a
        // date chosen earlier survives later refreshes.
        if (cartInfo.calendar == null)
            cartInfo.calendar = FormatUtil
                    .getCalendarPlusSeconds(RalsaRioSession.getInstance().timestampDiff);
        // Immediate delivery: a chosen time is shown and checked for lateness with a dialog; with
        // no time yet, slots are fetched quietly, since false means no loading dialog. Pre-order:
        // the prompt shows while DeliveryTime is 0, otherwise the full date and time text.
        if (restaurantDetails.IsPre == 0) {
            // 立即送达
            if (cartInfo.DeliveryTime != 0) {
                mSendtime.setText(cartInfo.DeliveryTimeStr);
                checkDeliveryDelay(true);
            } else {
                requestDeliveryTimes(false);
            }
        } else {
            if (cartInfo.DeliveryTime == 0) {
                mSendtime.setText(getResources().getString(
                        R.string.select_delivery_time));
                mltime.setVisibility(View.GONE);
                mladdress.setPadding(0, 0, 0, 0);
            } else {
                updateSelectedTimeText();
            }
        }
    }

    /**
     * 根据配送时间接口结果生成配送时间段列表
     */
    final void buildDeliveryTimeRanges() {
        // For immediate delivery only day 0 is used. Its list is cleared and refilled, so repeated
        // responses do not pile up entries. Each DeliveryTimeItems entry needs at least two
        // elements: ["11:00", "11:30"] becomes "11:00-11:30". The result is also stored on the
        // cart restaurant, which handleFieldClick checks before fetching again.
        if (deliveryTimeRanges == null) {
            deliveryTimeRanges = new ArrayList<ArrayList<String>>();
            deliveryTimeRanges.add(new ArrayList<String>());
        } else if (deliveryTimeRanges.size() == 0) {
            deliveryTimeRanges.add(new ArrayList<String>());
        }
        deliveryTimeRanges.get(0).clear();

        for (ArrayList<String> array : deliveryTimeBody.DeliveryTimeItems) {
            deliveryTimeRanges.get(0).add(
                    array.get(0) + "-" + array.get(1));
        }
        cartRestaurant.currentDeliveryTimeRange = deliveryTimeRanges;
    }

    /**
     * 处理各输入项的点击
     */
    private void handleFieldClick(View view) {
        Intent intent;
        // Turns row taps that onClick forwards into screens or dialogs; ids with no case here are
        // ignored.
        switch (view.getId()) {
            case R.id.ll_address:
            case R.id.lay_add_or_select_address: {

                MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Click_EditRoomAdress1");

                intent = new Intent();
                intent.putExtra("is_from_order", true);
                // Without any delivery address, the edit screen opens in add mode with the stored
                // address and the restaurant's areas (ApplyArea, or AreaID as a string when that
                // is empty). Otherwise the address list screen opens with those areas and a city
                // id, which is the restaurant's, or the current landmark's when it is 0.
                if (LocationHelper.hasDeliveryAddress() == false) {

                    intent.setClass(ReviewOrderActivity.this,
                            EditAddressActivity.class);
                    intent.putExtra("add_address", true);
                    intent.putExtra("DSAddressItem", AppPrefs.getAddressItem());

                    intent.putExtra(
                            "restaurantAreaIdOrder",
                            TextUtils.isEmpty(restaurantDetails.ApplyArea) ? ""
                                    + restaurantDetails.AreaID
                                    : restaurantDetails.ApplyArea);
                } else {
                    intent.setClass(ReviewOrderActivity.this,
                            HomeAddressActivity.class);
                    intent.putExtra(
                            "restaurantAreaIdOrder",
                            TextUtils.isEmpty(restaurantDetails.ApplyArea) ? ""
                                    + restaurantDetails.AreaID
                                    : restaurantDetails.ApplyArea);
                    intent.putExtra(
                            "restaurantOrderCityId",
                            restaurantDetails.cityID == 0 ? LocationHelper.getCurrentLandmark().CityID
                                    : restaurantDetails.cityID);
                    intent.putExtra("title", "选择收货地址");
                }
                // Started without a result code. The page picks up address changes because
                // onResume reloads coupons and addresses while logged in.
                startActivity(intent);
            }
            break;
            case R.id.ll_sendtime: {

                MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Click_Deliverytime");

                timePickerDialog = new TimePickerDialog(
                        ReviewOrderActivity.this,
                        R.style.PublicDialogStyle, restaurantDetails.IsPre,
                        this);

                // Immediate delivery with cached slots: a quiet lateness check runs first, and
                // when it fails the tap does nothing. Then CartUtil refreshes the slots, and the
                // picker is shown only if that refresh returns true. With no cached slots they are
                // fetched under a loading dialog. Pre-orders always fetch their dates and times.
                if (restaurantDetails.IsPre == 0) {
                    // 立即送达
                    if (cartRestaurant.currentDeliveryTimeRange.size() > 0) {
                        if (checkDeliveryDelay(false)) {

                            // 刷新预约时间
                            CartUtil cu = new CartUtil(shoppingCart);
                            if (cu.refreshDeliverTimeRange(restaurantDetails)) {
                                deliveryTimeRanges = cartRestaurant.currentDeliveryTimeRange;
                                // No date list is passed for immediate delivery, since it has only
                                // day 0. setDate receives the day of month as a string together
                                // with the slot currently chosen.
                                timePickerDialog.setData(null,
                                        deliveryTimeRanges, 0);
                                Calendar calendar = cartInfo.calendar;

                                timePickerDialog.setDate(
                                        calendar.get(Calendar.DAY_OF_MONTH)
                                                + "", cartInfo.DeliveryTimeStr);
                                timePickerDialog.setListener(this, this);
                                timePickerDialog.show();
                                // initView runs after show, and the window is sized after show as
                                // well, to 300 by 221 dp.
                                timePickerDialog.initView();

                                timePickerDialog.getWindow().setLayout(
                                        DisplayUtils.dpToPx(300),
                                        DisplayUtils.dpToPx(221));
                            }
                        }
                    } else {
                        requestDeliveryTimes(true);
                    }
                } else {
                    // 预约
                    requestPreOrderTime();
                }

            }
            break;
            case R.id.ll_favorable: {

                MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Click_Breaks");

                intent = new Intent(ReviewOrderActivity.this,
                        InputFavorableActivity.class);
                // The favorable screen gets the selected payment method id, the addition food map
                // (null until preferential info has been requested once) and the coupon list from
                // the coupon response.
                intent.putExtra("paymethodId", mDaojiapayViewGroup.getSelectedPaymethodId());
                intent.putExtra("AdditionFoodItems", (Serializable)additionFoodMap);
                intent.putExtra("is_from_order", true);
                intent.putExtra("CouponList", couponList);
                this.startActivityForResult(intent, 1002);

            }
            break;
            case R.id.ll_remark: {

                MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Click_Remarks");
                intent = new Intent(ReviewOrderActivity.this,
                        InputRemarkActivity.class);

                startActivityForResult(intent, 1001);

            }
            break;
            case R.id.ll_invioce: {

                MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Click_Invoice");

                // When the restaurant does not support invoices, its InvoiceRemark is shown if it
                // is not blank after trim, else a default message; the trim call needs
                // InvoiceRemark to be non-null.
                if (restaurantDetails.SupportInvoice == 0) {
                    String message = "";
                    if (TextUtils.isEmpty(restaurantDetails.InvoiceRemark
                            .trim())) {
                        message = getResources().getString(
                                R.string.not_provide_invoices);
                    } else {
                        message = restaurantDetails.InvoiceRemark;
                    }
                    DialogHelper.showSingleButtonDialog(
                            (Activity) this,
                            message,
                            getResources().getString(
                                    R.string.label_ok),
                            (PublicDialog.OnSingleButtonClickListener) null);
                } else {
                    Intent inputIntent = new Intent(ReviewOrderActivity.this,
                            InputInvoiceActivity.class);

                    startActivityForResult(inputIntent, 300);
                }
            }
            break;
            case R.id.ll_vipcard: {

                MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Click_VipCard");

                intent = new Intent(ReviewOrderActivity.this,
                        InputVipcardActivity.class);
                this.startActivityForResult(intent, 1001);

            }
            break;
            default:
                break;
        }
    }

    /**
     * 将选中的优惠券放到优惠券列表首位
     */
    void applySelectedCoupon(DSCouponItem selectedCoupon) {
        // Empty or blank codes are ignored. Otherwise the selected coupon is put first in the cart
        // restaurant's list, and the first existing entry with the same code (ignoring case) is
        // removed, so there is no duplicate. Example: [A, b, C] with "B" selected becomes [B, A,
        // C].
        if (TextUtils.isEmpty(selectedCoupon.Coupon)
                || TextUtils.equals(selectedCoupon.Coupon.trim(), ""))
            return;

        boolean hasCartCoupon = false;
        DSCouponItem cartItem = null;
        for (DSCouponItem couponItem : cartRestaurant.couponItems) {
            if (TextUtils.equals(selectedCoupon.Coupon.toLowerCase(),
                    couponItem.Coupon.toLowerCase())) {
                hasCartCoupon = true;
                cartItem = couponItem;
                break;
            }
        }

        if (hasCartCoupon) {
            cartRestaurant.couponItems.remove(cartItem);
        }

        cartRestaurant.couponItems.add(0, selectedCoupon);
    }

    /**
     * 显示菜单等价格
     *
     * @param profile
     */
    void updatePriceViews(Profile profile) {
        // Local price display used before server results, and as the fallback when the
        // preferential request cannot be built. It starts from the original total; for a
        // VIP-effective user with VipStatus 1 the whole delivery cost is shown as a discount and
        // subtracted. Example: 50 original with 5 delivery shows 45 to pay and 5 saved.
        String totalFormat = getString(R.string.revieworder_price1);

        float totalMoney = shoppingCart.getOriginalTotalPrice();

        String FavorablePrice = "已优惠："
                + String.format(totalFormat,
                FormatUtil.formatFloat(
                        cartRestaurant.restaurantDeliveryCost, 2));
        if (profile.VipEffective.Status == 1
                && profile.PersonalInformation.VipStatus == 1) {
            mLDeliveryFavorable.setVisibility(View.VISIBLE);
            mDeliveryFavorable.setText("-¥"
                    + cartRestaurant.restaurantDeliveryCost);
            // The colour span starts at index 4, just after the four-character prefix, so only the
            // amount is drawn in red; the pay line below uses the same offset.
            FormatUtil.setColoredSpan(
                    mTotalFavorable,
                    FavorablePrice,
                    getResources().getColor(
                            R.color.color_public_red), 15, 4,
                    FavorablePrice.length());

            totalMoney -= cartRestaurant.restaurantDeliveryCost;
        } else
            mLDeliveryFavorable.setVisibility(View.GONE);

        mTotalmoney.setText(String.format(totalFormat,
                FormatUtil.formatFloat(totalMoney, 2)));

        // 待支付金额
        String pay = "待支付："
                + String.format(totalFormat,
                FormatUtil.formatFloat(totalMoney, 2));
        FormatUtil.setColoredSpan(mTotalPay, pay, getResources()
                .getColor(R.color.color_public_red), 15, 4, pay
                .length());

        // Passing "" adds no extra label row.
        renderOrderItems("");
        // 提交按钮更改
        updateSubmitButton();
    }

    protected void renderOrderItems(String label) {
        // All rows are rebuilt from scratch on each call. The order is food items, then water
        // items, then packaging (only when it is nonzero), then the delivery fee (always), then an
        // optional label row priced at zero.
        lay_item.removeAllViews();
        for (DSFood item : cartRestaurant.OrderFoodItems.values()) {

            float quant = item.Quantity;
            String quantityStr = FormatUtil.formatFloat(quant, 2);
            float price = item.Price;
            String priceStr = FormatUtil.formatFloat(quant * price, 2);
            // The price column shows the line total, quantity × price, so 2 × 12.5 shows 25. The
            // side text shows the unit price, "x" and the quantity; when the formatted quantity
            // equals "1", the unit price is left out and only "x" plus the quantity remains.
            addItemRow(
                    item.Name,
                    "¥" + priceStr,
                    (TextUtils.equals("1", quantityStr) ? ""
                            : "¥"
                            + FormatUtil.formatNumber(
                            price, "#######.##"))
                            + "x" + quantityStr,
                    item.IsAdditionFood);
        }

        for (DSFood item : cartRestaurant.WaterItems.values()) {

            float quant = item.Quantity;
            float price = item.Price;
            String quantityStr = FormatUtil.formatFloat(quant, 2);
            String priceStr = FormatUtil.formatFloat(quant * price, 2);
            addItemRow(
                    item.Name,
                    "¥" + priceStr,
                    (TextUtils.equals("1", quantityStr) ? ""
                            : "¥"
                            + FormatUtil.formatNumber(
                            price, "#######.##"))
                            + "x" + quantityStr,
                    item.IsAdditionFood);
        }

        if (cartInfo.PackagingCost != 0) {
            String packageCost = FormatUtil.formatFloat(
                    cartInfo.PackagingCost, 2);
            addItemRow("包装费", "¥" + packageCost, "", 0);
        }

        // The delivery row title depends on DeliveryRulesType 2. addItemRow recognises the
        // delivery row by comparing its name with the same expression, so both places must produce
        // the same text.
        String deliveryTitle = restaurantDetails.DeliveryRulesType == 2 ? "阶梯配送费" : "配送费";
        addItemRow(
                deliveryTitle,
                "¥"
                        + FormatUtil.formatFloat(
                        cartRestaurant.restaurantDeliveryCost,
                        2), "", 0);


        if (!TextUtils.isEmpty(label)) {
            addItemRow(label, "¥0", "", 0);
        }
    }

    private void addItemRow(String name, String price, String quant,
                            int isAdditionFood) {
        // Inflating with the parent and false borrows lay_item's layout params without attaching;
        // the row is attached at the end with addView.
        View itemView = LayoutInflater.from(lay_item.getContext()).inflate(
                R.layout.order_list_item, lay_item, false);

        TextView tvName = (TextView) itemView.findViewById(R.id.name);
        TextView tvPrice = (TextView) itemView.findViewById(R.id.price);
        TextView desc = (TextView) itemView.findViewById(R.id.tv_delivery_cost_reason);
        TextView quantityRight = (TextView) itemView.findViewById(R.id.orderitem_quantity);
        quantityRight.setText(quant);

        tvName.setText(name);

        // Rows for addition foods get a small tag drawable on the left. setBounds is required
        // because setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws with the
        // bounds already set on the drawable.
        if (isAdditionFood == 1) {
            Drawable addDrawable = getResources().getDrawable(
                    R.drawable.purchase_price_increase_tag_small);
            addDrawable
                    .setBounds(0, 0, addDrawable.getMinimumWidth(),
                            addDrawable.getMinimumHeight());
            tvName.setCompoundDrawables(addDrawable, null, null, null);
            tvName.setCompoundDrawablePadding(DisplayUtils.dpToPx(2));
        }

        // 配送费行
        if ((restaurantDetails.DeliveryRulesType == 2 ? "阶梯配送费" : "配送费").equals(name)) {
            if (restaurantDetails.DeliveryRulesType == 2) {
                Drawable explainDrawable = getResources().getDrawable(R.drawable.delivery_explain);
                explainDrawable.setBounds(0, 0, explainDrawable.getMinimumWidth(), explainDrawable.getMinimumHeight());
                tvName.setCompoundDrawables(null, null, explainDrawable, null);
                tvName.setCompoundDrawablePadding(DisplayUtils.dpToPx(4));
                tvName.setOnClickListener(new DeliveryCostRulesClickListener(this));
            }

            if (premiumInfo != null) {
                desc.setVisibility(View.VISIBLE);
                desc.setText(String.format(getString(R.string.review_order_delivery_cost_reason),
                        premiumInfo.Reason, String.valueOf(premiumInfo.Multiplying)));
            }
        }

        tvPrice.setText(price);
        lay_item.addView(itemView);
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();

        // Besides clearing the handler, this resets the donation description and mode on the
        // shared session cart, so they do not carry over into the next review of that cart.
        handler.removeCallbacksAndMessages(null);
        cartRestaurant.donation.Description = "";
        shoppingCart.cartRestaurant.donation.Mode = 0;
    }

    /**
     * 处理页面各点击事件
     */
    @Override
    public void onClick(View view) {
        // Every click, the back arrow included, is blocked while logged out: a dialog shows the
        // session's error text for code 1 with a login listener. The isLogined checks inside the
        // cases below are therefore passed in every case that reaches them.
        if (!RalsaRioSession.getInstance().isLogined) {
            DialogHelper.showSingleButtonDialog(
                    this,
                    RalsaRioSession.getInstance().error(1,
                            RalsarioApplication.getInstance().getResources()),
                    getString(R.string.label_ok), new ReviewOrderLoginListener(this));
            return;
        }

        Profile profile = AppUtils.getProfile();
        switch (view.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.ll_address:
            case R.id.lay_add_or_select_address:
                handleFieldClick(view);
                break;
            case R.id.ll_sendtime:
                handleFieldClick(view);
                break;
            case R.id.btn_vip:
                // The VIP button acts only when VipEffective.Status is 1. It sets
                // vipRefreshPending so onResume reloads the profile on return. VipStatus 2 opens
                // OpenVipActivity; VipStatus 3 opens VipCenterActivity and sets fromVipCenter,
                // which recordOrderEvent reports as "1".
                if (profile.VipEffective.Status == 1) {
                    vipRefreshPending = true;
                    if (profile.PersonalInformation.VipStatus == 2) {

                        MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Click_RenewalVIP");

                        Intent intent = new Intent(ReviewOrderActivity.this,
                                OpenVipActivity.class);
                        intent.putExtra("is_from_order", true);
                        intent.putExtra("currentRestaurant", restaurantDetails);
                        intent.putExtra("foodCategoryList", foodCategoryMap);
                        startActivity(intent);
                    } else if (profile.PersonalInformation.VipStatus == 3) {

                        MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Click_VIP");

                        fromVipCenter = true;
                        Intent intent = new Intent(ReviewOrderActivity.this,
                                VipCenterActivity.class);
                        intent.putExtra("is_from_order", true);
                        intent.putExtra("currentRestaurant", restaurantDetails);
                        intent.putExtra("foodCategoryList", foodCategoryMap);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.ll_favorable:{

                // Event "f-28" carries device id, app version, page code, mobile and restaurant
                // name in this order, with "" for missing values, before the favorable screen
                // opens.
                List<String> parameters = new ArrayList<String>();
                parameters.add(DeviceInfo.getDeviceId(ReviewOrderActivity.this));
                parameters.add(AppUtils.getAppVersionInfo());
                parameters.add(PageCodes.pageCode17);
                parameters.add(profile != null && profile.PersonalInformation != null ? profile.PersonalInformation.Mobile : "");
                parameters.add(restaurantDetails == null ? "" : restaurantDetails.Name);

                Collect.sharedInstance().recordEvent(
                        "f-28",
                        LocationHelper.getGpsCoordinate("gpsLongitude"),
                        LocationHelper.getGpsCoordinate("gpsLatitude"), parameters);

                if (!RalsaRioSession.getInstance().isLogined) {
                    DialogHelper.showSingleButtonDialog((Activity) ReviewOrderActivity.this,getResources().getString(R.string.improve_user_information),
                            getResources().getString(R.string.label_ok),(PublicDialog.OnSingleButtonClickListener) null);
                }
                else
                    handleFieldClick(view);
            }
            break;
            case R.id.ll_remark:
                if (!RalsaRioSession.getInstance().isLogined) {

                    DialogHelper.showSingleButtonDialog((Activity) ReviewOrderActivity.this,getResources().getString(R.string.improve_user_information),
                            getResources().getString(R.string.label_ok),(PublicDialog.OnSingleButtonClickListener) null);
                }else
                    handleFieldClick(view);
                break;
            case R.id.ll_invioce:
                if (!RalsaRioSession.getInstance().isLogined) {

                    DialogHelper.showSingleButtonDialog((Activity) ReviewOrderActivity.this,getResources().getString(R.string.improve_user_information),
                            getResources().getString(R.string.label_ok),(PublicDialog.OnSingleButtonClickListener) null);
                }else
                    handleFieldClick(view);
                break;
            case R.id.ll_vipcard:{

                // Event "f-25" carries the same first five values plus the area and restaurant
                // ids, in this order, before the card screen opens.
                List<String> parameters = new ArrayList<String>();
                parameters.add(DeviceInfo.getDeviceId(ReviewOrderActivity.this));
                parameters.add(AppUtils.getAppVersionInfo());
                parameters.add(PageCodes.pageCode17);
                parameters.add(profile != null && profile.PersonalInformation != null ? profile.PersonalInformation.Mobile : "");
                parameters.add(restaurantDetails == null ? "" : restaurantDetails.Name);
                parameters.add(restaurantDetails == null ? "" : restaurantDetails.AreaID+"");
                parameters.add(restaurantDetails == null ? "" : restaurantDetails.RestaurantID+"");

                Collect.sharedInstance().recordEvent(
                        "f-25",
                        LocationHelper.getGpsCoordinate("gpsLongitude"),
                        LocationHelper.getGpsCoordinate("gpsLatitude"), parameters);

                if (!RalsaRioSession.getInstance().isLogined) {

                    DialogHelper.showSingleButtonDialog((Activity) ReviewOrderActivity.this,getResources().getString(R.string.improve_user_information),
                            getResources().getString(R.string.label_ok),(PublicDialog.OnSingleButtonClickListener) null);
                }else
                    handleFieldClick(view);
            }
            break;
            case R.id.bton_com:
                onSubmitClicked();
                break;
            default:
                break;
        }
    }

    /**
     * 提交订单前的校验
     */
    private void onSubmitClicked() {
        // Checks run in this order, and each failure shows a message and stops: address prompt
        // visible, no delivery time, address outside the restaurant's areas, empty cart, late
        // immediate delivery, not logged in, no contact name, no street address, late delivery
        // again, no network. Only when all pass is preferential info requested with pendingSubmit
        // set.
        if (mlayAddOrSelectAddress.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(getApplicationContext(),"您还未填写收货地址");
            return;
        }

        // 如无预约时间，返回
        if (cartInfo.DeliveryTime == 0) {
            DialogHelper
                    .showSingleButtonDialog(
                            (Activity) this,
                            RalsarioApplication
                                    .getInstance()
                                    .getResources()
                                    .getString(
                                            R.string.select_delivery_time),
                            getResources().getString(
                                    R.string.label_ok), (PublicDialog.OnSingleButtonClickListener) null);
            return;
        }
        // 如商家地址与订单地址不一致
        int areaID = FormatUtil
                .parseCsvMatch(TextUtils.isEmpty(cartRestaurant.ApplyArea) ? ""
                                + shoppingCart.AreaID
                                : cartRestaurant.ApplyArea,
                        AppPrefs.getAddressItem().AreaId + "");

        if (areaID == 0) {
            // The landmark name in the tip is cut to 5 characters plus "...", so a 7-character
            // name shows its first 5 characters and "...".
            String landMarkName = "";
            if (!TextUtils.isEmpty(AppPrefs.getAddressItem().LandmarkName)) {
                if (AppPrefs.getAddressItem().LandmarkName.length() > 5) {
                    landMarkName = AppPrefs.getAddressItem().LandmarkName.substring(
                            0, 5)
                            + "...";
                } else {
                    landMarkName = AppPrefs.getAddressItem().LandmarkName;
                }
            }

            showAddressConflictDialog(
                    getString(R.string.cart_areaid_messages),
                    "逛逛【" + landMarkName + "】附近的商家",
                    AppPrefs.getAddressItem());
            return;
        }

        shoppingCart.AreaID = areaID;
        // 无商品提示
        if (cartRestaurant.OrderFoodItems == null
                || cartRestaurant.OrderFoodItems.size() == 0) {
            ToastUtil
                    .showToast(getApplicationContext(), "您还未选购菜品");
            return;
        }
        // 预约单不校验时间
        if (restaurantDetails.IsPre == 0 && !checkDeliveryDelay(true))
            return;

        // 检是否登陆
        if (!RalsaRioSession.getInstance().isLogined) {
            // Login is started for result with request 2 and the isWhere and from_aff flags.
            Intent intent = new Intent();
            intent.setClass(ReviewOrderActivity.this,
                    LoginActivity.class);
            intent.putExtra("isWhere", true);
            intent.putExtra("from_aff", true);
            startActivityForResult(intent, 2);
            return;
        }
        // 检验是否有姓名
        if (TextUtils.isEmpty(mName.getText().toString().trim())) {
            DialogHelper.showSingleButtonDialog(
                    (Activity) this,
                    getResources().getString(
                            R.string.complete_address_info),
                    getResources().getString(R.string.label_ok),
                    (PublicDialog.OnSingleButtonClickListener) null);
            return;
        }

        // 验证送餐地址
        if (TextUtils.isEmpty(AppPrefs.getAddressItem().Address)) {
            MobclickAgent.onEvent(this, "AddrpopCount");

            DialogHelper
                    .showSingleButtonDialog(this,

                                    RalsarioApplication.getInstance()
                                            .getResources()
                                            .getString(
                                                    R.string.cart_sub_messages),
                            getResources().getString(
                                    R.string.cart_sub_dialog_ok),
                            new ReviewOrderAddressSelectListener(this));
            return;
        }

        if (!checkDeliveryDelay(true))
            return;

        if (NetworkManager.isNetworkAvailable()) {
            // pendingSubmit marks this preferential request as part of a submit, unlike
            // reloadFavorable, which sets it false.
            pendingSubmit = true;
            requestPreferentialInfo();
        } else {
            DialogHelper
                    .showSingleButtonDialog((Activity) this,  getResources()
                                    .getString(
                                            R.string.prompt_error_network),
                            getResources().getString(
                                    R.string.label_payment_confirm),
                            (PublicDialog.OnSingleButtonClickListener) null);
        }
    }

    /**
     * 更改了优惠信息或地址后重新计算优惠
     */
    public void reloadFavorable() {
        //更换了优惠信息 或者更换 地址后 优惠可能会发生更改
        if (TextUtils.isEmpty(cartInfo.Coupon)) {
            // When the cart has no coupon, the restaurant's own code is tried. The button is
            // greyed, unclickable and labelled as calculating while preferential info is requested
            // again.
            cartInfo.Coupon = restaurantDetails.FavorableCode;
        }
        mComorder.setText(R.string.in_the_calculation);// 下单结算中
        mComorder.setClickable(false);
        mComorder
                .setBackgroundResource(R.drawable.button_order_grey);

        pendingSubmit = false;
        requestPreferentialInfo();
    }

    /**
     * onKeyDown
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity directly and consumes the key, so super does not handle it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CheckOrder");
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("CheckOrder");
        MobclickAgent.onResume(this);
        // After returning from a VIP screen the profile is reloaded once and the flag is cleared.
        if (vipRefreshPending) {
            loadProfile();
            vipRefreshPending = false;
        }

        // Coupons and addresses are fetched on every resume while logged in, which also refreshes
        // addressList for isAddressValid.
        if (RalsaRioSession.getInstance().isLogined) {
            loadCouponsAndAddresses();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.revieworder_activity;
    }

    /**
     * 刷新支付方式列表
     */
    final void refreshPaymentMethods() {
        // The widget is re-initialised only when the selected method id is "4"; with any other
        // selection this does nothing.
        if (TextUtils.equals(mDaojiapayViewGroup.getSelectedPaymethodId(), "4")) {
            mDaojiapayViewGroup
                    .initPaymethodItem(
                            this,
                            AppUtils.getPaymentMethods().PaymentMethodList,
                            RalsaRioSession.getInstance().getCurrentCart(),
                            AppUtils.getProfile());
        }
    }

    /**
     * 获取可用优惠券和地址列表
     */
    private void loadCouponsAndAddresses() {

        List<String> request = new ArrayList<String>();
        request.add("GetViableCoupon");
        request.add("GetAddressList");

        Class[] classes;

        // Both branches request the same two responses. When the cart restaurant already has
        // coupons, hasCoupons is set and the discount label and payment widget are refreshed right
        // away, without waiting for the response.
        if (cartRestaurant.couponItems.size() == 0) {
            classes = new Class[]{
                    GetViableCouponResp.class,
                    GetHistoryAddressResponse.class};
        } else {
            classes = new Class[]{
                    GetViableCouponResp.class,
                    GetHistoryAddressResponse.class};
            hasCoupons = true;
            updateFavorableText();
            refreshPaymentMethods();
        }

        String sendBody = buildRequestJson(request);
        try {
            NetworkRequests.postRequest(
                    ReviewOrderActivity.this, sendBody,
                    new ReviewOrderDataCallback(this), classes);
        } catch (AuthFailureError e) {
            // If the request cannot be posted, the page still recalculates by requesting
            // preferential info, with pendingSubmit false.
            e.printStackTrace();
            pendingSubmit = false;
            requestPreferentialInfo();
        }
    }

    /**
     * 解析预约时间列表
     */
    final void parsePreOrderTimes() {
        // Both lists are rebuilt from scratch from preOrderTimeBody, which must be set before this
        // call, so the date and time lists stay index-aligned. When there is at least one day, the
        // first day's times are pre-selected.
        deliveryTimeRanges = new ArrayList<ArrayList<String>>();
        preOrderDates = new ArrayList<String>();

        for (PreOrderTimeItems orderTimeItems : preOrderTimeBody.preOrderTimeItems) {
            preOrderDates.add(orderTimeItems.date);
            deliveryTimeRanges.add(orderTimeItems.time);
        }
        if (deliveryTimeRanges.size() != 0) {
            selectedTimeItems = deliveryTimeRanges.get(0);
        }
    }

    /**
     * 获取用户资料
     */
    private void loadProfile() {
        List<String> request = new ArrayList<String>();
        request.add("GetProfile");
        String sendBody = buildRequestJson(request);
        Class[] classes = {GetProfileResp.class};

        try {
            NetworkRequests.postRequest(
                    ReviewOrderActivity.this, sendBody,
                    new ProfileLoadCallback(this), classes);
        } catch (AuthFailureError e) {
            // On AuthFailureError the failure is only logged, so no profile refresh happens.
            e.printStackTrace();
        }
    }

    /**
     * 显示优惠提示
     */
    final void showFavorableHint() {
        // Shows the cart restaurant's favorablePrompt text in a single-button dialog.
        DialogHelper.showSingleButtonDialog(
                (Activity) this,
                cartRestaurant.favorablePrompt,
                getResources().getString(R.string.label_ok),
                (PublicDialog.OnSingleButtonClickListener) null);
    }

    /**
     * 构造请求参数
     *
     * @param commands
     * @return String
     */
    private String buildRequestJson(List<String> commands) {
        // Produces one JSON object per command, in the order given. An unknown command adds an
        // empty object, so the array still has one entry per command.
        JSONArray result = new JSONArray();

        for (String cmd : commands) {
            JSONObject obj;

            switch (cmd) {
                case "GetViableCoupon":
                    obj = new ViableCouponApi()
                            .createViableCouponRequest(restaurantDetails.cityID);
                    break;
                case "GetAddressList":
                    obj = new AddressApi()
                            .buildAddressListRequest(restaurantDetails.cityID);
                    break;
                case "GetUsableCouponList":

                    // The usable-coupon request uses the stored address's area when there is one,
                    // else the cart's area.
                    DSAddressItem address = AppPrefs.getAddressItem();
                    int areaID = shoppingCart.AreaID;
                    if (address != null)
                        areaID = address.AreaId;
                    obj = new UsableCouponApi()
                            .createUsableCouponRequest("4", areaID,
                                    restaurantDetails.cityID,
                                    RalsaRioSession.getInstance().restaurantID);
                    break;
                case "GetCardList":
                    obj = new CardListRequest()
                            .buildCardListRequest();
                    break;
                case "GetProfile":
                    obj = new ProfileApi().createProfileRequest();
                    break;
                case "CheckCard":
                    obj = new CheckCardRequest()
                            .buildCheckCardRequest(cartInfo.Card);
                    break;
                case "CreateOrder":
                    String SequenceID = AppPrefs.getChannelId();
                    String CheckCode = AppPrefs.getBaiduUserId();
                    String channelInfo = AppUtils.getMetaData("UMENG_CHANNEL");
                    // Without UMENG_CHANNEL meta-data the fixed channel "daojiaweb" is sent.
                    if (channelInfo == null)
                        channelInfo = "daojiaweb";
                    String paymentMethod = mDaojiapayViewGroup
                            .getSelectedPaymethodId();

                    // 所有价格都被优惠，则使用货到付款方式：
                    if (shoppingCart.getFavourableTotalPrice() == 0) {
                        paymentMethod = "1";
                    }

                    // The order takes its values from the session (sequence, check digit, SMS
                    // checksum, online payment), from AppPrefs, from the cart and from the
                    // restaurant at the moment the request is built.
                    OrderCreate orderCreate = new OrderCreate(
                            SequenceID,
                            CheckCode,
                            shoppingCart,
                            RalsaRioSession.getInstance().sequenceID,
                            RalsaRioSession.getInstance().checkDigit,
                            String.valueOf(restaurantDetails.cityID),
                            String.valueOf(restaurantDetails.RestaurantID),
                            "",
                            RalsaRioSession.getInstance().SMSChecksum,
                            RalsaRioSession.getInstance().onlinePenment,
                            channelInfo,
                            paymentMethod,
                            DeviceInfo.getUniqueDeviceId(getApplicationContext()));
                    obj = new CreateOrderRequest()
                            .buildCreateOrderRequest(orderCreate);
                    break;
                default:
                    obj = new JSONObject();
                    break;
            }
            result.put(obj);
        }
        return result.toString();
    }

    /**
     * Keeps background and clickability in step, so a grey button is never clickable and a red one
     * always is.
     */
    final void setSubmitEnabled(boolean enabled) {
        if (enabled) {
            mComorder.setBackgroundResource(R.drawable.button_order_red);
        } else {
            mComorder.setBackgroundResource(R.drawable.button_order_grey);
        }
        mComorder.setClickable(enabled);
    }

    /**
     * batch true comes from a tap on the time row and shows a loading dialog; false is the quiet
     * fetch from updateSendTimeView.
     */
    final void requestDeliveryTimes(boolean batch) {
        if (batch) {
            loadingDialog = DialogHelper.showLoadingDialog(this, getResources().getString(R.string.public_loading_msg_default));
        }

        JSONArray result = new JSONArray();
        // The amount sent for slot calculation sums food, water, packaging, addition food and
        // addition packaging, for example 40 + 5 + 2 + 8 + 1 = 56.
        float totalMoney = cartInfo.foodTotalPrice
                + cartInfo.WaterSubtotal + cartInfo.PackagingCost
                + cartInfo.additionFoodTotalPrice
                + cartInfo.additionPackagingCost;

        result.put(new DeliveryTimeApi().buildDeliveryTimeRequest(
                restaurantDetails.RestaurantID,
                restaurantDetails.cityID, restaurantDetails.AreaID,
                totalMoney));
        Class[] classes = {GetDeliveryTimeResp.class};
        try {
            NetworkRequests.postRequest(
                    ReviewOrderActivity.this, result.toString(),
                    new DeliveryTimeCallback(this, batch), classes);
        } catch (AuthFailureError e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the same MM-dd, weekday label and slot text as setTime's pre-order branch, shows the
     * time note and adds the 40dp address padding.
     */
    private void updateSelectedTimeText() {
        Calendar calendar = cartInfo.calendar;

        String dstr = String.format("%02d-%02d",
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
        String dateYM = dstr
                + DateUtil.weekdayLabel(getWeekLabel(calendar),
                calendar.get(Calendar.DAY_OF_WEEK))
                + cartInfo.DeliveryTimeStr;

        mSendtime.setText(dateYM);
        mltime.setVisibility(View.VISIBLE);
        mtvtime.setText(String.format(
                getResources().getString(
                        R.string.format_input_note_time),
                dateYM));
        mladdress.setPadding(0, DisplayUtils.dpToPx(40), 0, 0);
    }

    /**
     * Whole weeks since the last Sunday pick the prefix: 0 gives "周", 1 gives "下周", and anything
     * else gives "". For example 9 days is 1 week, so "下周".
     */
    private String getWeekLabel(Calendar calendar) {
        int days = DateUtil.daysBetween(DateUtil.getLastSunday(),
                calendar.getTime());
        int weeks = days / 7;
        String weekLabel = "";

        switch (weeks) {
            case 0:
                weekLabel = "周";
                break;
            case 1:
                weekLabel = "下周";
                break;
        }
        return weekLabel;
    }

    private void requestPreOrderTime() {
        // A loading dialog is always shown, since this is only called from a tap on the time row.
        loadingDialog = DialogHelper.showLoadingDialog(this, getResources().getString(R.string.public_loading_msg_default));

        JSONArray result = new JSONArray();
        result.put(new PreOrderTimeApi().createPreOrderTimeRequest(restaurantDetails.RestaurantID,
                restaurantDetails.cityID, restaurantDetails.AreaID));

        Class[] classes = {GetPreOrderTimeResp.class};
        try {
            NetworkRequests.postRequest(ReviewOrderActivity.this, result.toString(),
                    new PreOrderTimeCallback(this), classes);
        } catch (AuthFailureError e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示收货地址不在商家配送范围的提示
     */
    public void showAddressConflictDialog(String message, String tip, final DSAddressItem address) {
        String[] labels = new String[]{message, tip, getString(R.string.change_address)};

        DialogHelper.showThreeButtonDialog(this, labels, new AddressSwitchCallback(this, address));
    }

    /**
     * 检查立即送达的配送时间是否已过
     */
    protected boolean checkDeliveryDelay(boolean exit) {

        // Applies only to immediate delivery. The earliest possible time is the server-adjusted
        // clock plus DeliveryDelay minutes. Example: 11:20 with a delay of 30 is 710 minutes; a
        // chosen 1140 is 11×60+40 = 700; the difference of 10 is more than 5, so the time is too
        // late. A difference of 5 or less passes.
        int earliest = restaurantDetails.DeliveryDelay;
        Calendar calendar = FormatUtil.getCalendarPlusSeconds(RalsaRioSession.getInstance().timestampDiff);
        int totalMinutes = calendar.get(Calendar.HOUR_OF_DAY) * 60
                + calendar.get(Calendar.MINUTE) + earliest;
        int deliveryMinutes = (int) (cartInfo.DeliveryTime / 100 * 60L
                + RalsaRioSession.getInstance().getCurrentCart().shoppingCartInfo.DeliveryTime % 100);

        // 如果选的是立即配送 & 超出最早送达时间5分钟，不可点
        if (restaurantDetails.IsPre == 0 && totalMinutes - deliveryMinutes > 5) {

            // With exit true, any loading dialog is dismissed and a dialog with a refresh listener
            // is shown; with false the method only reports the result.
            if (exit) {
                if (loadingDialog != null)
                    DialogHelper.dismissDialog(loadingDialog);

                DialogHelper.showSingleButtonDialog(
                        this,
                        RalsarioApplication
                                .getInstance()
                                .getResources()
                                .getString(
                                        R.string.prompt_review_long_operation),
                        getResources().getString(
                                R.string.label_ok),
                        new ReviewOrderRefreshListener(this));
            }
            return false;
        }
        return true;
    }

    public void requestPreferentialInfo() {
        try {
            // 调优惠信息查询接口
            JSONObject head = new JSONObject();
            head.put("Command", "GetPreferentialInformation");
            head.put("SequenceID", "0");
            head.put("CheckDigit", "0");

            JSONObject body = new JSONObject();

            // City, street address and landmark come from the current landmark, while coordinates
            // and contact phone come from the stored address item, so the two sources can differ.
            DSAddressItem address = LocationHelper.getCurrentLandmark();
            body.put("CityID", String.valueOf(address.CityID));
            body.put("AreaID", String.valueOf(shoppingCart.AreaID));
            body.put("RestaurantID", cartRestaurant.RestaurantID + "");
            body.put("PhoneType", "1");
            body.put("PaymentMode", mDaojiapayViewGroup.getSelectedPaymethodId() + "");
            body.put("Address", address.Address);
            body.put("LandmarkName", address.LandmarkName);
            DSAddressItem gpsAddr = AppPrefs.getAddressItem();
            body.put("Coordinates", gpsAddr.Longitude + ","
                    + gpsAddr.Latitude);
            body.put("Origin", "2");

            // date
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            String date = format.format(new Date(System.currentTimeMillis())) + " ";
            if (!TextUtils.isEmpty(cartInfo.DeliveryTimeStr)) {
                String[] parts = cartInfo.DeliveryTimeStr.split("-");
                if (parts.length > 1)
                    date += parts[0] + ":00";
            }

            additionFoodMap = new HashMap<>();
            for (DSFood food : cartRestaurant.OrderFoodItems.values()) {
                if (food.IsAdditionFood == 1) {
                    additionFoodMap.put(String.valueOf(food.FoodID), food);
                }
            }

            body.put("DeliveryTime", date);
            body.put("DeviceID", DeviceInfo.getDeviceId(context10));
            // IsReverseCode is 1 when the coupon equals the restaurant's code exactly, with case
            // counted, unlike the case-insensitive comparison in updateFavorableText.
            if (!TextUtils.isEmpty(cartInfo.Coupon)
                    && cartInfo.Coupon.equals(restaurantDetails.FavorableCode)) {
                body.put("IsReverseCode", 1);
            } else {
                body.put("IsReverseCode", 0);
            }
            body.put("ContactMobile", AppPrefs.getAddressItem().Phone);
            // With session mAutoApply 1 an empty Code is sent, whatever coupon the cart holds.
            if (RalsaRioSession.getInstance().mAutoApply == 1) {
                body.put("Code", "");
            } else {
                body.put("Code",
                        TextUtils.isEmpty(cartInfo.Coupon) ? ""
                                : cartInfo.Coupon);
            }
            body.put("Card",
                    TextUtils.isEmpty(cartInfo.Card) ? "" : cartInfo.Card);
            // Addition foods are split out of Subtotal and PackagingCost and sent in their own
            // fields: 50 of food including 8 of addition food sends Subtotal 42 and
            // AdditionFoodCost 8.
            body.put("Subtotal", String.valueOf(cartInfo.foodTotalPrice
                    - cartInfo.additionFoodTotalPrice));
            body.put("PackagingCost", String.valueOf(cartInfo.PackagingCost
                    - cartInfo.additionPackagingCost));
            body.put("WaterBarCost", String.valueOf(cartInfo.WaterSubtotal));
            body.put("AdditionFoodCost", String.valueOf(cartInfo.additionFoodTotalPrice));
            body.put("AdditionPackagingCost", String.valueOf(cartInfo.additionPackagingCost));

            Object catagoryParams = shoppingCart.getCatagoryParams();
            body.put("CatagoryParams", catagoryParams == null ? "" : catagoryParams);

            body.put("CartItems", new JSONArray(JsonUtils.toJsonString(cartRestaurant.OrderFoodItems.values())));
            // Empty addition and water lists are sent as the string "[]", not as a JSON array.
            if (additionFoodMap.values().size() > 0) {
                body.put("AdditionFoodItems", new JSONArray(JsonUtils.toJsonString(additionFoodMap.values())));
            } else {
                body.put("AdditionFoodItems", "[]");
            }

            if (cartRestaurant.WaterItems.values().size() > 0) {
                body.put("WaterBarItems", new JSONArray(JsonUtils.toJsonString(cartRestaurant.WaterItems.values())));
            } else {
                body.put("WaterBarItems", "[]");
            }

            head.put("Body", body);
            JSONArray reqs = new JSONArray();
            reqs.put(head);
            Class[] cls = new Class[1];
            cls[0] = GetPreferentialInfomationResp.class;

            NetworkRequests.postRequest(ReviewOrderActivity.this, reqs.toString(), new CouponLoadCallback(this), cls);
        } catch (Exception e) {
            e.printStackTrace();
            updatePriceViews(AppUtils.getProfile());
        }
    }

    /**
     * Applies the server result. totalMoney collects the total discount shown in the "已优惠" line,
     * while the pay amount is read back from the cart.
     */
    void updateFromPreferentialInfo(GetPreferentialInfomationBody body) {
        // 刷新订单
        cartInfo.DeliveryCost = body.FinalDeliveryCost;
        String totalFormat = getString(R.string.revieworder_price1);
        float totalMoney = 0;
        String priceDesc = null;
        String FavorablePrice;

        CheckCouponBody couponBody = body.couponInfoItem;

        DSCouponItem couponInfo = couponBody == null ? null : couponBody.couponInfo;
        // The donation mode is read before the no-coupon branch resets it to 0.
        int mode = cartRestaurant.donation.Mode;
        // Without coupon info, the coupon and donation are cleared and the reduced-price row is
        // hidden, so only a delivery discount can still count.
        if (couponBody == null || couponInfo == null) {
            totalMoney = 0;
            cartInfo.Coupon = "";
            cartRestaurant.donation.Description = "";
            cartRestaurant.donation.Mode = 0;
            mLfavorable.setVisibility(View.GONE);
        } else {
            cartInfo.Coupon = couponBody.couponInfo.Coupon;
            cartInfo.couponDeductionToPrice = couponBody.Deduction;

            // Mode 2, 3 and 5 show the reduced-price row and count the cart's food reduction as
            // the discount. Mode 4 hides the row and passes the coupon's Description on as an
            // extra item row priced at zero. Mode 1 or lower hides the row.
            if (mode > 1) {
                mLfavorable.setVisibility(View.VISIBLE);
                mFavorablemoney.setText("-"
                        + String.format(totalFormat,
                        FormatUtil.formatFloat(
                                shoppingCart
                                        .getFoodReducedPrice(), 2)));
                switch (mode) {
                    case 2:
                        cartInfo.couponDeductionToPrice = couponBody.Deduction;
                        mFavorablename.setText("餐费打折优惠");
                        totalMoney = shoppingCart.getFoodReducedPrice();
                        break;
                    case 3:
                        cartInfo.couponDeductionToPrice = couponBody.Deduction;
                        mFavorablename.setText("餐费直减优惠");
                        totalMoney = shoppingCart.getFoodReducedPrice();
                        break;
                    case 4:
                        mFavorablename
                                .setText(couponInfo.Description);
                        priceDesc = couponBody.Description;
                        mLfavorable.setVisibility(View.GONE);
                        break;
                    case 5:
                        cartInfo.couponDeductionToPrice = couponBody.Deduction;
                        mFavorablename.setText("满减优惠");
                        totalMoney = shoppingCart.getFoodReducedPrice();
                        break;
                    default:
                        break;
                }
            } else
                mLfavorable.setVisibility(View.GONE);

        }

        renderOrderItems(priceDesc);

        // Exact float comparison: any difference between the final and the restaurant delivery
        // cost shows the delivery discount row and adds the cart's benefit delivery cost to the
        // discount total.
        if (body.FinalDeliveryCost == cartRestaurant.restaurantDeliveryCost) {
            mLDeliveryFavorable.setVisibility(View.GONE);
        } else {

            totalMoney += shoppingCart.getBenefitDeliveryCost();

            mLDeliveryFavorable.setVisibility(View.VISIBLE);
            mDeliveryFavorable.setText("-"
                    + String.format(totalFormat,
                    FormatUtil
                            .formatFloat(shoppingCart
                                            .getBenefitDeliveryCost(),
                                    2)));
        }

        // With no discount at all, both the discount line and the dotted line above it are hidden.
        if (totalMoney == 0) {// 优惠为零
            mTotalFavorable.setVisibility(View.GONE);
            mVdottedline.setVisibility(View.GONE);
        } else {
            mVdottedline.setVisibility(View.VISIBLE);
            mTotalFavorable.setVisibility(View.VISIBLE);
            FavorablePrice = "已优惠：" + String.format(totalFormat,
                    FormatUtil.formatFloat(totalMoney, 2));
            FormatUtil.setColoredSpan(
                    mTotalFavorable,
                    FavorablePrice,
                    getResources().getColor(
                            R.color.color_public_red), 15, 4,
                    FavorablePrice.length());
        }

        // The total shows the original price, while the pay line shows the favourable total
        // computed by the cart.
        mTotalmoney.setText(String.format(
                totalFormat,
                FormatUtil.formatFloat(shoppingCart.getOriginalTotalPrice(),
                        2)));

        final String pay = "待支付："
                + String.format(
                totalFormat,
                FormatUtil.formatFloat(
                        shoppingCart
                                .getFavourableTotalPrice(), 2));

        FormatUtil.setColoredSpan(mTotalPay, pay, getResources()
                .getColor(R.color.color_public_red), 15, 4, pay
                .length());

        mTotal.setText(cartRestaurant.RestaurantName);

        // 提交按钮更改
        updateSubmitButton();
    }

    /**
     * 记录下单事件并进入支付流程
     */
    void submitOrder() {
        // The f-30 event is recorded first. The coupon then falls back to the restaurant's code if
        // it is empty. Method "4" goes to the balance payment screen for request 100, any other
        // non-empty method creates the order at once, and no method shows a toast.
        recordOrderEvent();
        MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Step4ForOrdering", AnalyticsEvents.emptyValue);
        if (!TextUtils.isEmpty(cartRestaurant.FavorableCode) && TextUtils.isEmpty(cartInfo.Coupon)) {
            cartInfo.Coupon = cartRestaurant.FavorableCode;
        }
        if (TextUtils.equals(mDaojiapayViewGroup.getSelectedPaymethodId(), "4")) {
            AppUtils.saveOffLinePayId(mDaojiapayViewGroup.getSelectedPaymethodId());
            Intent intent = new Intent(ReviewOrderActivity.this, BalancePaymentAty.class);
            intent.putExtra("payId", mDaojiapayViewGroup.getSelectedPaymethodId());
            intent.putExtra("subtotal", "" + shoppingCart.getFavourableTotalPrice());
            intent.putExtra("businessDetails", restaurantDetails);
            startActivityForResult(intent, 100);
        } else if (!TextUtils.isEmpty(mDaojiapayViewGroup.getSelectedPaymethodId())) {
            createOrder();
        } else {
            ToastUtil.showToast(getApplicationContext(), "请选择付款方式");
        }
    }

    /**
     * 下订单
     */
    final void createOrder() {
        // The button is disabled and a loading dialog shown before posting, so a second tap cannot
        // start another order. Both are undone only on AuthFailureError here.
        setSubmitEnabled(false);
        loadingDialog = DialogHelper.showLoadingDialog(this, getString(R.string.prompt_review_calculating_cost));

        // The session's advertiseCatagory is set to "4" before the order request is built.
        RalsaRioSession.getInstance().advertiseCatagory = "4";

        List<String> request = new ArrayList<>();
        request.add("CreateOrder");
        Class[] classes = {CreateOrderResp.class};
        String sendBody = buildRequestJson(request);
        try {
            NetworkRequests.postRequest(ReviewOrderActivity.this,
                    sendBody, new CreateOrderCallback(this), classes);
        } catch (AuthFailureError e1) {
            setSubmitEnabled(true);
            DialogHelper.dismissDialog(loadingDialog);
            e1.printStackTrace();
        }
    }

    /**
     * 查询餐厅支持的支付方式
     */
    final void fetchPaymentMethods() {
        // Asks for the payment methods available for the cart's area, the session cart's
        // restaurant and the current city. Any exception dismisses the loading dialog; nothing
        // else changes.
        try {
            loadingDialog = DialogHelper.showLoadingDialog(ReviewOrderActivity.this,"");
            final JSONArray params = new JSONArray();
            params.put(new GetPaymentMethodList().encoding(
                    shoppingCart.AreaID,
                    RalsaRioSession.getInstance().getCurrentCart().cartRestaurant.
                            RestaurantID + "", currentCity.CityID + ""));
            // Posted to AppConfig.commonInterfaceUrl through postJsonArray rather than postRequest.
            NetworkRequests.postJsonArray(AppConfig.commonInterfaceUrl,
                    ReviewOrderActivity.this, params.toString(),
                    new PaymethodLoadCallback(ReviewOrderActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
            if (loadingDialog != null)
                DialogHelper.dismissDialog(loadingDialog);
        }
    }

    /**
     * 记录分析
     */
    private void recordOrderEvent() {
        Profile profile = AppUtils.getProfile();

        // Event "f-30" values in order: device, version, page code, mobile, restaurant, item JSON,
        // packaging, delivery cost, payment method, coupon, card, delivery time, and "1" or "2"
        // for fromVipCenter.
        List<String> parameters = new ArrayList<String>();
        parameters.add(DeviceInfo.getDeviceId(this));
        parameters.add(AppUtils.getAppVersionInfo());
        parameters.add(PageCodes.pageCode17);
        parameters.add(profile != null && profile.PersonalInformation != null && profile.PersonalInformation.Mobile != null ? profile.PersonalInformation.Mobile : "");
        parameters.add(shoppingCart == null ? "" : cartRestaurant.RestaurantName);
        parameters.add(buildFoodItemsJson());
        parameters.add(shoppingCart == null ? "" : cartInfo.PackagingCost + "");
        parameters.add(shoppingCart == null ? "" : cartInfo.DeliveryCost + "");
        parameters.add(mDaojiapayViewGroup == null ? "" : mDaojiapayViewGroup.getSelectedPaymethodId());
        parameters.add(shoppingCart == null ? "" : (cartInfo.Coupon == null ? "" : cartInfo.Coupon));// 优惠码
        parameters.add(shoppingCart == null ? "" : (cartInfo.Card == null ? "" : cartInfo.Card));// vip
        // The delivery time joins the calendar's date with the HHmm DeliveryTime: 1130 becomes
        // 11:30:00 on the calendar date.
        parameters.add(shoppingCart == null ? "" : String.format("%4d-%02d-%02d %02d:%02d:00", cartInfo.calendar.get(Calendar.YEAR),
                cartInfo.calendar.get(Calendar.MONTH) + 1,
                cartInfo.calendar.get(Calendar.DAY_OF_MONTH),
                (int) (cartInfo.DeliveryTime / 100),
                (int) (cartInfo.DeliveryTime % 100)));
        parameters.add(fromVipCenter ? "1" : "2");

        Collect.sharedInstance().recordEvent(
                "f-30",
                LocationHelper.getGpsCoordinate("gpsLongitude"),
                LocationHelper.getGpsCoordinate("gpsLatitude"), parameters);
    }

    /**
     * 生成菜品和酒水明细的JSON
     *
     * @return String
     */
    private String buildFoodItemsJson() {
        // Builds {"foodItems": [...], "waterItems": [...]}, where each item has name, price and a
        // two-decimal quantity (2 becomes "2.00"). waterItems is always present and empty when the
        // water map is null or empty. On a JSONException whatever was already added is returned.
        JSONObject itemsObj = new JSONObject();
        try {
            JSONArray foodItemsArray = new JSONArray();
            for (DSFood item : cartRestaurant.OrderFoodItems.values()) {
                JSONObject obj = new JSONObject();
                obj.put("foodName", item.Name);
                obj.put("foodCost", item.Price + "");
                obj.put("foodQuantity",
                        String.format("%.2f", item.Quantity));
                foodItemsArray.put(obj);
            }
            itemsObj.put("foodItems", foodItemsArray);

            JSONArray waterItemsArray = new JSONArray();
            if (cartRestaurant.WaterItems == null
                    || cartRestaurant.WaterItems.size() == 0) {
                itemsObj.put("waterItems", waterItemsArray);
            } else {
                for (DSFood item : cartRestaurant.WaterItems.values()) {
                    JSONObject obj = new JSONObject();
                    obj.put("foodName", item.Name);
                    obj.put("foodCost", item.Price + "");
                    obj.put("foodQuantity",
                            String.format("%.2f", item.Quantity));
                    waterItemsArray.put(obj);
                }
                itemsObj.put("waterItems", waterItemsArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return itemsObj.toString();
    }
}
