/*
 * Shows the user's today and history orders in a pull-to-refresh list and lets them reorder or
 * delete entries. onCreate prepares fields, views and listeners, then loadOrders posts the
 * GetTodayOrderList and GetHistoryOrderList commands together and hands both parsed responses to
 * CartOrderCallback. updateList then either shows the empty prompt or fills the adapter from
 * historyOrders and cartOrders. Reordering stores the chosen order in selectedOrder before
 * requestOrderDetail fetches its details, and openRestaurant reads selectedOrder and orderDetail
 * to build the next intent. onResume reloads at most about once a minute unless the session's
 * isFreshCart flag forces a reload.
 */
package com.ralsario.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.ralsario.adapter.CartOrderListAdapter;
import com.ralsario.config.AnalyticsEvents;
import com.ralsario.AppConfig;
import com.ralsario.config.PageCodes;
import com.ralsario.baseactivity.RalsaRioBaseActivity;
import com.ralsario.collect.Collect;
import com.ralsario.listener.ViewPositionCallback;
import com.ralsario.models.OrderBean;
import com.ralsario.models.OrderDetail;
import com.ralsario.models.Profile;
import com.ralsario.models.request.GetHistoryOrderListRequest;
import com.ralsario.models.request.GetTodayOrderListRequest;
import com.ralsario.models.request.body.GetHistoryOrderListRequestBody;
import com.ralsario.models.request.body.GetTodayOrderListRequestBody;
import com.ralsario.models.response.DeleteHistoryOrderResp;
import com.ralsario.models.response.GetHistoryOrderListResponse;
import com.ralsario.models.response.GetOrderDetailsResp;
import com.ralsario.models.response.GetTodayOrderListResponse;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.NetworkRequests;
import com.ralsario.request.DeleteHistoryOrderRequest;
import com.ralsario.request.OrderDetailApi;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DateUtil;
import com.ralsario.util.DeviceInfo;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.LocationHelper;
import com.ralsario.util.NetworkManager;
import com.ralsario.util.ToastUtil;
import com.ralsario.widget.RequestLoading;
import com.ralsario.widget.loadingdialog.SpotsDialog;
import com.ralsario.widget.pullrefreshlayout.CanRefreshLayout;
import com.daojiagyttddrdesjgyh.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Cart extends RalsaRioBaseActivity implements View.OnClickListener, ViewPositionCallback,
        CanRefreshLayout.OnRefreshListener {

    @Bind(R.id.can_content_view)
    RecyclerView recycler_view;

    @Bind(R.id.refresh)
    CanRefreshLayout refresh;


    @Bind(R.id.prompt)
    LinearLayout promptLayout;


    @Bind(R.id.left_button)
    ImageView leftButton;

    @Bind(R.id.title)
    TextView navigationBarTitle;

    @Bind(R.id.right_button)
    ImageView rightButton;

    @Bind(R.id.loading_layout)
    RelativeLayout loading_layout;

    @Bind(R.id.go_shopping)
    Button go_shopping;

    public String notEvaluateCopywriter;

    @Bind(R.id.tv_no_evaluate)
    TextView tv_no_evaluate;

    /**
     * Set by onActivityResult, or by an onResume that skips reloading. updateList reuses the
     * existing adapter, and then clears this flag, only while it is true.
     */
    private boolean needsRefresh;

    /**
     * 上一次刷新的时间
     */
    private long lastRefreshTime;

    /**
     * Holds the service phone number, captured at creation and re-read on each reload from
     * onResume; updateList passes it to the adapter as the cart source.
     */
    private String cartKey;

    public int noEvaluateCount;

    ArrayList<OrderBean> todayOrders;

    ArrayList<OrderBean> historyOrders;

    ArrayList<OrderBean> cartOrders;

    /**
     * 界面交互Listener
     */
    private ViewPositionCallback listener;

    /**
     * 加载View/网络加载错误View
     */
    RequestLoading requestLoading;

    SpotsDialog loadingDialog;

    /**
     * 重新订一份的订单数据
     */
    OrderBean selectedOrder;

    OrderDetail orderDetail;

    CartOrderListAdapter orderAdapter;

    CartHandler handler;

    /**
     * 拨打电话的对话框是否显示
     */
    boolean callDialogShowing;

    public void setCallDialogShowing(boolean showing) {
        callDialogShowing = showing;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frame_cart;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFields();
        initViews();
        bindListeners();
        if (!TextUtils.isEmpty("" + LocationHelper.getCurrentLandmark().CityID)) {
            loading_layout.setVisibility(View.VISIBLE);
            loadOrders(false);
        }
    }

    private void initFields() {
        handler = new CartHandler(this);
        listener = this;
        todayOrders = new ArrayList<>();
        historyOrders = new ArrayList<>();
        cartOrders = new ArrayList<>();
        // Starting the clock at creation means an onResume within the first minute does not
        // trigger a second load through shouldRefresh.
        lastRefreshTime = System.currentTimeMillis();
        cartKey = AppUtils.getServicePhone();
    }

    private void initViews() {
        rightButton.setVisibility(View.GONE);
        leftButton.setVisibility(View.GONE);
        // Wraps loading_layout so the load status can switch between the loading and error views;
        // CartReloadListener receives its reload requests.
        requestLoading = new RequestLoading(this, loading_layout);
        requestLoading.setReLoading(new CartReloadListener(this));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(linearLayoutManager);

        navigationBarTitle.setText(R.string.label_cart_mtitle);
        // Clears any compound drawables on the shared title view, leaving plain text.
        navigationBarTitle.setCompoundDrawables(null, null, null, null);
    }

    private void bindListeners() {
        go_shopping.setOnClickListener(this);
        refresh.setOnRefreshListener(this);
    }

    /**
     * 根据上次刷新的时间(lastRefreshTime)和当前时间（currentTime）决定是否刷新,如果两个之间的差值不少于1分钟，刷新
     *
     * @return boolean 是否需要刷新
     */
    private boolean shouldRefresh() {
        boolean canRefresh = false;
        long currentTime = System.currentTimeMillis();
        // If the clock has not moved on or has gone backwards, the reference time is reset, so the
        // interval is not negative.
        if (currentTime - lastRefreshTime <= 0) {
            lastRefreshTime = System.currentTimeMillis();
        }
        // Counts whole minutes since the last refresh, truncated: 59,999 ms gives 0 and no
        // refresh, while 90,000 ms gives 1, which refreshes and restarts the clock.
        long minInterval = (currentTime - lastRefreshTime) / 1000 / 60;
        if (minInterval >= 1) {
            lastRefreshTime = System.currentTimeMillis();
            canRefresh = true;
        }
        return canRefresh;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_shopping:
                // The go-shopping button only reports the click and sends a local broadcast inside
                // the app with action toRestaurant; the components registered for that action
                // decide what to show.
                recordGoShoppingEvent();
                Intent broadcastIntent = new Intent();
                broadcastIntent.setAction("toRestaurant");
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the onPageStart and onResume calls in onResume under the same page name, so
        // the analytics page session is closed whenever the screen leaves the foreground.
        com.umeng.analytics.MobclickAgent.onPageEnd("OrderList");
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    private void requestOrderDetail() {
        // Shows a loading dialog, then sends a one-element command array built from the selected
        // order's CartID; selectedOrder must be set first, as reorderOrder does.
        loadingDialog = DialogHelper.showLoadingDialog(this, getResources().getString(R.string.public_loading_msg_default));
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(new OrderDetailApi().createOrderDetailRequest(selectedOrder.CartID));
        try {
            NetworkRequests
                    .postObjectList(AppConfig.commonInterfaceUrl, this, jsonArray.toString(),
                            new CartResponseListener(this),
                            GetOrderDetailsResp.class);
        } catch (AuthFailureError e) {
            // Closes the dialog opened above, because the request failed before it could be
            // posted.
            DialogHelper.dismissDialog(loadingDialog);
            e.printStackTrace();
        }
    }

    private int parseResponses(JSONArray jsonArray) {
        int status = 130;
        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
            try {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                String command = jsonObject.optString("Command");
                String body = jsonObject.optString("Body");
                JSONObject bodyObject = new JSONObject(body);
                status = bodyObject.optInt("Status");
                if (status == 0) {
                    switch (command) {
                        case "GetOrderDetailsResp":
                            OrderDetailApi orderDetailApi = new OrderDetailApi();
                            orderDetail = orderDetailApi.parseOrderDetail(body);
                            break;
                        default:
                            break;
                    }
                } else {
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return status;
    }

    /**
     * 更新UI
     */
    final void updateList() {
        // Emptiness is judged from todayOrders alone, while the adapter is fed historyOrders and
        // cartOrders.
        if (todayOrders.size() == 0) {
            promptLayout.setVisibility(View.VISIBLE);
            refresh.setVisibility(View.GONE);
        } else {
            refresh.setVisibility(View.VISIBLE);
            promptLayout.setVisibility(View.GONE);
            // An existing adapter is kept only when a refresh was requested. In every other case a
            // new adapter is created over the same lists, attached to the RecyclerView and given
            // the position listener.
            if (null != orderAdapter && needsRefresh) {
                orderAdapter.setCartSource(cartKey);
                orderAdapter.notifyDataSetChanged();
                needsRefresh = false;
            } else {
                orderAdapter = new CartOrderListAdapter(this, this, historyOrders, cartOrders);
                orderAdapter.setCartSource(cartKey);
                recycler_view.setAdapter(orderAdapter);
                orderAdapter.setListener(listener);
            }
            refresh.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Compares the stored day of the account's last comment with today, both in yyyy-MM-dd form.
     * One or more days apart shows the hint; the same day hides it and returns false. With no
     * stored value, or one that cannot be parsed, the visibility is left as it was and true is
     * returned.
     */
    final boolean updateNoEvaluateHint() {
        boolean hintShown = true;
        String lastCommentTime = AppPrefs.getNotEvaluationInfo(AppUtils.getAccount());
        if (!TextUtils.isEmpty(lastCommentTime)) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date(System.currentTimeMillis());
            try {
                if (DateUtil.daysBetweenStrings(lastCommentTime, formatter.format(date)) >= 1) {
                    tv_no_evaluate.setVisibility(View.VISIBLE);
                } else {
                    tv_no_evaluate.setVisibility(View.GONE);
                    hintShown = false;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return hintShown;
    }

    /**
     * 展示Loading
     */
    public void showLoading() {
        // Hides the list behind the loading view and reloads; false keeps the loading state
        // visible during the request.
        loading_layout.setVisibility(View.VISIBLE);
        refresh.setVisibility(View.GONE);
        loadOrders(false);
    }

    @Override
    public void onViewPosition(View v, int position) {
        // Asks for confirmation before deleting; the tapped position is carried by
        // CartItemDeleteListener.
        DialogHelper.showConfirmDialogCancelable(this, getResources().getString(R.string.delete_order_str),
                getResources().getString(R.string.confirm), getResources().getString(R.string.cancel), new CartItemDeleteListener(this, position), true);
    }

    /**
     * 按逗号分隔的CartID筛选订单
     */
    ArrayList<OrderBean> filterOrdersByCartIds(String cartIds, ArrayList<OrderBean> orders) {
        // Results follow the order of the ids, not of orders, and an order is added once per
        // matching id. For example, ids "7,3" over orders with CartIDs 3 and 7 give the 7 order,
        // then the 3 order. cartIds must not be null.
        String[] ids = cartIds.split(",");
        ArrayList<OrderBean> result = new ArrayList<>();
        if (ids != null && ids.length != 0) {
            for (int i = 0; i < ids.length; i++) {
                for (OrderBean bean : orders) {
                    if (ids[i].equals(bean.CartID)) {
                        result.add(bean);
                    }
                }
            }
        }
        return result;
    }

    void deleteHistoryOrder(int getPosition) {
        // getPosition must be a valid index into cartOrders. The SerialNo of that order identifies
        // what to delete, and the same position goes to DeleteHistoryOrderCallback for handling
        // the reply.
        loadingDialog = DialogHelper.showLoadingDialog(this, getResources().getString(R.string.delete_loading_msg_default));
        try {
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(new DeleteHistoryOrderRequest().buildDeleteHistoryOrderRequest(cartOrders.get(getPosition).SerialNo));
            NetworkRequests.postObjectList(AppConfig.commonInterfaceUrl, this, jsonArray.toString(), new DeleteHistoryOrderCallback(this, getPosition), DeleteHistoryOrderResp.class);

        } catch (AuthFailureError authFailureError) {
            DialogHelper.dismissDialog(loadingDialog);
            authFailureError.printStackTrace();
        }
    }

    /**
     * 重新购买
     */
    public void reorderOrder(OrderBean bean) {
        // Without a network connection, only a toast is shown and nothing changes. Otherwise the
        // order is remembered for the detail request and for openRestaurant.
        if (!NetworkManager.isNetworkAvailable()) {
            ToastUtil.showToast(this, getResources().getString(R.string.prompt_error_network));
            return;
        } else {
            selectedOrder = bean;
            requestOrderDetail();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every pending message and callback, so the handler cannot act on this activity
        // after it is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed to the app's quit confirmation instead of closing
        // this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppUtils.confirmQuit((Context) this);
            return true;
        }
        else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 获取当天订单&历史订单数据
     *
     * @param isLoadMore 为true时不显示加载状态
     */
    public void loadOrders(boolean isLoadMore) {
        // isLoadMore is true when onRefresh calls this method, so a pull-to-refresh does not
        // switch the screen to the loading state.
        if (!isLoadMore) {
            requestLoading.statusToInLoading();
        }
        ArrayList<Object> parameterList = new ArrayList<>();
        GetTodayOrderListRequest todayOrderListRequest = new GetTodayOrderListRequest();
        todayOrderListRequest.Command = "GetTodayOrderList";
        GetTodayOrderListRequestBody getTodayOrderListRequestBody = new GetTodayOrderListRequestBody();
        getTodayOrderListRequestBody.CityID = "" + LocationHelper.getCurrentLandmark().CityID;
        getTodayOrderListRequestBody.PhoneType = 1;
        todayOrderListRequest.Body = getTodayOrderListRequestBody;
        GetHistoryOrderListRequest getHistoryOrderListRequest = new GetHistoryOrderListRequest();
        getHistoryOrderListRequest.Command = "GetHistoryOrderList";
        GetHistoryOrderListRequestBody getHistoryOrderListRequestBody = new GetHistoryOrderListRequestBody();
        getHistoryOrderListRequestBody.CityID = "" + LocationHelper.getCurrentLandmark().CityID;
        getHistoryOrderListRequestBody.PhoneType = 1;
        getHistoryOrderListRequest.Body = getHistoryOrderListRequestBody;
        // Both commands go in one request, which fastjson serializes as a JSON array. classArray
        // lists the response types in the same order: today first, then history.
        parameterList.add(todayOrderListRequest);
        parameterList.add(getHistoryOrderListRequest);
        String requestString = JSON.toJSONString(parameterList);
        Class[] classArray = new Class[]{GetTodayOrderListResponse.class, GetHistoryOrderListResponse.class};
        try {
            NetworkRequests.postObjectList(AppConfig.commonInterfaceUrl, this, requestString, new CartOrderCallback(this, isLoadMore), classArray);
        } catch (AuthFailureError authFailureError) {
            authFailureError.printStackTrace();
            // If the request cannot be posted, the screen switches straight to the no-network
            // view.
            requestLoading.statusToNoNetwork(true);
        }
    }

    public void openRestaurant(boolean isOrderAgain) {
        AnalyticsEvents.emptyValue = "onemore";
        DialogHelper.dismissDialog(loadingDialog);
        Intent intent;
        // An order with LinkEnable "1" and a non-empty LinkUrl opens in the web activity with
        // sharing hidden. Any other order goes to FoodNew, which gets the fetched orderDetail only
        // when isOrderAgain is true. selectedOrder must not be null.
        if ("1".equals(selectedOrder.LinkEnable) && !TextUtils.isEmpty(selectedOrder.LinkUrl)) {
            intent = new Intent(this, RalsaRioWebActivity.class);
            intent.putExtra("isHiddenShare", true);
            intent.putExtra("url", selectedOrder.LinkUrl);
        } else {
            intent = new Intent(this, FoodNew.class);
            if (isOrderAgain) {
                intent.putExtra("order_again", true);
                intent.putExtra("order_detail", orderDetail);
            }
        }
        // These extras are added for both target screens, and order_from_cart marks the start as
        // coming from this list.
        intent.putExtra("restaurantName", selectedOrder.RestaurantName);
        intent.putExtra("restaurantID", selectedOrder.RestaurantID);
        intent.putExtra("AreaID", selectedOrder.AreaID);
        intent.putExtra("CityID", selectedOrder.CityID);
        intent.putExtra("order_from_cart", true);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        loadOrders(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result from a started activity only marks the list for an in-place refresh
        // on the next updateList.
        if (resultCode == RESULT_OK) {
            needsRefresh = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onPageStart("OrderList");
        com.umeng.analytics.MobclickAgent.onResume(this);
        // A reorder that was interrupted by a login is resumed from the session. Both session
        // fields are cleared whether or not an order was waiting, so the reorder runs at most
        // once.
        if (RalsaRioSession.getInstance().isDoAgainToLogin) {
            if (RalsaRioSession.getInstance().DoAgainOrderBean != null) {
                reorderOrder(RalsaRioSession.getInstance().DoAgainOrderBean);
            }
            RalsaRioSession.getInstance().isDoAgainToLogin = false;
            RalsaRioSession.getInstance().DoAgainOrderBean = null;
        }
        // shouldRefresh is evaluated first on every resume, so its timestamp reset happens even
        // when isFreshCart alone forces the reload.
        if (shouldRefresh() || RalsaRioSession.getInstance().isFreshCart) {
            if (!TextUtils.isEmpty("" + LocationHelper.getCurrentLandmark().CityID)) {
                RalsaRioSession.getInstance().isFreshCart = false;
                // cartKey is re-read because the service phone may have changed while the screen
                // was away.
                cartKey = AppUtils.getServicePhone();
                refresh.setVisibility(View.GONE);
                loading_layout.setVisibility(View.VISIBLE);
                loadOrders(false);
            }
        } else {
            // Without a reload, the existing adapter is still marked for a data-set refresh on the
            // next updateList.
            needsRefresh = true;
        }
    }

    /**
     * 记录去逛逛点击统计
     */
    public void recordGoShoppingEvent() {
        Profile profile = AppUtils.getProfile();
        // The parameters are, in order, the device id, the app version, the page code and the
        // mobile number; the mobile number is an empty string when the profile, its
        // PersonalInformation or Mobile is null.
        List<String> event_params = new ArrayList<>();
        event_params.add(DeviceInfo.getDeviceId(getApplicationContext()));
        event_params.add(AppUtils.getAppVersionInfo());
        event_params.add(PageCodes.pageCode9);
        event_params.add(
                (profile != null && profile.PersonalInformation != null && profile.PersonalInformation.Mobile != null ?
                        profile.PersonalInformation.Mobile : ""
                )
        );
        // The event is sent with the current GPS longitude and latitude read from LocationHelper.
        Collect.sharedInstance().recordEvent("f-67",
                LocationHelper.getGpsCoordinate("gpsLongitude"),
                LocationHelper.getGpsCoordinate("gpsLatitude"), event_params);
    }

    /**
     * 滑动到顶部
     */
    public void scrollToTop() {
        // Jumps to the first row without animation.
        recycler_view.scrollToPosition(0);
    }
}
