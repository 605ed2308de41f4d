/*
 * Shows an order's status timeline in a pull-to-refresh list. initViews takes the OrderDetail from
 * the fragment arguments, and renderStatusItems rebuilds mStatusLayout: one inflated
 * cart_status_item row per payment entry, then one per order status entry. A delivering row may
 * request the delivery man's position. Tapping its map area requests the map through
 * DeliveryMapCallback, and these callbacks receive this fragment plus the row's views.
 * Pull-to-refresh sets refreshing and asks OrderDetailsNewActivity to load data again, after which
 * refreshStatusView can redraw from orderDetail.
 */
package com.ralsario.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.ralsario.RalsarioApplication;
import com.ralsario.activitys.OrderDetailsNewActivity;
import com.ralsario.AppConfig;
import com.ralsario.models.OrderDetail;
import com.ralsario.models.OrderPaymentStatus;
import com.ralsario.models.OrderStatus;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.NetworkRequests;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DebugLog;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.LocationHelper;
import com.ralsario.widget.loadingdialog.SpotsDialog;
import com.ralsario.widget.pullrefreshlayout.CanRefreshLayout;
import com.ralsario.widget.pullrefreshlayout.CanRefreshLayout.OnRefreshListener;
import com.daojiagyttddrdesjgyh.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情 - 订单状态
 */
