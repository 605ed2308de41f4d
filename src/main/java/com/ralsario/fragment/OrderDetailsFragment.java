/*
 * Shows one order's details inside OrderDetailsNewActivity: the restaurant header, item rows,
 * coupon and fee rows, contact and delivery info, a payment breakdown, an optional banner gallery
 * and an optional embedded web page, plus two floating buttons for the red envelope and
 * invitations. initData wires things in a fixed order. bindOrderData reads the OrderDetail and
 * starts the share-package request, setListeners attaches the click and refresh handlers, and
 * updateContent builds the rows and payment info. Pull-to-refresh sets refreshing, so the next
 * bindOrderData keeps the current orderDetail field instead of rereading the arguments. Scrolling
 * slides the floating buttons aside, and onDestroyView stops the gallery, destroys the WebView and
 * unbinds every view.
 */
package com.ralsario.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.ralsario.RalsarioApplication;
import com.ralsario.activitys.RalsaRioWebActivity;
import com.ralsario.activitys.FoodNew;
import com.ralsario.activitys.OrderDetailsNewActivity;
import com.ralsario.adapter.ViewFlowAdapter;
import com.ralsario.collect.Collect;
import com.ralsario.AppConfig;
import com.ralsario.config.PageCodes;
import com.ralsario.listener.ScrollListener;
import com.ralsario.models.DSFood;
import com.ralsario.models.DSLunbo;
import com.ralsario.models.OrderDetail;
import com.ralsario.models.PackageItem;
import com.ralsario.models.SuccessH5;
import com.ralsario.models.response.GetSharePackageInfoResp;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.NetworkRequests;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DebugLog;
import com.ralsario.util.DeviceInfo;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.DisplayUtils;
import com.ralsario.util.FormatUtil;
import com.ralsario.util.ImageLoader;
import com.ralsario.util.LocationHelper;
import com.ralsario.util.NetworkManager;
import com.ralsario.util.ShareHelper;
import com.ralsario.util.ToastUtil;
import com.ralsario.widget.ObservableScrollView;
import com.ralsario.widget.pullrefreshlayout.CanRefreshLayout;
import com.ralsario.widget.viewflow.CircleFlowIndicator;
import com.ralsario.widget.viewflow.MyViewFlow;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailsFragment extends BaseFragment implements View.OnClickListener, ScrollListener, CanRefreshLayout.OnRefreshListener {

    /**
     * Message code sent 500 ms after scrolling stops. onScrollChanged and onDestroyView remove it
     * with removeCallbacksAndMessages before it can arrive.
     */
    private static final int MSG_REFRESH_SCROLL = -9983761;

    /**
     * Order on display. bindOrderData reads it from the "orderdetail" argument unless refreshing
     * is true; in that case it keeps the value already in this public field.
     */
    public OrderDetail orderDetail;

    /**
     * Created in initData. showShareDialog sets its share callback and onActivityResult forwards
     * results to its share API, so both rely on initData having run.
     */
    public ShareHelper dialogManager;

    /** 是否正在刷新 */
    public boolean refreshing;
    /**
     * 餐厅布局
     */
    @Bind(R.id.ll_restaurant_name)
    LinearLayout mRestaurantLayout;
    /**
     * 餐厅名称
     */
    @Bind(R.id.tv_restaurant_name)
    TextView mRestaurantTitle;
    /**
     * 餐厅头像
     */
    @Bind(R.id.iv_restaurant_header)
    ImageView mRestaurantPictureImageView;

    /**
     * Holds every item row. refreshOrderItems empties it, and each add*Item helper appends one
     * inflated row at the end.
     */
    @Bind(R.id.items)
    LinearLayout orderItemLayout;
    @Bind(R.id.coupon)
    TextView coupon;
    /**
     * Shown by fillOrderInfo only when Coupon is non-empty and CouponMode is neither 1 nor 4.
     */
    @Bind(R.id.have_coupon)
    LinearLayout have_coupon;
    @Bind(R.id.subtotal)
    TextView subtotal;
    /**
     * Made visible in updateContent only when orderDetail.Deduction is above zero.
     */
    @Bind(R.id.tv_online_payment_coupon)
    TextView mOnlinePaymentCoupon;
    private LayoutInflater inflater;


    /**
     * Set to the hosting activity in initData and used for toasts, intents and resources, so it is
     * null until initData runs.
     */
    Context context;
    /**
     * Copied from orderDetail.SerialNo in bindOrderData. It is sent in the share-package request
     * and shown in tv_cartid.
     */
    private String serialNo;
    /**
     * Copy of orderDetail.Status taken in bindOrderData. When it equals 5, fillOrderInfo hides the
     * payment block.
     */
    private int orderStatus;


    @Bind(R.id.viewflow)
    MyViewFlow gallery;

    /**
     * Taken from the session's orderAdvertise list in bindOrderData. A null or empty list hides
     * the whole gallery.
     */
    private List<DSLunbo> bannerList;
    /**
     * Created on the first non-null banner list and reused on later setupGallery calls, so a
     * refresh does not replace the adapter.
     */
    private ViewFlowAdapter bannerAdapter;
    @Bind(R.id.viewflowindic_paymentsuccess)
    CircleFlowIndicator mCircleIndicator;
    @Bind(R.id.layout_gallery)
    RelativeLayout layoutGallery;
    @Bind(R.id.tv_integral)
    TextView tv_integral;
    
    @Bind(R.id.tv_pay_amount)
    TextView mTotalPayMoneyTextView;
    @Bind(R.id.tv_payment)
    TextView mPaymentTextView;
    @Bind(R.id.tv_already_paid_money)
    TextView mAlreadPayMoneyTextView;
    @Bind(R.id.tv_to_be_paid)
    TextView mToBePayextView;
    @Bind(R.id.tv_to_be_paid_money)
    TextView mToBePayMoneyTextView;
    /**
     * Visible only when PaymentStatus is 0 or 3 and orderStatus is not 5.
     */
    @Bind(R.id.pay_information_layout)
    LinearLayout payInfomationLayout;
    @Bind(R.id.tv_cartid)
    TextView tv_cartid;
    @Bind(R.id.linkman)
    TextView mLinkMan;
    @Bind(R.id.phone_num)
    TextView phone_num;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.remark)
    TextView remark;
    @Bind(R.id.remark_layout)
    LinearLayout remarkLayout;
    @Bind(R.id.invoice)
    TextView invoice;
    @Bind(R.id.invoice_layout)
    LinearLayout invoiceLayout;
    @Bind(R.id.payment_success_webview_progressbar)
    ProgressBar mProgressBar;
    @Bind(R.id.payment_success_webview)
    WebView mWebView;
    @Bind(R.id.ll_webview)
    LinearLayout mLinearLayoutForWebView;

    /**
     * Copied from orderDetail in bindOrderData. A null value or an empty Url hides the web view
     * block in updateContent.
     */
    private SuccessH5 successH5;
    @Bind(R.id.iv_send_hongbao)
    ImageView mSendHongbao;

    @Bind(R.id.iv_invite)
    ImageView mInvite;

    /**
     * Spacer whose height setBottomOffset sets to 70 dp plus the given offset.
     */
    @Bind(R.id.add_heigeht_view)
    View mAddHeightView;
    /**
     * Floating container for the red-envelope and invite buttons. onScrollChanged moves it away
     * and showHongbaoButtons moves it back.
     */
    @Bind(R.id.ll_hongbao_view)
    LinearLayout mHongBaoView;

    @Bind(R.id.can_content_view)
    ObservableScrollView mScrollView;
    @Bind(R.id.refresh)
    public CanRefreshLayout refresh;

    /**
     * Created in initData. The scroll callbacks and onDestroyView clear its pending messages.
     */
    private OrderDetailsHandler handler;
    /**
     * Host activity cast once in initData. onRefresh asks it to reload the data.
     */
    private OrderDetailsNewActivity activity;

    /**
     * Returns a fragment with no arguments. The caller must add an "orderdetail" Serializable
     * before initData runs, because bindOrderData reads it whenever refreshing is false.
     */
    public static OrderDetailsFragment newInstance() {
        return new OrderDetailsFragment();
    }

    /**
     * Inflates one row with attachToRoot false, then addView appends it. An isAdditionFood value
     * of 1 puts a tag drawable left of the name with 2 dp padding; any other value leaves the name
     * plain.
     */
    private void addOrderItem(String rowName, String rowPrice,
                              String rowQty, int isAdditionFood) {
        View v = LayoutInflater.from(orderItemLayout.getContext()).inflate(
                R.layout.frame_order_list_item_new, orderItemLayout, false);
        TextView name = ((TextView) v.findViewById(R.id.name));
        name.setText(rowName);
        if (isAdditionFood == 1) {
            Drawable drawable = getResources().getDrawable(
                    R.drawable.purchase_price_increase_tag_small);
            // setCompoundDrawables draws only within the drawable's own bounds, so without this
            // call the tag would have zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            name.setCompoundDrawables(drawable, null, null, null);
            name.setCompoundDrawablePadding(DisplayUtils.dpToPx(2));
        }
        ((TextView) v.findViewById(R.id.price)).setText(rowPrice);
        ((TextView) v.findViewById(R.id.orderitem_quantity)).setText(rowQty);
        orderItemLayout.addView(v);
    }

    /**
     * Builds a delivery row with a card applied, and hides the quantity column. A cart_name of
     * exactly "VIP" gets a short label; any other name is wrapped in the card label text. The
     * price is prefixed with ¥ here.
     */
    private void addCartItem(String rowName, String cart_name,
                             String rowPrice, String cart_price) {
        View v = LayoutInflater.from(orderItemLayout.getContext()).inflate(
                R.layout.frame_order_list_item_cart, orderItemLayout, false);
        ((TextView) v.findViewById(R.id.name)).setText(rowName);
        TextView cartName = ((TextView) v.findViewById(R.id.cart_name));
        if (TextUtils.equals(cart_name, "VIP")) {
            cartName.setText("（VIP）");
        } else {
            cartName.setText("（应用贵宾卡" + cart_name + "）");
        }
        ((TextView) v.findViewById(R.id.price)).setText("¥" + rowPrice);
        ((TextView) v.findViewById(R.id.orderitem_quantity))
                .setVisibility(View.GONE);
        orderItemLayout.addView(v);
    }

    /**
     * Same row layout as addCartItem, with the label wrapped around cart_name. The price column
     * shows cart_price exactly as passed, so the caller supplies the ¥ sign.
     */
    private void addAppCodeItem(String rowName, String cart_name,
                                String rowPrice, String cart_price) {
        View v = LayoutInflater.from(orderItemLayout.getContext()).inflate(
                R.layout.frame_order_list_item_cart, orderItemLayout, false);
        ((TextView) v.findViewById(R.id.name)).setText(rowName);
        ((TextView) v.findViewById(R.id.cart_name)).setText("（应用代码"
                + cart_name + ")");
        ((TextView) v.findViewById(R.id.price)).setText(cart_price);
        ((TextView) v.findViewById(R.id.orderitem_quantity))
                .setVisibility(View.GONE);
        orderItemLayout.addView(v);
    }

    /**
     * All three clickable views route to onClick, which dispatches on view id. Pull-to-refresh
     * routes to onRefresh.
     */
    private void setListeners() {
        mSendHongbao.setOnClickListener(this);
        mInvite.setOnClickListener(this);
        mRestaurantLayout.setOnClickListener(this);
        refresh.setOnRefreshListener(this);
    }

    /**
     * Relies on bindOrderData having already set orderDetail and successH5, which is why initData
     * calls it last.
     */
    private void updateContent() {
        adjustGalleryHeight();
        if (orderDetail != null) {

            refreshOrderItems(false);
            fillOrderInfo();
        }

        // Orders opened from the cart get an extra 41 dp. The spacer then becomes about 111 dp (70
        // + 41) and the button bottom margin about 98 dp (57 + 41).
        if (((OrderDetailsNewActivity) getActivity()).isFromCart) {
            setBottomOffset(DisplayUtils.dpToPx(41));
        }

        // The label comes from the deduc_name format string, filled with DeducName and Deduction
        // turned into text.
        if (orderDetail.Deduction > 0) {
            mOnlinePaymentCoupon.setVisibility(View.VISIBLE);
            String name = String.format(
                    context.getResources().getString(R.string.deduc_name),
                    orderDetail.DeducName, orderDetail.Deduction + "");
            mOnlinePaymentCoupon.setText(name);
        } else {
            mOnlinePaymentCoupon.setVisibility(View.GONE);
        }

        // The web block appears only when successH5 has a non-empty Url. The height is fixed only
        // when both Width and Height are non-empty; otherwise the layout's own size stays.
        if (successH5 == null || TextUtils.isEmpty(successH5.Url)) {
            mLinearLayoutForWebView.setVisibility(View.GONE);
        } else {
            mLinearLayoutForWebView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(successH5.Width)
                    && !TextUtils.isEmpty(successH5.Height)) {
                Display display = getActivity().getWindowManager()
                        .getDefaultDisplay();
                int screenWidth = display.getWidth();
                // Multiplying before dividing keeps the aspect ratio in integer math. For example,
                // a 1080 px screen with Width "640" and Height "100" gives 1080 × 100 / 640 = 168
                // px.
                int webViewHeight = screenWidth
                        * Integer.valueOf(successH5.Height)
                        / Integer.valueOf(successH5.Width);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        screenWidth, webViewHeight);
                mWebView.setLayoutParams(params);
            }
            mWebView.setFocusable(false);
            mWebView.loadUrl(successH5.Url);
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setSupportZoom(false);
            mWebView.setWebViewClient(new OrderDetailsWebViewClient(this));
            mWebView.setWebChromeClient(new OrderWebChromeClient(this));
        }
    }

    /**
     * Sends a single GetSharePackageInfo command, carrying the session's SequenceID and CheckDigit
     * and a Body with CityID and SerialNo, to the common interface URL. SharePackageCallback
     * receives the GetSharePackageInfoResp. With no network it shows a toast and sends nothing.
     */
    private void requestSharePackageInfo() {
        try {
            if (!NetworkManager.isNetworkAvailable()) {
                ToastUtil.showToast(context, getResources().getString(
                        R.string.prompt_error_network));
            } else {
                JSONObject command = new JSONObject();
                command.put("Command", "GetSharePackageInfo");
                command.put("SequenceID",
                        RalsaRioSession.getInstance().sequenceID);
                command.put("CheckDigit",
                        RalsaRioSession.getInstance().checkDigit);

                JSONObject body = new JSONObject();
                // A CityID of 0 on the order falls back to the city of the current landmark.
                body.put("CityID",
                        orderDetail.CityID == 0 ? LocationHelper
                                .getCurrentLandmark().CityID : orderDetail.CityID);
                body.put("SerialNo", serialNo);
                command.put("Body", body);
                // The request body is a JSON array holding this one command object.
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(command);
                NetworkRequests.postObjectList(AppConfig.commonInterfaceUrl,
                        this.context, jsonArray.toString(),
                        new SharePackageCallback(this),
                        GetSharePackageInfoResp.class);
            }
        } catch (JSONException e) {
            // JSON and auth failures are only printed. The user sees nothing and no retry follows.
            e.printStackTrace();
        } catch (AuthFailureError authFailureError) {
            authFailureError.printStackTrace();
        }
    }

    /**
     * Opens the order's web link when LinkEnable is "1" and LinkUrl is non-empty; otherwise it
     * opens the FoodNew screen. Both paths receive the same restaurant, area and city extras.
     */
    private void openRestaurant() {
        Intent intent;
        if ("1".equals(orderDetail.LinkEnable)
                && !TextUtils.isEmpty(orderDetail.LinkUrl)) {
            intent = new Intent(this.context, RalsaRioWebActivity.class);
            intent.putExtra("isHiddenShare", false);
            intent.putExtra("url", orderDetail.LinkUrl);
        } else {
            intent = new Intent(this.context, FoodNew.class);
        }

        intent.putExtra("restaurantName", orderDetail.RestaurantName);
        intent.putExtra("restaurantID", orderDetail.RestaurantID);
        intent.putExtra("AreaID", orderDetail.AreaID);
        intent.putExtra("CityID", orderDetail.CityID);
        // Set to true on both paths, whichever screen is opened.
        intent.putExtra("order_from_cart", true);
        this.context.startActivity(intent);
    }

    /**
     * Sets the gallery height to 0.278 of the screen width, cast down to an int. A 1080 px wide
     * screen gives 300 px.
     */
    private void adjustGalleryHeight() {
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        int height = (int) (widthPixels * 0.278f);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, height);
        layoutGallery.setLayoutParams(layoutParams);
    }

    /**
     * The offset is in pixels and is added after the base dp values are converted. Both the spacer
     * height and the button container's bottom margin grow by the same amount.
     */
    public void setBottomOffset(int offset) {
        ViewGroup.LayoutParams params = mAddHeightView.getLayoutParams();
        params.height = DisplayUtils.dpToPx(70) + offset;
        mAddHeightView.setLayoutParams(params);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mHongBaoView
                .getLayoutParams();
        lp.setMargins(0, 0, DisplayUtils.dpToPx(18),
                DisplayUtils.dpToPx(57) + offset);
        mHongBaoView.setLayoutParams(lp);
    }

    /**
     * The order matters: context and activity must be set before bindOrderData uses them, and the
     * handler must exist before scroll callbacks reach it.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        this.inflater = getLayoutInflater(savedInstanceState);
        this.context = getActivity();
        this.activity = (OrderDetailsNewActivity) getActivity();
        dialogManager = new ShareHelper(context);

        mScrollView.setScrollViewListener(this);
        handler = new OrderDetailsHandler(this);

        // Runs before updateContent because updateContent reads orderDetail and successH5, which
        // bindOrderData assigns.
        bindOrderData();
        setListeners();
        updateContent();
    }

    /**
     * hasScrolled and hongbaoAnimated are set in onScrollChanged. showHongbaoButtons checks
     * hongbaoAnimated, and showShareDialog checks dialogShowing.
     */
    boolean hasScrolled;
    boolean hongbaoAnimated;
    boolean dialogShowing;

    /**
     * The fade to half opacity and the 60 dp slide to the right run only while both flags are
     * false. This method sets both to true, and disables the two buttons so they cannot be tapped
     * while moved aside.
     */
    @Override
    public void onScrollChanged(ObservableScrollView obs, int l, int t, int oldl, int oldt) {
        if (!hongbaoAnimated && !hasScrolled) {
            AnimationSet set = new AnimationSet(true);
            set.setFillAfter(true);
            AlphaAnimation alphaAnim = new AlphaAnimation(1f, 0.5f);
            alphaAnim.setDuration(200);
            TranslateAnimation translateAnim = new TranslateAnimation(0,
                    DisplayUtils.dpToPx(60), 0, 0);
            translateAnim.setDuration(200);
            set.addAnimation(alphaAnim);
            set.addAnimation(translateAnim);
            mHongBaoView.startAnimation(set);
            mSendHongbao.setEnabled(false);
            mSendHongbao.setClickable(false);
            mInvite.setEnabled(false);
            mInvite.setClickable(false);
            hongbaoAnimated = true;
        }
        // Dropping pending messages on every scroll step means the delayed message from
        // onScrollEnd only arrives 500 ms after the last stop.
        handler.removeCallbacksAndMessages(null);
        hasScrolled = true;
    }

    /**
     * Private, and set to false only inside showShareDialog, so the red-envelope dialog opens at
     * most once per fragment instance.
     */
    private boolean canShowShare = true;

    /**
     * A null list hides the gallery and its indicator. A non-null list sets up auto-flow, which
     * runs only when there are two or more banners, with the indicator visible only in that case.
     */
    public void setupGallery(List<DSLunbo> banner) {
        if (banner != null) {
            if (bannerAdapter == null) {
                bannerAdapter = new ViewFlowAdapter(context, false, banner,
                        R.layout.item_small);
                gallery.setAdapter(bannerAdapter);
            }
            gallery.setViewPager(mScrollView);
            gallery.setmSideBuffer(banner.size());
            gallery.setFlowIndicator(mCircleIndicator);
            gallery.setTimeSpan(5000);
            // The start position is a multiple of the banner count; for example, 3 banners give
            // 3000.
            gallery.setSelection(banner.size() * 1000);
            if (banner.size() > 1) {
                gallery.startAutoFlowTimer();
            } else {
                gallery.stopAutoFlowTimer();
            }
            mCircleIndicator.setVisibility(banner.size() > 1 ? View.VISIBLE
                    : View.GONE);
            gallery.setVisibility(View.VISIBLE);
        } else {
            layoutGallery.setVisibility(View.GONE);
            gallery.setVisibility(View.GONE);
            mCircleIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * This class only reads it. It must be non-null before showShareDialog is called with
     * firstTime true and canShowShare still true.
     */
    PackageItem packageItem;

    /**
     * Rebuilds all rows from scratch, so repeated calls do not pile up duplicates. The order is
     * food items, coupon row, packaging fee, delivery row, then drink items.
     */
    public void refreshOrderItems(boolean isResuming) {
        orderItemLayout.removeAllViews();
        if (orderDetail != null) {
            String whole;
            for (DSFood item : orderDetail.OrderFoodItems) {
                // The price column shows the line total. For example, Quantity 2 at Price 12.5
                // gives "¥25". The quantity column shows "X1" for a single item, or the unit price
                // and count for more than one.
                whole = FormatUtil.formatNumber(item.Quantity, "#######.##");
                String temp = FormatUtil.formatNumber(item.Quantity * item.Price, "#######.##");
                if (item.Quantity == 1F) {
                    addOrderItem(item.Name, "¥" + temp, "X" + whole, item.IsAdditionFood);
                } else {
                    addOrderItem(item.Name, "¥" + temp, "¥" + item.Price + " X" + whole, item.IsAdditionFood);
                }
            }


            // CouponMode 1 is handled in the delivery row instead. Any other mode with a non-empty
            // Coupon gets its own row, labelled by the switch below, with unlisted modes falling
            // to a generic label.
            if ((!TextUtils.isEmpty(orderDetail.Coupon))
                    && (orderDetail.CouponMode != 1)) {
                String deductName = "";

                switch (orderDetail.CouponMode) {
                    case 2:
                        deductName = "餐费打折优惠";
                        break;
                    case 3:
                        deductName = "餐费直减优惠";
                        break;
                    case 4:
                        if (TextUtils.isEmpty(orderDetail.FavorablePrompt)) {
                            deductName = "赠品";
                        } else {
                            deductName = orderDetail.FavorablePrompt;
                        }
                        break;
                    case 5:
                        deductName = "满减优惠";
                        break;
                    default:
                        deductName = "优惠减免";
                        break;
                }
                // Mode 4, a gift, shows "¥0" with an empty quantity. Other modes show the negated
                // CouponMoney and put the Coupon text in the quantity column.
                addOrderItem(
                        deductName,
                        orderDetail.CouponMode == 4 ? "¥0"
                                : "-¥"
                                + FormatUtil.formatNumber(
                                orderDetail.CouponMoney, "#######.##"),
                        orderDetail.CouponMode == 4 ? ""
                                : orderDetail.Coupon, 0);

            }
            // The packaging row appears only when PackagingCost is nonzero.
            if (orderDetail.PackagingCost != 0) {
                addOrderItem("包装费",
                        "¥"
                                + FormatUtil.formatNumber(
                                orderDetail.PackagingCost, "#######.##"),
                        "", 0);
            }
            // The delivery row has three forms. With no card and a mode-1 coupon it becomes an
            // app-code row whose price is CouponMoney + DeliveryCost joined unformatted after ¥.
            // With no card and no mode-1 coupon it is a plain row. With a card it is a card row.
            if (TextUtils.isEmpty(orderDetail.Card)) {
                if (!TextUtils.isEmpty(orderDetail.Coupon)
                        && orderDetail.CouponMode == 1
                        && TextUtils.isEmpty(orderDetail.Card)) {// 应用代码
                    addAppCodeItem(
                            "配送费",
                            orderDetail.Coupon,
                            FormatUtil.formatNumber(orderDetail.DeliveryCost,
                                    "#######.##"),
                            "¥"
                                    + (orderDetail.CouponMoney + orderDetail.DeliveryCost));
                } else {
                    addOrderItem(
                            "配送费",
                            "¥"
                                    + FormatUtil.formatNumber(
                                    orderDetail.DeliveryCost, "#######.##"),
                            "", 0);
                }

            } else {// 贵宾卡

                // The visible price is the formatted DeliveryCost, prefixed with ¥ inside
                // addCartItem.
                addCartItem("配送费", orderDetail.Card,
                        FormatUtil.formatNumber(orderDetail.DeliveryCost,
                                "#######.##"), "¥"
                        + orderDetail.CardMoney);
            }

            for (DSFood item : orderDetail.OrderDrinkItems) {
                whole = FormatUtil.formatNumber(item.Quantity,
                        "#######.##");
                String temp = FormatUtil.formatNumber(
                        item.Quantity * item.Price, "#######.##");
                if (item.Quantity == 1F) {
                    addOrderItem(item.Name, "¥" + temp, "X" + whole,
                            item.IsAdditionFood);
                } else {
                    addOrderItem(item.Name, "¥" + temp, "¥" + item.Price
                            + " X" + whole, item.IsAdditionFood);
                }
            }

        }
    }

    /**
     * The callback is replaced on every call. The first-time path opens the red-envelope dialog
     * once, and its cancel and dismiss listeners point back to this fragment. The switch path
     * opens the share dialog only while dialogShowing is true.
     */
    public void showShareDialog(boolean firstTime, boolean switchToMoments) {
        dialogManager
                .setShareCallback(new HongbaoShareListener(this));
        if (firstTime && canShowShare) {
            canShowShare = false;
            DialogHelper.showRedEnvelopDialog(getActivity(),
                    new OrderDetailsDismissListener(this),
                    packageItem.PackageTitle, packageItem.PackageDesc,
                    new ShareCancelListener(this));
        } else if (switchToMoments) {
            if (dialogShowing) {
                dialogManager.showShareDialog((DialogInterface.OnDismissListener) null);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_details_fragment;
    }

    /**
     * Besides filling the header, it starts requestSharePackageInfo on every call, including
     * refreshes.
     */
    public void bindOrderData() {

        if (!refreshing) {
            orderDetail = (OrderDetail) getArguments().getSerializable(
                    "orderdetail");
        }

        // orderDetail must be non-null here. Without arguments, or after a refresh that left it
        // null, this line fails.
        serialNo = orderDetail.SerialNo;

        requestSharePackageInfo();

        // Only an IsopenInvit value of 0 makes the invite button visible. Any other value leaves
        // the visibility the layout defines.
        if (AppUtils.getProfile().InvitInfo.IsopenInvit == 0) {// 获取邀请按钮操作状态
            mInvite.setVisibility(View.VISIBLE);
        }
        orderStatus = orderDetail.Status;

        mRestaurantTitle.setText(orderDetail.RestaurantName);
        // The logo URL is the configured image base plus RestaurantPic. It is shrunk to a 70 × 70
        // thumbnail and loaded as a circle.
        String imageUrl = AppUtils.getPublicAllocation().ImageUrl
                + orderDetail.RestaurantPic;
        String dstImageUrl = ImageLoader.buildThumbnailUrl(imageUrl,
                70, 70);
        ImageLoader.loadCircleLogo(this.context, dstImageUrl,
                this.mRestaurantPictureImageView);
        tv_integral.setText("+" + orderDetail.Point);
        bannerList = RalsaRioSession.getInstance().orderAdvertise;
        successH5 = orderDetail.SuccessH5;
        // An empty list is treated like null: the gallery, the flow view and the indicator are all
        // hidden.
        if (bannerList != null && !bannerList.isEmpty()) {
            setupGallery(bannerList);
        } else {
            layoutGallery.setVisibility(View.GONE);
            gallery.setVisibility(View.GONE);
            mCircleIndicator.setVisibility(View.GONE);
        }

    }

    /**
     * Reverses the scroll animation over 500 ms and enables both buttons again. It does nothing
     * unless onScrollChanged has already moved the buttons.
     */
    public void showHongbaoButtons() {
        if (hongbaoAnimated) {
            AnimationSet set = new AnimationSet(true);
            set.setFillAfter(true);
            AlphaAnimation alphaAnim = new AlphaAnimation(0.5f, 1f);
            alphaAnim.setDuration(500);
            TranslateAnimation translateAnim = new TranslateAnimation(DisplayUtils.dpToPx(60), 0,
                    0, 0);
            translateAnim.setDuration(500);
            set.addAnimation(alphaAnim);
            set.addAnimation(translateAnim);
            mHongBaoView.startAnimation(set);
            mSendHongbao.setEnabled(true);
            mSendHongbao.setClickable(true);
            mInvite.setEnabled(true);
            mInvite.setClickable(true);

            set.setAnimationListener(new OrderDetailsAnimationListener(this));
        }
    }

    public void fillOrderInfo() {
        tv_cartid.setText(this.serialNo);
        // A Gender of 1 selects the sir string; every other value selects the lady string.
        String sex = orderDetail.Gender == 1 ? getResources().getString(R.string.sir)
                : getResources().getString(R.string.lady);
        mLinkMan.setText(String.format("%s%s", orderDetail.Linkman, sex));
        phone_num.setText(orderDetail.Mobile);
        address.setText(orderDetail.Address);
        String order_ppie_date = orderDetail.DeliveryTime;
        time.setText(order_ppie_date);
        remark.setText(orderDetail.Remark);
        if (TextUtils.isEmpty(orderDetail.Invoice)) {
            invoiceLayout.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(orderDetail.Remark)) {
            remarkLayout.setVisibility(View.GONE);
        }
        invoice.setText(orderDetail.Invoice);
        // This rule mirrors the coupon row in refreshOrderItems: no summary for an empty coupon,
        // mode 1 or mode 4.
        if (TextUtils.isEmpty(orderDetail.Coupon)
                || orderDetail.CouponMode == 1
                || orderDetail.CouponMode == 4) {
            have_coupon.setVisibility(View.GONE);
        } else {
            have_coupon.setVisibility(View.VISIBLE);
            coupon.setText("¥"
                    + FormatUtil.formatNumber(orderDetail.CouponMoney,
                    "#######.##"));
        }
        // These early values are overwritten by the payment branch below whenever that branch
        // runs.
        if (!FormatUtil.isBlank(orderDetail.OnlineAmount)) {
            mTotalPayMoneyTextView.setText("¥"
                    + FormatUtil.formatNumber(
                    Float.parseFloat(orderDetail.OnlineAmount),
                    "#######.##"));
        }

        if (!FormatUtil.isBlank(orderDetail.OfflineAmount)) {
            mAlreadPayMoneyTextView.setText("¥"
                    + FormatUtil.formatNumber(
                    Float.parseFloat(orderDetail.OfflineAmount),
                    "#######.##"));
        }

        float toPayMoney = 0;
        // The subtotal is ActualReceipt plus DeliveryCost. For example, 45 + 5 gives "¥50".
        subtotal.setText("¥"
                + FormatUtil.formatNumber(orderDetail.ActualReceipt
                        + orderDetail.DeliveryCost, "#######.##"));

        if (orderDetail != null) {
            // Payment details appear only for PaymentStatus 0 or 3, and not when the order status
            // is 5.
            if (((orderDetail.PaymentStatus == 0)
                    || (orderDetail.PaymentStatus == 3)) && orderStatus != 5) {

                payInfomationLayout.setVisibility(View.VISIBLE);
                float paymoney = orderDetail.ActualReceipt;
                paymoney += orderDetail.DeliveryCost;
                mTotalPayMoneyTextView.setText("¥"
                        + FormatUtil.formatNumber(paymoney, "#######.##"));

                // A positive OnlineAmount or PayAmount means part of the bill is paid, so the paid
                // and remaining amounts are split out.
                if (((!TextUtils.isEmpty(orderDetail.OnlineAmount)) && (Float
                        .valueOf(orderDetail.OnlineAmount) > 0))
                        || Float.valueOf(orderDetail.PayAmount) > 0) {
                    toPayMoney = paymoney;
                    // PaymentStatus 0 takes the paid part from OnlineAmount. For example, a total
                    // of 50 with OnlineAmount "20" shows ¥20 paid and ¥30 due.
                    if (orderDetail.PaymentStatus == 0) {
                        // 已支付到家余额
                        float alreadyPayedMoney = Float
                                .valueOf(orderDetail.OnlineAmount);
                        float toBePayedMoney = toPayMoney
                                - Float.valueOf(orderDetail.OnlineAmount);
                        mPaymentTextView.setText("已支付（到家余额）");
                        mAlreadPayMoneyTextView.setText("¥"
                                + FormatUtil.formatNumber(alreadyPayedMoney,
                                "#######.##"));
                        mToBePayMoneyTextView.setText("¥"
                                + FormatUtil.formatNumber(toBePayedMoney,
                                "#######.##"));

                    } else {

                        // For PaymentStatus 3, the paid part comes from PayAmount and the label
                        // names PaymentType.
                        float alreadyPayedMoney = Float
                                .valueOf(orderDetail.PayAmount);
                        String paytype = orderDetail.PaymentType;
                        mPaymentTextView.setText("已支付（" + paytype + "）");
                        mAlreadPayMoneyTextView.setText("¥"
                                + FormatUtil.formatNumber(alreadyPayedMoney,
                                "#######.##"));
                        mToBePayMoneyTextView.setText("¥"
                                + FormatUtil.formatNumber(paymoney
                                - alreadyPayedMoney, "#######.##"));
                    }
                } else {
                    // Nothing paid yet, so the paid amount is ¥0 and the whole total is due. A
                    // Status of 8 picks a different label for the due line.
                    mPaymentTextView.setText("已支付");
                    mAlreadPayMoneyTextView.setText("¥0");
                    if (orderDetail.Status == 8) {
                        mToBePayextView.setText("已餐到付款");
                    } else {
                        mToBePayextView.setText("待支付");
                    }
                    mToBePayMoneyTextView.setText("¥"
                            + FormatUtil.formatNumber(paymoney, "#######.##"));
                }
            } else {
                payInfomationLayout.setVisibility(View.GONE);
            }
        }
    }


    /**
     * The null check lets these be called after unbind has cleared gallery, for example from a
     * late onResume or onStop.
     */
    public void startGallery() {
        if (gallery != null) {
            gallery.startAutoFlowTimer();
        }
    }

    public void stopGallery() {
        if (gallery != null) {
            gallery.stopAutoFlowTimer();
        }
    }


    /**
     * Pending messages are cleared first, so only one delayed message is queued per stop.
     */
    @Override
    public void onScrollEnd() {
        // 滚动停止后延时发送消息
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessageDelayed(MSG_REFRESH_SCROLL, 500);
        DebugLog.log("滑动停止了");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Share results come back through this fragment, so they are forwarded to the share helper's
     * API.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        dialogManager.getShareApi()
                .onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The invite case records an analytics event and an "f-36" collect event, then opens the
     * invitation web page. The red-envelope case goes through the switch path of showShareDialog.
     */
    @Override
    public void onClick(View v) {
        List<String> params = null;
        Intent intent = null;
        switch (v.getId()) {
            case R.id.ll_restaurant_name:
                openRestaurant();
                break;
            case R.id.iv_send_hongbao:
                com.umeng.analytics.MobclickAgent.onEvent(
                        RalsarioApplication.getInstance(),
                        "Click_FaHongbao");
                showShareDialog(false, true);
                break;
            case R.id.iv_invite:
                com.umeng.analytics.MobclickAgent.onEvent(
                        RalsarioApplication.getInstance(),
                        "Click_InviteToGetCoupon");

                // The parameters are always added in this order: device id, app version, page
                // code, user mobile or "", and cart id or "" when there is no order response.
                params = new ArrayList<>();
                params.add(
                        DeviceInfo.getDeviceId(RalsarioApplication.getInstance()));
                params.add(AppUtils.getAppVersionInfo());
                params.add(PageCodes.pageCode18);
                params.add(
                        !TextUtils.isEmpty(AppUtils.getProfile().PersonalInformation.Mobile)
                                ? AppUtils.getProfile().PersonalInformation.Mobile : "");
                params.add(RalsaRioSession.getInstance().orderResp == null ? "" : RalsaRioSession.getInstance().orderResp.CartID);
                Collect.sharedInstance().recordEvent("f-36",
                        LocationHelper.getGpsCoordinate("gpsLongitude"),
                        LocationHelper.getGpsCoordinate("gpsLatitude"),
                        params);

                intent = new Intent(context,
                        RalsaRioWebActivity.class);
                // The invitation page is the configured H5 base URL plus "/Invitation".
                intent.putExtra("url",
                        AppUtils.getPublicAllocation().H5Url +
                                "/Invitation");
                startActivity(intent);
                break;
            default:
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Cleanup has to happen before ButterKnife.unbind, because the lines above use bound fields
     * that unbind sets to null.
     */
    @Override
    public void onDestroyView() {
        stopGallery();
        // The WebView is detached from its parent before destroy is called on it.
        mLinearLayoutForWebView.removeView(mWebView);
        mWebView.destroy();
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Setting refreshing first makes the next bindOrderData keep the orderDetail already assigned
     * to the public field.
     */
    @Override
    public void onRefresh() {
        refreshing = true;
        activity.loadData();
    }

    /**
     * The banner auto-flow restarts each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        startGallery();
    }

    /**
     * The auto-flow stops whenever the fragment is no longer visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        stopGallery();
    }
}
