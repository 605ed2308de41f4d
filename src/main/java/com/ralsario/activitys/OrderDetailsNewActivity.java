/*
 * Shows one order as pages of status and details, plus buttons to pay, cancel, order again,
 * comment, call support and go back. onCreate wires the click handlers and reads the intent
 * extras, then loadData sends one batched POST for the ad list, order details and profile, with
 * OrderDetailsDataCallback receiving the reply. setupFragments builds one or two pager pages from
 * the orderDetail field and picks the starting tab. The pay, cancel, order-again and comment
 * handlers all read orderDetail, so it must be set before they run. Arriving from the review flow
 * also empties the cart, clears stored last-order data and records analytics.
 */
package com.ralsario.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.ralsario.RalsarioApplication;
import com.ralsario.adapter.OrderDetailsFragmentPagerAdapter;
import com.ralsario.config.AnalyticsEvents;
import com.ralsario.config.PageCodes;
import com.ralsario.baseactivity.RalsaRioBaseFragmentActivity;
import com.ralsario.collect.Collect;
import com.ralsario.db.DaoManager;
import com.ralsario.fragment.OrderDetailsFragment;
import com.ralsario.fragment.OrderDetailsStausFragment;
import com.ralsario.models.CartInformation;
import com.ralsario.models.OrderDetail;
import com.ralsario.models.Profile;
import com.ralsario.models.ShoppingCart;
import com.ralsario.models.request.DoCancelOrderRequest;
import com.ralsario.models.request.body.DoCancelOrderRequestBody;
import com.ralsario.models.response.DoCancelOrderResponse;
import com.ralsario.models.response.GetAdvertiseListResp;
import com.ralsario.models.response.GetOrderDetailsResp;
import com.ralsario.models.response.GetProfileResp;
import com.ralsario.models.utils.CartUtil;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.NetworkRequests;
import com.ralsario.request.AdvertiseListRequest;
import com.ralsario.request.OrderDetailApi;
import com.ralsario.request.ProfileApi;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.AppUtils;
import com.ralsario.util.ChatHelper;
import com.ralsario.util.DeviceInfo;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.DisplayUtils;
import com.ralsario.util.FormatUtil;
import com.ralsario.util.KeyboardUtils;
import com.ralsario.util.LocationHelper;
import com.ralsario.util.NetworkManager;
import com.ralsario.util.ToastUtil;
import com.ralsario.widget.RequestLoading;
import com.ralsario.widget.TranslationLinearLayout;
import com.daojiagyttddrdesjgyh.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.Config;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderDetailsNewActivity extends RalsaRioBaseFragmentActivity implements View.OnClickListener {

    /**
     * Bundle key under which the OrderDetail is handed to each pager fragment.
     */
    public static final String ORDER_DETAIL_KEY = "orderdetail";
    /**
     * Only read in this class: by the back button and by setupFragments, where it suppresses the
     * tab hint.
     */
    public boolean isFromCart;
    /**
     * Wraps mLoadingLayout. It is created in onCreate before anything uses it.
     */
    RequestLoading requestLoading;
    private boolean isShowOrderStatus;// 是否显示订单状态
    private boolean isReviewToDetail; // 是否从评价过来
    /**
     * Both fragments stay null until setupFragments first runs. loadData checks for that to decide
     * whether to show the loading state, so later reloads keep the old pages on screen.
     */
    OrderDetailsFragment orderDetailsFragment;
    OrderDetailsStausFragment orderStatusFragment;
    private OrderDetailsFragmentPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments;
    @Bind(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    @Bind(R.id.mviewpager)
    ViewPager mViewPager;


    @Bind(R.id.ll_tablayout)
    TranslationLinearLayout mOrderTablayoutLL;
    @Bind(R.id.tv_order_success_label)
    TextView mOrderTopTip;
    @Bind(R.id.img_back)
    ImageView mBackImageView;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.tv_service)
    TextView mTvService;
    @Bind(R.id.tv_order_again)
    TextView mOrderAgain;
    @Bind(R.id.tv_order_to_comment)
    TextView mOrderComment;
    @Bind(R.id.show_order_again_layout)
    LinearLayout mShowOrderAgainLayout;
    @Bind(R.id.loading_layout)
    RelativeLayout mLoadingLayout;
    @Bind(R.id.show_not_pay_btn)
    LinearLayout mShowNotPayBtn;
    @Bind(R.id.tv_cancle)
    TextView mCancleOrder;
    @Bind(R.id.tv_topay)
    TextView mToPay;


    /*订单详情*/
    private String cartId;
    /**
     * The order being shown. It is read by setupFragments and the button handlers, and
     * startOrderAgain replaces it.
     */
    OrderDetail orderDetail;
    /**
     * From the "payId" extra. It is used only as the last field of the f-31 analytics event.
     */
    private String payId;
    boolean hasPendingPayment;
    String pendingToken;
    /**
     * From the "push" extra, default 0. It is passed to the status fragment only.
     */
    private int pushType;


    /**
     * Set to this in onCreate, so it is null before then.
     */
    Context context;

    /**
     * Dialog whose content is the number; the same text is also handed to PhoneCallDialogListener.
     */
    final void showPrompt(String title, String msg) {
        DialogHelper.showCannotCancelDialog(OrderDetailsNewActivity.this, title, msg,
                new PhoneCallDialogListener(OrderDetailsNewActivity.this, msg));
    }

    /**
     * Builds the f-69 info list in this order: device id, app version, pageCode10, cart id,
     * mobile. It records the list together with the GPS longitude and latitude.
     */
    private void recordConversionEvent(OrderDetail searchOrderDetail) {
        List<String> info = new ArrayList<String>();
        info.add(DeviceInfo.getDeviceId(RalsarioApplication.getInstance()));
        info.add(AppUtils.getAppVersionInfo());
        info.add(PageCodes.pageCode10);
        info.add("" + searchOrderDetail.CartID);
        info.add(AppUtils.getProfile().PersonalInformation.Mobile);
        String x = LocationHelper.getGpsCoordinate("gpsLongitude");
        String y = LocationHelper.getGpsCoordinate("gpsLatitude");

        Collect.sharedInstance().recordEvent("f-69", x, y,
                info);
    }

    /**
     * Records f-68 for every cancel tap, with an empty mobile when there is no profile or personal
     * information.
     */
    private void confirmCancelOrder(OrderDetail orderDetail) {
        Profile profile = AppUtils.getProfile();
        List<String> info = new ArrayList<String>();
        info.add(DeviceInfo.getDeviceId(context));
        info.add(AppUtils.getAppVersionInfo());
        info.add(PageCodes.pageCode9);
        info.add(orderDetail.SerialNo);
        info.add((profile != null && profile.PersonalInformation != null) ? profile.PersonalInformation.Mobile : "");
        String x = LocationHelper.getGpsCoordinate("gpsLongitude");
        String y = LocationHelper.getGpsCoordinate("gpsLatitude");
        Collect.sharedInstance().recordEvent("f-68", x, y,
                info);
        // Only PaymentStatus 1 opens the confirm dialog. With any other status the tap only logs
        // the event. The listener decides whether to go on to doCancelOrder.
        if (orderDetail.PaymentStatus == 1) {
            DialogHelper.showConfirmDialog(this,
                    context.getResources().getString(R.string.cancel_order_prompt),
                    context.getResources().getString(R.string.label_cancel),
                    context.getResources().getString(R.string.no_cancel),
                    new CancelOrderConfirmListener(this, orderDetail));
        }
    }

    /**
     * Sends one DoCancelOrder command for the order's SerialNo and lets CancelOrderCallback handle
     * the reply.
     */
    void doCancelOrder(final OrderDetail orderDetail) {

        // The loading dialog is kept in the shared static Config.dialog so that code elsewhere,
        // and the catch below, can dismiss it.
        Config.dialog = DialogHelper.showLoadingDialog(this,
                context.getResources().getString(R.string.submiting));

        List<Object> cmdList = new ArrayList<Object>();

        DoCancelOrderRequest orderRequest = new DoCancelOrderRequest();
        orderRequest.Command = "DoCancelOrder";
        DoCancelOrderRequestBody reqBody = new DoCancelOrderRequestBody();
        // The city comes from the current landmark, not from the order's own CityID.
        reqBody.CityID = "" + LocationHelper.getCurrentLandmark().CityID;
        reqBody.SerialNo = orderDetail.SerialNo;
        reqBody.PhoneType = 1;
        orderRequest.Body = reqBody;
        cmdList.add(orderRequest);
        // fastjson serializes the list into a one-element JSON array.
        String req = JSON.toJSONString(cmdList);

        // One response class per command, in the same order as cmdList.
        @SuppressWarnings("rawtypes")
        Class[] responseClasses = {DoCancelOrderResponse.class};
        try {
            NetworkRequests.postRequest(this, req, new CancelOrderCallback(OrderDetailsNewActivity.this),
                    responseClasses);
        } catch (AuthFailureError authFailureError) {
            authFailureError.printStackTrace();
            // When posting fails with AuthFailureError, the loading dialog is closed here so it
            // does not stay on screen.
            DialogHelper.dismissDialog(Config.dialog);
        }
    }

    /**
     * Rebuilds the pages from the current orderDetail. It is not private, so helper listeners can
     * call it.
     */
    final void reloadPages() {
        setupFragments();
    }

    /**
     * The activity is the one click handler for all six buttons. Reload and tab selection go to
     * helper objects that hold a reference to this activity.
     */
    private void initListeners() {
        mOrderAgain.setOnClickListener(this);
        mCancleOrder.setOnClickListener(this);
        mToPay.setOnClickListener(this);
        mBackImageView.setOnClickListener(this);
        mTvService.setOnClickListener(this);
        mOrderComment.setOnClickListener(this);
        requestLoading.setReLoading(new OrderDetailsReloadListener(OrderDetailsNewActivity.this));
        mTabLayout.setOnTabSelectListener(new OrderTabSelectListener(OrderDetailsNewActivity.this));

    }

    /**
     * Chooses the pages from PaymentStatus and Status. If PaymentStatus is 1, 2 or 4 and Status is
     * not 5, only the details page is shown and the tab bar is hidden. Every other combination
     * gives two pages, status first. For example, PaymentStatus 1 with Status 3 gives one page,
     * and PaymentStatus 3 gives two.
     */
    private void setupFragments() {
        FragmentManager fm = getSupportFragmentManager();
        fragments = new ArrayList<>();
        String[] tabs;
        if (orderDetail.PaymentStatus == 1
                || orderDetail.PaymentStatus == 2
                || orderDetail.PaymentStatus == 4) {
            if (orderDetail.Status == 5) {
                tabs = new String[]{"订单状态", "订单详情"};
                orderDetailsFragment = OrderDetailsFragment.newInstance();
                orderStatusFragment = OrderDetailsStausFragment.newInstance();
                fragments.add(orderStatusFragment);
                fragments.add(orderDetailsFragment);
                Bundle bundle = new Bundle();
                bundle.putSerializable(ORDER_DETAIL_KEY, orderDetail);
                bundle.putInt("push", pushType);
                // Only the status fragment receives the push type. The details fragment gets only
                // the order.
                orderStatusFragment.setArguments(bundle);

                Bundle bundle2 = new Bundle();
                bundle2.putSerializable(ORDER_DETAIL_KEY, orderDetail);

                orderDetailsFragment.setArguments(bundle2);
            } else {
                mTabLayout.setVisibility(View.GONE);
                tabs = new String[]{"订单详情"};
                orderDetailsFragment = OrderDetailsFragment.newInstance();
                fragments.add(orderDetailsFragment);
                Bundle bundle = new Bundle();
                bundle.putSerializable(ORDER_DETAIL_KEY, orderDetail);
                orderDetailsFragment.setArguments(bundle);
            }
        } else {
            tabs = new String[]{"订单状态", "订单详情"};
            orderDetailsFragment = OrderDetailsFragment.newInstance();
            orderStatusFragment = OrderDetailsStausFragment.newInstance();
            fragments.add(orderStatusFragment);
            fragments.add(orderDetailsFragment);
            Bundle bundle = new Bundle();
            bundle.putSerializable(ORDER_DETAIL_KEY, orderDetail);
            bundle.putInt("push", pushType);
            orderStatusFragment.setArguments(bundle);

            Bundle bundle2 = new Bundle();
            bundle2.putSerializable(ORDER_DETAIL_KEY, orderDetail);
            orderDetailsFragment.setArguments(bundle2);
        }

        // A new adapter and new fragments are made on every call, so a reload replaces all pages.
        pagerAdapter = new OrderDetailsFragmentPagerAdapter(fm, this, fragments, tabs);
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setViewPager(mViewPager);
        // tab判断是否显示状态, 如果只有详情剔除状态。
        if (isShowOrderStatus) {
            mTabLayout.setCurrentTab(0);
        } else if (fragments.size() == 2) {
            mTabLayout.setCurrentTab(1);
        } else {
            mTabLayout.setCurrentTab(0);
        }

        // The hint animation runs only when arriving from review, not from the cart, and Status is
        // not 5. The current cart's restaurant, items, area and city are then reset.
        if (isReviewToDetail) {
            if (!isFromCart && orderDetail.Status != 5) {
                showTabLayoutHint();
            }
            ShoppingCart shoppingCart = RalsaRioSession.getInstance().getCurrentCart();
            if (shoppingCart != null) {
                shoppingCart.cartRestaurant.empty();
                shoppingCart.shoppingCartInfo.empty();
                shoppingCart.AreaID = 0;
                shoppingCart.cityID = 0;
            }
        }
    }

    /**
     * 订单未支付(去支付)
     */
    private void goToPay() {
        // Stores the conversion source in the session. handleIntentExtras later reports it to
        // MobclickAgent.
        RalsaRioSession.getInstance().OrderConversion_Type = "FromUnPay";
        recordConversionEvent(orderDetail);
        CartInformation cartInfo = new CartInformation();
        cartInfo.setRestaurantName(orderDetail.RestaurantName);
        cartInfo.setSerialNo(orderDetail.SerialNo);
        cartInfo.setAddress(orderDetail.Address);
        // The amount to pay is ActualReceipt plus DeliveryCost.
        cartInfo.setSubTotal(orderDetail.ActualReceipt + orderDetail.DeliveryCost);
        cartInfo.setRestaurantID(String.valueOf(orderDetail.RestaurantID));
        Intent intent2;
        intent2 = new Intent(OrderDetailsNewActivity.this, SelectPayMethodActivity.class);
        intent2.putExtra("CartInfo", cartInfo);
        // SelectPayMethodActivity receives the order's CartID as well as the CartInformation.
        intent2.putExtra("cartID", orderDetail.CartID);
        startActivity(intent2);
    }

    /**
     * Boolean extras default to false and push defaults to 0. payId and cartId are null when they
     * are absent.
     */
    final void handleIntentExtras() {
        // 处理intent传递过来的参数
        isShowOrderStatus = getIntent().getBooleanExtra("isShowOrderStatus", false);
        isReviewToDetail = getIntent().getBooleanExtra("reviewOrderToOrderDetail", false);
        payId = getIntent().getStringExtra("payId");
        cartId = getIntent().getStringExtra("cartID");


        pushType = getIntent().getIntExtra("push", 0);
        // cartId must be read before this call, because buildRequestJson uses it to decide which
        // requests to include.
        loadData();

        if (isReviewToDetail) {
            // Review arrival shows a close icon instead of back, counts the order for today and
            // clears the selection state.
            mBackImageView.setImageResource(R.drawable.close);
            AppUtils.incrementTodayOrder();

            AppUtils.clearSelectionState();
        }
        if (isReviewToDetail) {
            // Empties the cart, clears the last-order prefs and deletes both last-order DAO tables
            // before recording the event.
            new CartUtil(RalsaRioSession.getInstance().getCurrentCart()).empty();
            AppPrefs.setPrefString("lastResOrderFoodSize", "");
            DaoManager.getInstance().getLastResOrderFoodItemsDao().deleteAll();
            DaoManager.getInstance().getLastResWaterItemsDao().deleteAll();
            /*compute some attr for maintain*/
            Profile profile = AppUtils.getProfile();

            // Field order for f-31: device id, version, pageCode18, mobile or empty, then
            // restaurant name, area id and restaurant id if orderDetail is set, then the session's
            // CartID or empty, then payId. That makes 6 entries without an order and 9 with one.
            List<String> info = new ArrayList<String>();
            info.add(DeviceInfo.getDeviceId(this));
            info.add(AppUtils.getAppVersionInfo());
            info.add(PageCodes.pageCode18);
            info.add((profile != null && profile.PersonalInformation != null && profile.PersonalInformation.Mobile != null) ? profile.PersonalInformation.Mobile : "");

            if (orderDetail != null) {
                info.add(orderDetail == null ? "" : orderDetail.RestaurantName);
                info.add(orderDetail == null ? "" : orderDetail.AreaID + "");
                info.add(orderDetail == null ? "" : orderDetail.RestaurantID + "");
            }
            info.add(RalsaRioSession.getInstance().orderResp == null ? "" : RalsaRioSession.getInstance().orderResp.CartID);
            info.add(payId);

            String x = LocationHelper.getGpsCoordinate("gpsLongitude");
            String y = LocationHelper.getGpsCoordinate("gpsLatitude");
            Collect.sharedInstance().recordEvent("f-31", x, y,
                    info);
            // Reports whichever OrderConversion_Type the session holds at this point.
            MobclickAgent.onEvent(RalsarioApplication.getInstance(), "OrderConversion",
                    RalsaRioSession.getInstance().OrderConversion_Type);
        }
    }

    private void orderAgain() {
        RalsaRioSession.getInstance().OrderConversion_Type = "FromOneMore";
        // Falls back to the single AreaID when ApplyArea is empty. For example, an empty ApplyArea
        // with AreaID 12 gives "12".
        String applyArea = TextUtils.isEmpty(orderDetail.ApplyArea) ? (orderDetail.AreaID + "") : orderDetail.ApplyArea;
        // When parseCsvMatch returns 0 for the saved address's AreaId, a wrong-area dialog is
        // shown and its listener decides what follows. Any other result opens the ordering page
        // straight away.
        if (FormatUtil.parseCsvMatch(applyArea,
                AppPrefs.getAddressItem().AreaId + "") == 0) {
            DialogHelper.showConfirmDialog(this,
                    context.getResources().getString(R.string.wrong_area),
                    context.getResources().getString(R.string.cancel),
                    context.getResources().getString(R.string.label_continue),
                    new OrderDetailsConfirmListener(this));
        } else {
            startOrderAgain(orderDetail);
        }
    }
    /**
     * Calls startMoveAnim with 0 and -41 dp converted to pixels. TabLayoutAnimRunnable is posted
     * to run 5000 ms later.
     */
    private void showTabLayoutHint() {
        mOrderTablayoutLL.startMoveAnim(0, -DisplayUtils.dpToPx(41.0F), 1000);
        mOrderTablayoutLL.postDelayed(new TabLayoutAnimRunnable(OrderDetailsNewActivity.this), 5000);
    }
    /**
     * Moves the bar like showTabLayoutHint but posts no follow-up. It sets a fixed tip saying
     * payment must come within 5 minutes of submitting or the order is cancelled.
     */
    final void showPayCountdownTip() {
        mOrderTablayoutLL.startMoveAnim(0, -DisplayUtils.dpToPx(41.0F), 1000);
        mOrderTopTip.setText("请在提交订单5分钟后支付，超时自动取消");
    }

    /*BaseActivity override*/

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_details_new;
    }


    /*Load data*/
    public void loadData() {
        // 如果fragment都为空，则显示加载
        if (orderDetailsFragment == null && orderStatusFragment == null) {
            requestLoading.statusToInLoading();
        }
        List<String> cmdList = new ArrayList<String>();
        cmdList.add("GetAdvertiseList");
        cmdList.add("GetOrderDetails");
        cmdList.add("GetProfile");
        String req = buildRequestJson(cmdList);
        Class[] responseClasses = {GetAdvertiseListResp.class, GetOrderDetailsResp.class,
                GetProfileResp.class,};
        try {
            NetworkRequests.postRequest(this, req, new OrderDetailsDataCallback(this),
                    responseClasses);
        } catch (AuthFailureError authFailureError) {
            // On AuthFailureError the loading view switches to its no-network state, which is the
            // only failure path handled here.
            authFailureError.printStackTrace();
            requestLoading.statusToNoNetwork(true);
        }

    }

    /**
     * Adds exactly one element per command, so the array stays aligned with the response classes.
     * With no cartId, the ad and order-detail slots become empty objects. For example, a null
     * cartId gives [{}, {}, profileRequest]. Building the ad request also sets the session's
     * advertiseCatagory to "4".
     */
    public String buildRequestJson(List<String> cmdList) {
        JSONArray jsonArray = new JSONArray();
        JSONObject item;
        for (String cmd : cmdList) {
            item = new JSONObject();
            if (TextUtils.equals(cmd, "GetAdvertiseList")) {
                if (!TextUtils.isEmpty(cartId)) {
                    RalsaRioSession.getInstance().advertiseCatagory = "4";
                    AdvertiseListRequest advertiseList = new AdvertiseListRequest();
                    item = advertiseList.buildAdvertiseListRequest(RalsaRioSession.getInstance().advertiseCatagory);
                }
            } else if (TextUtils.equals(cmd, "GetOrderDetails")) {
                OrderDetailApi orderDetailApi = new OrderDetailApi();

                if (!TextUtils.isEmpty(cartId)) {

                    item = orderDetailApi.createOrderDetailRequest(cartId);
                }
            } else if (TextUtils.equals(cmd, "GetProfile")) {
                ProfileApi profileApi = new ProfileApi();
                item = profileApi.createProfileRequest();
            }
            jsonArray.put(item);
        }
        return jsonArray.toString();
    }

    /**
     * Lets other classes ask whether the screen was opened from the review flow.
     */
    public boolean isFromReview() {
        return isReviewToDetail;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Public so that a dialog listener can call it. Without a network it only shows a toast and
     * leaves orderDetail unchanged.
     */
    public void startOrderAgain(OrderDetail orderDetail) {
        if (!NetworkManager.isNetworkAvailable()) {
            ToastUtil
                    .showToast(context, context.getResources().getString(R.string.prompt_error_network));
        } else {
            this.orderDetail = orderDetail;
            openOrderAgainPage(true);
        }
    }

    /**
     * A web page opens when LinkEnable is "1" and LinkUrl is not empty. Otherwise FoodNew opens,
     * and needOrderDetailsInfo decides whether the order is attached. The restaurant, area, city
     * and from-cart extras are added in both cases. The static AnalyticsEvents.emptyValue is set
     * first.
     */
    public void openOrderAgainPage(boolean needOrderDetailsInfo) {
        AnalyticsEvents.emptyValue = "onemore";
        Intent intent = null;
        if ("1".equals(orderDetail.LinkEnable) && !TextUtils.isEmpty(orderDetail.LinkUrl)) {
            intent = new Intent(context, RalsaRioWebActivity.class);
            intent.putExtra("isHiddenShare", true);
            intent.putExtra("url", orderDetail.LinkUrl);
        } else {
            intent = new Intent(context, FoodNew.class);
            if (needOrderDetailsInfo) {
                intent.putExtra("order_again", true);
                intent.putExtra("order_detail", orderDetail);
            }
        }
        intent.putExtra("restaurantName", orderDetail.RestaurantName);
        intent.putExtra("restaurantID", orderDetail.RestaurantID);
        intent.putExtra("AreaID", orderDetail.AreaID);
        intent.putExtra("CityID", orderDetail.CityID);
        intent.putExtra("order_from_cart", true);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.img_back:
                // A "toCart" local broadcast is sent when arriving from review or from the cart.
                // The bottom-out transition is used only for review.
                if (isReviewToDetail || isFromCart) {
                    intent = new Intent();
                    intent.setAction("toCart");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                }
                finish();
                if (isReviewToDetail) {
                    overridePendingTransition(R.anim.anim_normal, R.anim.anim_bottom_out);
                }
                break;
            case R.id.tv_order_again:
                orderAgain();
                break;
            case R.id.tv_order_to_comment:
                // Commenting is offered only when Status is 8 or 15 and IsComments is 0. Otherwise
                // the tap does nothing. The result comes back under request code 3 because context
                // is this activity.
                if ((orderDetail.Status == 8 || orderDetail.Status == 15) && orderDetail.IsComments == 0) {
                    List<String> info = new ArrayList<String>();
                    info.add(DeviceInfo.getDeviceId(RalsarioApplication.getInstance()));
                    info.add(com.ralsario.util.AppUtils.getAppVersionInfo());
                    info.add(PageCodes.pageCode9);
                    info.add(!TextUtils.isEmpty(com.ralsario.util.AppUtils.getProfile().PersonalInformation.Mobile) ? com.ralsario.util.AppUtils.getProfile().PersonalInformation.Mobile : "");
                    info.add(orderDetail == null ? "" : (orderDetail.CartID + ""));
                    String x = LocationHelper.getGpsCoordinate("gpsLongitude");
                    String y = LocationHelper.getGpsCoordinate("gpsLatitude");
                    Collect.sharedInstance().recordEvent("f-37", x, y, info);
                    MobclickAgent.onEvent(RalsarioApplication.getInstance(),
                            "Click_CommentButton");
                    intent = new Intent(context, OrderComments.class);
                    intent.putExtra("cartID", orderDetail.CartID);
                    intent.putExtra("restaurantID", orderDetail.RestaurantID);
                    intent.putExtra("restaurantName", orderDetail.RestaurantName);
                    ((Activity) context).startActivityForResult(intent, 3);
                }
                break;
            case R.id.tv_cancle:
                confirmCancelOrder(orderDetail);
                break;
            case R.id.tv_topay:

                goToPay();
                break;
            case R.id.tv_service:
                MobclickAgent.onEvent(RalsarioApplication.getInstance(),
                        "Click_OrderDetailOnlineService");

                // Opening online service is left to OnlineServiceDialogListener once the user
                // confirms.
                DialogHelper.showConfirmDialog(this,
                        getResources().getString(R.string.is_into_customer_service),
                        getResources().getString(R.string.label_sure),
                        getResources().getString(R.string.title_cancel), new OnlineServiceDialogListener(OrderDetailsNewActivity.this));
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Any back event except ACTION_UP finishes the screen, and the event is still passed on to
        // super. Unlike the back button, this path broadcasts "toCart" only for review arrivals,
        // not for isFromCart.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() != KeyEvent.ACTION_UP) {
            if (isReviewToDetail) {
                Intent intent = new Intent();
                intent.setAction("toCart");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
            finish();
        }
        return super.dispatchKeyEvent(event);
    }

     /*life cycle*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views must already be bound here, because mLoadingLayout is read next.
        // requestLoading must exist before initListeners and handleIntentExtras, since both use
        // it.
        super.onCreate(savedInstanceState);
        context = this;
        requestLoading = new RequestLoading(this, mLoadingLayout);
        initListeners();
        handleIntentExtras();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OrderDetail");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen comes forward, the keyboard is hidden and ChatHelper's logout2
        // runs. The page timing opened here is closed under the same "OrderDetail" name in
        // onPause.
        KeyboardUtils.hideKeyboard(OrderDetailsNewActivity.this);
        ChatHelper.getInstance(this).logout2();
        MobclickAgent.onPageStart("OrderDetail");
        MobclickAgent.onResume(this);
    }
}