public class OrderDetailsStausFragment extends BaseFragment implements
        View.OnClickListener, OnRefreshListener {
    //订单状态
    @Bind(R.id.can_content_view)
    LinearLayout mStatusLayout;
    // LayoutInflater
    private LayoutInflater inflater;

    // 下拉刷新
    @Bind(R.id.refresh)
    public CanRefreshLayout refresh;

    Context context;
    // Activity
    private OrderDetailsNewActivity activity;

    // 传来的参数
    // OrderDetail(订单内容)
    public OrderDetail orderDetail;

    /**
     * Copied from orderDetail.CartID in initArguments.
     */
    private String cartId;

    // 订单的推送类型
    private int pushType;

    // 配送中
    private String deliveringStatus = "7";
    // 完成
    private String finishStatus = "15";


    public static OrderDetailsStausFragment newInstance() {
        OrderDetailsStausFragment fg = new OrderDetailsStausFragment();
        return fg;

    }


    // 根据订单状态来设置icon
    @SuppressLint("WrongViewCast")
    private void setStatusIcon(ImageView imageView, int status, boolean isRefund) {
        // Without refund, statuses 0, 2, 5, 7, 12 and 15 each pick a drawable; for example, 7
        // gives order_status_delivery. Any other value leaves the image as the layout set it.
        if (!isRefund) {
            switch (status) {
                case 0:
                    imageView.setImageResource(R.drawable.order_status_place_order);
                    break;
                case 2:
                    imageView.setImageResource(R.drawable.order_status_cooking);
                    break;
                case 5:
                    imageView.setImageResource(R.drawable.order_cancel);
                    break;
                case 7:
                    imageView.setImageResource(R.drawable.order_status_delivery);
                    break;
                case 12:
                    imageView.setImageResource(R.drawable.order_status_receive);
                    break;
                case 15:
                    imageView.setImageResource(R.drawable.order_status_finish);
                    break;
                default:
                    break;
            }

        } else {
            // In refund mode only 5 and 6 have icons, and 5 gets the refunding icon here instead
            // of the cancelled icon used above.
            switch (status) {

                case 5:
                    imageView.setImageResource(R.drawable.order_refunding);
                    break;
                case 6:
                    imageView.setImageResource(R.drawable.order_refund_success);
                    break;

                default:
                    break;
            }
        }

    }

    //获取配送员位置
    private void loadDeliveryMan(final RelativeLayout mapLayout, final LinearLayout showMapTitleLayout, final ImageView showMapView, final ImageView manCoordLayout) {

        // Builds the same envelope as loadDeliveryCoord: Command, the session SequenceID and
        // CheckDigit, and a Body with CityID and SerialNo. Here the Command is always the
        // single-coordinate one.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("Command",
                    "GetDeliveryManCoord");
            jsonObject.put("SequenceID",
                    RalsaRioSession.getInstance().sequenceID);
            jsonObject.put("CheckDigit",
                    RalsaRioSession.getInstance().checkDigit);
            JSONObject body = new JSONObject();
            body.put("CityID", LocationHelper.getCurrentLandmark().CityID);
            body.put("SerialNo", orderDetail.SerialNo);
            jsonObject.put("Body", body);

            JSONArray array = new JSONArray();
            array.put(jsonObject);

            // The row's map views go to StoreLocationCallback, so the response can fill that
            // particular row.
            NetworkRequests.postJsonArray(AppConfig.commonInterfaceUrl,
                    OrderDetailsStausFragment.this, array.toString(),
                    new StoreLocationCallback(OrderDetailsStausFragment.this, mapLayout, showMapTitleLayout, showMapView, manCoordLayout));
        } catch (JSONException e) {
            // Failures are only printed, and the row keeps the map visibility that
            // renderStatusItems gave it.
            e.printStackTrace();
        } catch (AuthFailureError authFailureError) {
            authFailureError.printStackTrace();
        }
    }


    //加载地图
    private void loadDeliveryCoord(final OrderDetail odDetail) {
        try {
            // The dialog is shown before the request is built and is handed to DeliveryMapCallback
            // together with the order.
            SpotsDialog mDialog = DialogHelper.showLoadingDialog(getActivity(), "加载中...");
            JSONObject jsonObject = new JSONObject();
            // DeliveryManCoordStatus 1 asks for one position and 2 asks for a list; any other
            // value sends the envelope without a Command.
            if (odDetail.DeliveryManCoordStatus == 1) {
                jsonObject.put("Command",
                        "GetDeliveryManCoord");

            } else if (odDetail.DeliveryManCoordStatus == 2) {
                jsonObject.put("Command",
                        "GetDeliveryManCoordList");
            }
            // The session values are read at call time, so each request carries the current
            // SequenceID and CheckDigit.
            jsonObject.put("SequenceID",
                    RalsaRioSession.getInstance().sequenceID);
            jsonObject.put("CheckDigit",
                    RalsaRioSession.getInstance().checkDigit);

            JSONObject body = new JSONObject();
            body.put("CityID", LocationHelper.getCurrentLandmark().CityID);
            body.put("SerialNo", odDetail.SerialNo);
            jsonObject.put("Body", body);

            JSONArray array = new JSONArray();
            array.put(jsonObject);

            NetworkRequests.postJsonArray(AppConfig.commonInterfaceUrl,
                    OrderDetailsStausFragment.this, array.toString(),
                    new DeliveryMapCallback(OrderDetailsStausFragment.this, mDialog, odDetail));
        } catch (AuthFailureError e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 加载静态地图
    final void loadStaticMap(String locationCoord, final int width, final int height, final int zoom,
                             final RelativeLayout mapLayout, final LinearLayout showMapTitleLayout, final ImageView showMapView, final ImageView manCoordLayout) {

        // Builds the static map URL from its inputs. For example, center c, width 600, height 300
        // and zoom 15 give staticMapUrl + staticimage?center=c&width=600&height=300&zoom=15.
        // locationCoord is inserted as given, without encoding.
        String imgUrl = AppConfig.staticMapUrl + "staticimage?center="
                + locationCoord + "&width=" + width + "&height=" + height
                + "&zoom=" + zoom;
        DebugLog.log("当前的地图为：+++++++++" + imgUrl);
        // The signature is the app version name, so a cached map image is reused within one app
        // version and fetched again once the version name changes.
        Glide.with(RalsarioApplication.getInstance()).load(imgUrl)
                // 缓存原始资源和调整后的资源：
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                // 特性：自定义签名
                .signature(new StringSignature(AppUtils.getVersionName()))
                .into(new OrderImageTarget(
                        OrderDetailsStausFragment.this, showMapView, manCoordLayout));


    }


    // 为RefreshLayout设置刷新动作
    private void setupRefresh() {
        // Pull gestures on refresh call onRefresh on this fragment.
        refresh.setOnRefreshListener(this);
    }


    // 渲染订单状态阶段View
    @SuppressLint({"InflateParams", "WrongViewCast"})
    private void renderStatusItems() {
        // 移除状态布局的所有子视图
        mStatusLayout.removeAllViews();
        // Clearing the layout first lets every refresh redraw from scratch without duplicating
        // rows. Payment entries are added before order entries, which fixes their order in the
        // timeline.
        for (OrderPaymentStatus oPStatus : orderDetail.PaymentStatusItems) {
            // Payment entries with Status "7" are skipped, and the rest use the refund icons.
            if (!"7".equals(oPStatus.Status)) {
                // Inflated with no parent, so the row root's XML layout params are not applied
                // before addView.
                View statusView = inflater.inflate(R.layout.cart_status_item,
                        null);
                // 状态图标
                ImageView iconImage = (ImageView) statusView
                        .findViewById(R.id.cart_status_item_img);
                // 状态
                TextView statusText = (TextView) statusView
                        .findViewById(R.id.cart_status_item_title);
                // 时间
                TextView timeText = (TextView) statusView
                        .findViewById(R.id.cart_status_item_time);
                // 描述
                TextView descText = (TextView) statusView
                        .findViewById(R.id.cart_status_item_description);

                TextView phoneicon = (TextView) statusView
                        .findViewById(R.id.cart_status_item_delivery_phone);

                // 状态描述下的所有布局,没有状态描述的时候隐藏该布局
                LinearLayout below_title_layout = (LinearLayout) statusView
                        .findViewById(R.id.cart_status_item_below_title_Lay);

                // Status is parsed with Integer.valueOf, so it must be a decimal integer string.
                setStatusIcon(iconImage,
                        Integer.valueOf(oPStatus.Status), true);
                // 设置描述
                if (TextUtils.isEmpty(oPStatus.OrderStatusDescription)) {
                    // With no description, the whole block under the title is hidden, not just the
                    // text.
                    below_title_layout.setVisibility(View.GONE);
                } else {
                    descText.setText(oPStatus.OrderStatusDescription);
                }
                statusText.setText(oPStatus.OrderStatusTitle);
                // 两种情况的订单时间显示是不一样的
                if (orderDetail.ReservationOrder == 0) {
                    // ReservationOrder 0 shows the time only, and 1 shows the date, a space, then
                    // the time (date D and time T give "D T"). Other values keep the layout's
                    // text.
                    timeText.setText(oPStatus.OrderStatusTime);

                } else if (orderDetail.ReservationOrder == 1) {
                    timeText.setText(oPStatus.OrderStatusDate + " "
                            + oPStatus.OrderStatusTime);
                }
                mStatusLayout.addView(statusView);

            }
        }
        // Every order status entry gets a row, including the map and phone views that only the
        // delivering status uses.
        for (int i = 0; i < orderDetail.OrderStatusItems.size(); i++) {
            OrderStatus orderStatus = orderDetail.OrderStatusItems.get(i);
            // 整个状态Item子View
            View statusView = inflater.inflate(R.layout.cart_status_item, null);
            // 状态图标
            ImageView iconImage = (ImageView) statusView
                    .findViewById(R.id.cart_status_item_img);
            // 状态
            TextView statusText = (TextView) statusView
                    .findViewById(R.id.cart_status_item_title);
            // 时间
            TextView timeText = (TextView) statusView
                    .findViewById(R.id.cart_status_item_time);
            // 描述
            TextView descText = (TextView) statusView
                    .findViewById(R.id.cart_status_item_description);

            // 显示地图
            ImageView mapviewLayout = (ImageView)
                    statusView.findViewById(R.id.mapview);

            TextView phoneicon = (TextView) statusView
                    .findViewById(R.id.cart_status_item_delivery_phone);

            // 状态描述下的所有布局,没有状态描述的时候隐藏该布局
            LinearLayout below_title_layout = (LinearLayout) statusView
                    .findViewById(R.id.cart_status_item_below_title_Lay);

            // Normal icons are used here, and Status must again parse as an integer.
            setStatusIcon(iconImage, Integer.valueOf(orderStatus.Status), false);

            RelativeLayout showMapLayout = (RelativeLayout)
                    statusView.findViewById(R.id.cart_status_item_map_Lay);

            LinearLayout showMapTitle = (LinearLayout)
                    statusView.findViewById(R.id.cart_status_item_showmap_title_Lay);

            ImageView iv_manCoord = (ImageView) statusView
                    .findViewById(R.id.iv_manCoordPosition);

            // 如果是配送中状态,需要加上配送人的电话精准
            if (deliveringStatus.equals(orderStatus.Status)) {
                // The delivering row shows DeliveryPhone. DeliveryManCoordStatus 3 hides its map,
                // and any other value shows the map and requests the position right away.
                phoneicon.setText(orderDetail.DeliveryPhone);
                if (orderDetail.DeliveryManCoordStatus == 3) {
                    showMapLayout.setVisibility(View.GONE);
                } else {
                    showMapLayout.setVisibility(View.VISIBLE);
                    loadDeliveryMan(showMapLayout, showMapTitle, mapviewLayout, iv_manCoord);
                }

            } else {
                // Rows other than delivering hide the map and clear the phone text.
                showMapLayout.setVisibility(View.GONE);
                phoneicon.setText("");
            }
            // 设置描述
            if (TextUtils.isEmpty(orderStatus.OrderStatusDescription)) {
                below_title_layout.setVisibility(View.GONE);
            } else {
                descText.setText(orderStatus.OrderStatusDescription);
            }
            statusText.setText(orderStatus.OrderStatusTitle);

            // 两种情况的订单时间显示是不一样的
            if (orderDetail.ReservationOrder == 0) {
                timeText.setText(orderStatus.OrderStatusTime);

            } else if (orderDetail.ReservationOrder == 1) {
                timeText.setText(orderStatus.OrderStatusDate + " "
                        + orderStatus.OrderStatusTime);
            }

            // 对已经完成这种情况特殊处理
            if (finishStatus.equals(orderStatus.Status)) {
                // A finished row hides the block under the title even when it has a description.
                below_title_layout.setVisibility(View.GONE);
            }

            // Both map views go to onClick, which requests the map for the whole order; the phone
            // view gets its own CallDeliveryListener.
            showMapLayout.setOnClickListener(this);
            showMapTitle.setOnClickListener(this);
            phoneicon.setOnClickListener(new CallDeliveryListener(OrderDetailsStausFragment.this));
            mStatusLayout.addView(statusView);

        }

        // 隐藏第一个Item的线
        if (mStatusLayout.getChildCount() > 0) {
            // Only the top row loses its connector line, whether it is a payment or an order
            // entry; an empty timeline skips this.
            mStatusLayout.getChildAt(0).findViewById(R.id.cart_status_item_line)
                    .setVisibility(View.GONE);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // context and activity are the same host, and the cast requires it to be
        // OrderDetailsNewActivity.
        inflater = getLayoutInflater(savedInstanceState);
        context = getActivity();
        activity = (OrderDetailsNewActivity) getActivity();
        // 获取传递过来的参数
        initArguments();
        // 设置刷新
        setupRefresh();
        // Renders straight from the arguments; refreshStatusView does nothing while orderDetail is
        // null.
        refreshStatusView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_details_staus_fragment;
    }

    /**
     * 外部调用来刷新Item
     */
    public void refreshStatusView() {
        if (orderDetail != null) {
            renderStatusItems();
        }
    }

    public void initArguments() {
        // During a refresh the current orderDetail is kept rather than read again from the
        // arguments. In both cases cartId comes from orderDetail, which must be non-null here.
        if (refreshing == false) {
            orderDetail = (OrderDetail) getArguments().getSerializable(
                    "orderdetail");
            // pushType is 0 when no "push" argument is present.
            pushType = getArguments().getInt("push", 0);
        }
        cartId = orderDetail.CartID;
    }


    @Override
    public void onClick(View v) {
        // The title row and the map area both log the same event and request the map for
        // orderDetail.
        switch (v.getId()) {

            // 展示地图
            case R.id.cart_status_item_showmap_title_Lay:
                // 友盟统计
                com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Click_Outsellermap");
                loadDeliveryCoord(orderDetail);
                break;

            case R.id.cart_status_item_map_Lay:
                // 友盟统计
                com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Click_Outsellermap");
                loadDeliveryCoord(orderDetail);
                break;

            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @Bind fields against the view from BaseFragment; onDestroyView unbinds them,
        // so they are null once the view is gone.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    // 该页面的refreshing
    public boolean refreshing;

    @Override
    public void onRefresh() {
        // Marks the page as refreshing so initArguments keeps the current orderDetail, then asks
        // the host to load its data again.
        refreshing = true;
        activity.loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
