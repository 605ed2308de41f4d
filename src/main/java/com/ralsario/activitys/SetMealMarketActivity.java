/*
 * Shows a set-meal market where each restaurant from a package-list request gets a radio-button
 * tab, a ViewPager page and its own shopping cart. initData reads city, area and order type from
 * the intent and sends the request. applyPackageList builds the carts, tabs, pager and cart bar,
 * and binds the tab and page listeners and the local receiver last. The tab strip and pager drive
 * each other through onCheckedChanged and onPageSelected. Both key their state off
 * selectedPosition, which indexes restaurants, carts, foodIdLists and tabTitles alike.
 */
package com.ralsario.activitys;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.AuthFailureError;
import com.ralsario.RalsarioApplication;
import com.ralsario.config.PageCodes;
import com.ralsario.baseactivity.RalsaRioBaseFragmentActivity;
import com.ralsario.collect.Collect;
import com.ralsario.models.BusinessDetails;
import com.ralsario.models.DSFood;
import com.ralsario.models.Profile;
import com.ralsario.models.ShoppingCart;
import com.ralsario.models.response.GetPackageListResp;
import com.ralsario.models.response.body.GetPackageListBody;
import com.ralsario.models.utils.CartUtil;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.NetworkRequests;
import com.ralsario.request.RestaurantTabApi;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DeviceInfo;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.LocationHelper;
import com.ralsario.widget.RalsaRioCartView;
import com.ralsario.widget.InterceptEventRelativeLayout;
import com.ralsario.widget.RequestLoading;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.Window;
import java.io.Serializable;
import com.ralsario.util.CartAnimationController;

public class SetMealMarketActivity extends RalsaRioBaseFragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Tab radio buttons in creation order, so index i is the tab for restaurants.get(i);
     * onCheckedChanged and updateIndicatorWidth read tab widths from it.
     */
    private List<View> tabViews = new ArrayList<View>();
    private BusinessDetails currentRestaurant;

    @Bind(R.id.iv_nav_indicator)
    ImageView iv_nav_indicator;
    /**
     * Indicator x positions in pixels within the tab strip content; indicatorCurrentX is where the
     * last animation ended and becomes the start of the next one.
     */
    private int indicatorCurrentX, indicatorTargetX;
    /**
     * Display width in pixels, set in setupPagerAdapter and used to center the checked tab in the
     * scroll view.
     */
    private int screenWidth;

    @Bind(value = R.id.title)
    TextView title;

    @Bind(value = R.id.right_button)
    Button rightButton;

    @Bind(value = R.id.rg_nav_content)
    RadioGroup rg_nav_content;

    @Bind(R.id.mHsv)
    HorizontalScrollView mHsv;
    private int scrollX;

    @Bind(R.id.mviewpager)
    ViewPager mViewPager;

    @Bind(R.id.cartview)
    RalsaRioCartView cart_view;

    @Bind(R.id.cart_lay)
    LinearLayout cart_lay;

    @Bind(R.id.loading_layout)
    RelativeLayout loadingLayout;//加载时的布局

    @Bind(value = R.id.left_button)
    ImageView left_button;

    private InterceptEventRelativeLayout interceptLayout;

    @Bind(R.id.rl_tab)
    RelativeLayout rlTab;

    @Bind(R.id.rl_nav)
    RelativeLayout rlNav;

    /**
     * One list of food ids per restaurant, at the same indices as carts; the whole outer list is
     * handed to every page fragment.
     */
    ArrayList<List> foodIdLists;
    private int cityId;
    private int areaId;
    private String orderType;

    RequestLoading requestLoading;

    TabFragmentPagerAdapter pagerAdapter;
    public ArrayList<ShoppingCart> carts;
    public List<String> tabTitles;

    /**
     * Stays -1 until initCarts sets it to 0; afterwards it is the index of the page and tab on
     * show.
     */
    int selectedPosition = -1;
    private HashMap<Integer, Float> offsetMap;
    /**
     * Replaced wholesale by applyPackageList; the carts, tab titles and food-id lists are built
     * from it by position.
     */
    ArrayList<BusinessDetails> restaurants = new ArrayList<BusinessDetails>();

    /**
     * Local broadcast action that makes the selected page's cart follow the session cart.
     */
    public static final String DISHESINFO_ACTION = "com.ralsario.DISHESINFO_TO_SETMEALMARKET_ACTION";
    private DishesInfoToSetMealMarket dishesInfoReceiver;

    /**
     * The page loads only when the intent gives a CityID above 0 and a non-empty type; AreaID may
     * stay 0. Otherwise the loading layout shows the unknown-error state. The reload listener is
     * attached before either branch, so the error screen can retry.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        Intent intent = getIntent();
        cityId = intent.getIntExtra("CityID", 0);
        areaId = intent.getIntExtra("AreaID", 0);
        orderType = intent.getStringExtra("type");

        handler = new SetMealMarketHandler(this);

        left_button.setOnClickListener(this);

        requestLoading = new RequestLoading(this, loadingLayout);
        requestLoading.setReLoading(new SetMealReloadListener(this));

        if (cityId > 0 && !TextUtils.isEmpty(orderType)) {
            requestPackageList();
        } else {
            requestLoading.statusToOtherError(getResources().getString(R.string.ralsario_error_unknown_error), true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.set_meal_market_fragment;
    }

    public RalsaRioCartView getCartView() {
        return cart_view;
    }


    /**
     * Builds one ShoppingCart per restaurant, copying its id, pre-order flag, name, area, apply
     * area and favorable code. It then empties the session cart so no earlier order leaks into
     * this page. It resets the indicator, selects page 0 and stores the first restaurant's id as
     * restaurantID. restaurants must therefore hold at least one item, which applyPackageList
     * checks before calling this.
     */
    protected void initCarts() {
        offsetMap = new HashMap<Integer, Float>();
        carts = new ArrayList<ShoppingCart>();
        int len = restaurants.size();

        for (int i = 0; i < len; i++) {
            ShoppingCart cart = new ShoppingCart();
            cart.cartRestaurant.RestaurantID = restaurants.get(i).RestaurantID;
            cart.cartRestaurant.IsPre = restaurants.get(i).IsPre;
            cart.cartRestaurant.RestaurantName = restaurants.get(i).Name;
            cart.AreaID = restaurants.get(i).AreaID;

            cart.cartRestaurant.ApplyArea = restaurants.get(i).ApplyArea;
            cart.shoppingCartInfo.Coupon = restaurants.get(i).FavorableCode;
            carts.add(cart);
        }
        new CartUtil(RalsaRioSession.getInstance().getCurrentCart()).empty();

        indicatorTargetX = 0;
        indicatorCurrentX = 0;
        selectedPosition = 0;
        foodIdLists = new ArrayList<List>();


        for (int i = 0; i < len; i++) {
            List<Integer> list = new ArrayList<Integer>();
            foodIdLists.add(list);
        }
        AppPrefs.setPrefString("restaurantID", restaurants.get(0).RestaurantID + "");
        currentRestaurant = restaurants.get(0);
        tabTitles = new ArrayList<String>();

        for (int i = 0; i < len; i++) {
            tabTitles.add(restaurants.get(i).Name);
        }
    }

    /**
     * The cart view's backup listener comes from pagerCache, which holds only pages already
     * created. instantiateItem sets it again once the fragment at selectedPosition exists.
     */
    private void setupPagerAdapter() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        pagerAdapter = new TabFragmentPagerAdapter(this, getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);

        cart_view.setOnMessageBackupListener(pagerAdapter.pagerCache.get(selectedPosition));
    }

    /**
     * Registered through LocalBroadcastManager, so only broadcasts sent inside this app reach it;
     * onDestroy unregisters it.
     */
    private void registerReceiver2() {
        dishesInfoReceiver = new DishesInfoToSetMealMarket(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(DISHESINFO_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(dishesInfoReceiver, filter);

    }

    private void startRefreshThread() {
        DelayedRefreshThread thread = new DelayedRefreshThread(this);
        thread.start();
    }

    private void startPreloadThread() {
        DelayedMessageThread thread = new DelayedMessageThread(this);
        thread.start();
    }

    /**
     * Wraps the single tab request object in a JSON array before posting. The response is parsed
     * as GetPackageListResp and passed to SetMealMarketCallback. An AuthFailureError switches the
     * loading layout to its no-network state.
     */
    final void requestPackageList() {
        requestLoading.statusToInLoading();
        RestaurantTabApi api = new RestaurantTabApi();
        JSONObject object = api.createRestaurantTabRequest(cityId + "", areaId,
                orderType, "");
        JSONArray arrays = new JSONArray();
        arrays.put(object);

        String request = arrays.toString();
        Class[] respCls = new Class[]{GetPackageListResp.class};

        try {
            NetworkRequests.postRequest(this, request,
                    new SetMealMarketCallback(this), respCls);
        } catch (AuthFailureError error) {
            error.printStackTrace();
            requestLoading.statusToNoNetwork(true);
        }
    }

    SetMealMarketHandler handler;

    /**
     * Rebuilds the selected restaurant's food ids from its cart first, then makes the visible
     * page's list adapter redraw. getItem returns the cached fragment for the current item and
     * builds a new one only when none is cached.
     */
    final void refreshCurrentFragment() {

        if (foodIdLists != null) {
            syncFoodIds();
        }
        if (pagerAdapter != null) {
            SetMealMarketFragmentPager fragmentPager = (SetMealMarketFragmentPager) pagerAdapter.getItem(mViewPager.getCurrentItem());
            fragmentPager.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears and refills the id list at selectedPosition from the foods in that restaurant's cart,
     * skipping ids already added; foods with ids 5, 7 and 5 give [5, 7]. Does nothing while
     * selectedPosition is -1.
     */
    private void syncFoodIds() {
        if (selectedPosition != -1) {
            foodIdLists.get(selectedPosition).clear();


            for (DSFood f : carts.get(selectedPosition).cartRestaurant.OrderFoodItems.values()) {
                if (!foodIdLists.get(selectedPosition).contains(f.FoodID))
                    foodIdLists.get(selectedPosition).add(f.FoodID);
            }

        }
    }


    /**
     * A null or empty item list hides the cart and sets nothing else up, so no listeners or
     * receiver get bound. Otherwise order matters: carts and titles must exist before the tabs and
     * pager. Listeners are bound last, so checking the first tab during setup does not trigger
     * onCheckedChanged. The loading layout is hidden in both cases.
     */
    void applyPackageList(GetPackageListBody body) {
        restaurants = body.Items;
        if (restaurants == null || restaurants.size() == 0) {
            cart_view.setVisibility(View.GONE);
        } else {
            initCarts();
            setupCart();
            setupTitleAndCart();
            bindListeners();

            startPreloadThread();
        }
        loadingLayout.setVisibility(View.GONE);
    }

    private void bindListeners() {
        mViewPager.setOnPageChangeListener(this);
        rg_nav_content.setOnCheckedChangeListener(this);

        registerReceiver2();
    }

    /**
     * Tab ids equal their index, as createNavButtons sets them, so checkedId is also the child
     * index and the page number. The strip scrolls to center the checked tab. With 200-pixel tabs,
     * a 1080-pixel screen and tab 3 checked, scrollX = 600 + 100 - 540 = 160. The indicator target
     * is then 540 + 160 - 100 = 600, the tab's left edge. The 100 ms animation runs from
     * indicatorCurrentX and keeps its end position.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        View rb = rg_nav_content.getChildAt(checkedId);
        //相当于每个导航条的切换 滚动
        if (rb != null) {
            scrollX = 0;
            for (int i = 0; i < checkedId; i++) {
                scrollX += tabViews.get(i).getWidth();
            }

            scrollX += tabViews.get(checkedId).getWidth() / 2 - screenWidth / 2;
            mHsv.smoothScrollTo(scrollX, 0);

            indicatorTargetX = screenWidth / 2 + scrollX - tabViews.get(checkedId).getWidth() / 2;
            TranslateAnimation toTabPosition = new TranslateAnimation(indicatorCurrentX, indicatorTargetX, 0, 0);
            toTabPosition.setInterpolator(new LinearInterpolator());//插值器
            toTabPosition.setDuration(100);
            toTabPosition.setFillAfter(true);
            iv_nav_indicator.startAnimation(toTabPosition);
            indicatorCurrentX = indicatorTargetX;

            // Selecting a new page fires onPageSelected, which clicks this same, already checked
            // button. Clicking a checked RadioButton does not change its state, so the two
            // handlers do not loop.
            mViewPager.setCurrentItem(checkedId);
        }
    }

    /**
     * Tags the cart view with the page code, installs the cart-change listener and the first
     * restaurant, then clears cart_lay and puts cart_view back into it.
     */
    private void setupCart() {
        cart_view.setFromPage(PageCodes.pageCode26);
        cart_view.setOnCartChangeListener(new SetMealMarketCartListener(this));
        cart_view.setBusinessDetails(currentRestaurant);

        cart_lay.removeAllViews();
        cart_lay.addView(cart_view);
    }


    /**
     * With a single restaurant the tab bar is hidden, but its button and the pager are still
     * built. The cart view gets the cart at selectedPosition, which is 0 at this point.
     */
    private void setupTitleAndCart() {

        if (restaurants.size() == 1) {
            rlTab.setVisibility(View.GONE);
        }
        createNavButtons();

        setupPagerAdapter();
        title.setText(tabTitles.get(0));
        if (cart_view != null) {
            cart_view.setRestaurantStatus();
            cart_view.setDSCart(carts.get(selectedPosition));
            cart_view.setOrderButton(false);
        }
    }

    /**
     * Creates one RadioButton per title. Restaurants whose RestaurantStatus is 2 use the gray item
     * layout and all others use the normal one.
     */
    private void createNavButtons() {
        rg_nav_content.removeAllViews();

        for (int i = 0; i < tabTitles.size(); i++) {

            RadioButton rb;

            if (restaurants.get(i).RestaurantStatus == 2) { //餐厅状态
                rb = (RadioButton) View.inflate(this, R.layout.set_meal_radiogroup_item_gray, null);
            } else {
                rb = (RadioButton) View.inflate(this, R.layout.set_meal_radiogroup_item_normal, null);
            }
            rb.setId(i);
            rb.setSingleLine();


            // Titles containing any Latin letter are shown whole. Other titles longer than 8
            // characters are cut to 7 characters plus "..." when the 8th is a full-width opening
            // parenthesis, and to 8 characters plus "..." otherwise. A 10-character title thus
            // becomes its first 8 characters followed by "...".
            String subString = ".*[a-zA-Z]+.*";
            Pattern pattern = Pattern.compile(subString);

            if (pattern.matcher(tabTitles.get(i)).matches()) { //判断字符串不是纯中文
                rb.setText(tabTitles.get(i));
            } else {
                String substring = tabTitles.get(i);
                if (substring.length() > 8) {
                    if (substring.substring(7, 8).equals("（")) {
                        substring = tabTitles.get(i).substring(0, 7) + "...";
                    } else {
                        substring = tabTitles.get(i).substring(0, 8) + "...";
                    }
                }
                rb.setText(substring);
            }

            rb.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                    , ViewGroup.LayoutParams.MATCH_PARENT)); //动态设置内容宽度
            rg_nav_content.addView(rb);

            tabViews.add(rb);
            // The first button is checked before bindListeners runs, so this does not call
            // onCheckedChanged.
            if (i == 0) {
                rb.setChecked(true);
            }
        }
    }

    /**
     * When the session cart belongs to the selected restaurant, it and that page's cart are passed
     * to setGlobalCart with the page cart first, the reverse of proceedToCheckout. The adapter
     * then pushes the selected cart into the cart view. The refresh thread starts only once carts
     * exist, that is, after a successful load.
     */
    @Override
    public void onResume() {

        if (RalsaRioSession.getInstance().getCurrentCart() != null && carts != null && carts.get(selectedPosition) == null) {
        }

        if (RalsaRioSession.getInstance().getCurrentCart() != null && carts != null
                && selectedPosition != -1
                && RalsaRioSession.getInstance().getCurrentCart().cartRestaurant.RestaurantID == carts.get(selectedPosition).cartRestaurant.RestaurantID) {

            CartUtil.setGlobalCart(carts.get(selectedPosition), RalsaRioSession.getInstance().getCurrentCart());
        }
        if (pagerAdapter != null) {
            pagerAdapter.onRefresh();
        }
        if (carts != null) {
            startRefreshThread();
        }
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                clearCartAndFinish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        clearCartAndFinish();
    }

    /**
     * Sizes the indicator to the width of the tab at position so it spans exactly that tab; a tab
     * not yet laid out reports width 0.
     */
    void updateIndicatorWidth(int position) {

        int lastWidth = tabViews.get(position).getWidth();
        ViewGroup.LayoutParams params = iv_nav_indicator.getLayoutParams();
        params.width = lastWidth;
        iv_nav_indicator.setLayoutParams(params);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    /**
     * Sends an analytics event on every scroll callback, and the pager calls this repeatedly
     * during a single swipe.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Bussiness_Package_Glide");
    }

    /**
     * Makes position the selected restaurant and records an event. Its columns are, in order,
     * device id, app version, page code, mobile number, restaurant name, area id and restaurant
     * id; a missing profile, mobile or restaurant gives empty strings. Clicking the matching tab
     * runs onCheckedChanged to scroll the strip and move the indicator. The cart view then gets
     * the new restaurant, that page's fragment as backup listener, and that page's cart through
     * onRefresh.
     */
    @Override
    public void onPageSelected(int position) {
        currentRestaurant = restaurants.get(position);

        Profile profile = AppUtils.getProfile();
        List<String> columns = new ArrayList<>();
        columns.add(DeviceInfo.getDeviceId(this)); //设备号
        columns.add(AppUtils.getAppVersionInfo()); //应用版本号
        columns.add(PageCodes.pageCode26); //页面代码
        columns.add(profile == null || profile.PersonalInformation == null
                || profile.PersonalInformation.Mobile == null ? "" : profile.PersonalInformation.Mobile); //手机号
        columns.add(currentRestaurant == null ? "" : currentRestaurant.Name); // 餐厅名称
        columns.add(currentRestaurant == null ? "" : currentRestaurant.AreaID + ""); // 商圈id
        columns.add(currentRestaurant == null ? "" : currentRestaurant.RestaurantID + ""); // 餐厅id
        Collect.sharedInstance().recordEvent("f-46",
                LocationHelper.getGpsCoordinate("gpsLongitude"),
                LocationHelper.getGpsCoordinate("gpsLatitude"), columns);
        selectedPosition = position;

        if (rg_nav_content != null && rg_nav_content.getChildCount() > position)
            rg_nav_content.getChildAt(position).performClick(); //触发RadioButton的点击事件
        title.setText(tabTitles.get(position));

        updateIndicatorWidth(position);
        cart_view.setBusinessDetails(currentRestaurant);
        cart_view.setOnMessageBackupListener(pagerAdapter.pagerCache.get(selectedPosition));

        // restaurantID in preferences tracks the selected restaurant; initCarts sets it for page
        // 0.
        AppPrefs.setPrefString("restaurantID", restaurants.get(position).RestaurantID + "");

        cart_view.setRestaurantStatus();
        pagerAdapter.onRefresh();
    }

    /**
     * Request code 1001 is forwarded to the current page's fragment, which getItem returns from
     * the cache.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 2 is the login started from proceedToCheckout. Checkout is retried only once the
            // user is logged in.
            case 2:
                if (RalsaRioSession.getInstance().isLogined) {
                    proceedToCheckout();
                }
                break;
            case 1001:
                SetMealMarketFragmentPager f = (SetMealMarketFragmentPager) pagerAdapter.getItem(mViewPager.getCurrentItem());
                f.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Without a current landmark name the user is sent to pick an address, and checkout stops
     * there. With one, an empty cart does nothing and a cart that fails the limits only shows a
     * dialog. A guest goes to login with request code 2. A logged-in user has the page cart passed
     * into the session cart and opens the review screen with delivery cost, restaurant and the
     * page's food categories.
     */
    final void proceedToCheckout() {
        if (TextUtils.isEmpty(LocationHelper.getCurrentLandmark().LandmarkName)) {
            final String cityID = LocationHelper.getCurrentLandmark().CityID + "";
            Intent searchIntent = new Intent(this, HistoryAddressActivity.class);
            // cityID is built from an int, so it is never empty and parsing gives that int back.
            searchIntent.putExtra("CityID", TextUtils.isEmpty(cityID) ? 0 : Integer.parseInt(cityID));
            startActivity(searchIntent);
        } else {
            if (carts.get(selectedPosition).cartRestaurant.OrderFoodItems.size() != 0) {
                if (checkCartLimit()) {
                    if (!RalsaRioSession.getInstance().isLogined) {
                        Intent intent = new Intent();
                        intent.setClass(this, LoginActivity.class);
                        intent.putExtra("isWhere", true);
                        intent.putExtra("from_aff", true);
                        startActivityForResult(intent, 2);
                    } else {
                        CartUtil.setGlobalCart(RalsaRioSession.getInstance().getCurrentCart(), carts.get(selectedPosition));
                        Intent intent = new Intent();
                        intent.setClass(this, ReviewOrderActivity.class);
                        intent.putExtra("deliveryCost",
                                RalsaRioSession.getInstance().getCurrentCart().shoppingCartInfo.DeliveryCost);
                        intent.putExtra("currentRestaurant", currentRestaurant);
                        intent.putExtra("foodCategoryList", pagerAdapter.pagerCache.get(selectedPosition).foodCategories);
                        startActivity(intent);
                    }
                }
            }
        }
    }

    /**
     * Checks the session cart against the selected page's food categories. On failure it shows the
     * cart's limitCause in a one-button dialog and returns false.
     */
    private boolean checkCartLimit() {
        boolean bF = true;
        CartUtil util = new CartUtil(
                RalsaRioSession.getInstance().getCurrentCart());
        if (!util.checkRelationLimit(RalsarioApplication
                .getInstance().getResources(), pagerAdapter.pagerCache.get(selectedPosition).foodCategories)) {
            bF = false;
            DialogHelper.showSingleButtonDialog(this, RalsaRioSession
                            .getInstance().getCurrentCart().cartRestaurant.limitCause,
                    getResources().getString(R.string.label_ok), null);
        }
        return bF;
    }

    /**
     * Shared by the left button and the back key: the session cart is emptied and
     * isBackFromSetmark set before the activity finishes.
     */
    private void clearCartAndFinish() {
        CartUtil util = new CartUtil(
                RalsaRioSession.getInstance().getCurrentCart());
        util.empty();
        RalsaRioSession.getInstance().isBackFromSetmark = true;
        finish();
    }

    /**
     * Removes every pending message and callback of the handler so none runs after the activity is
     * gone, then unregisters the receiver.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(
                dishesInfoReceiver);
        super.onDestroy();
    }

    /* 收到购物车path刷新广播 */
    public static class DishesInfoToSetMealMarket extends BroadcastReceiver {

            final SetMealMarketActivity hostActivity;

            public DishesInfoToSetMealMarket(SetMealMarketActivity activity) {
                this.hostActivity = activity;
            }

            @Override
            public void onReceive(Context context, Intent intent) {
                // Puts whatever getCurrentCart returns into carts at selectedPosition, so later
                // reads of the selected cart see the session's cart.
                hostActivity.carts.set(hostActivity.selectedPosition, RalsaRioSession.getInstance().getCurrentCart());
            }

        }

    /**
     * Serves one SetMealMarketFragmentPager per restaurant and acts as each page's listener,
     * through which pages refresh the cart bar and trigger the add-to-cart animation.
     */
    public static class TabFragmentPagerAdapter extends FragmentPagerAdapter implements MarketActionListener {

            final SetMealMarketActivity activity;

            /**
             * Page fragments by position. The activity reads the selected page's entry for the
             * cart listener, checkout and the limit check.
             */
            public SparseArray<SetMealMarketFragmentPager> pagerCache = new SparseArray<SetMealMarketFragmentPager>();

            public TabFragmentPagerAdapter(SetMealMarketActivity activity, FragmentManager fm) {
                super(fm);
                this.activity = activity;
            }

            /**
             * One page per tab title, and so one per restaurant.
             */
            @Override
            public int getCount() {
                return activity.tabTitles.size();
            }

            /**
             * Returns the cached fragment when one exists. Otherwise it builds one with its
             * restaurant, its own cart, the shared food-id lists and its position, and caches it.
             */
            @Override
            public Fragment getItem(int position) {
                //页面切换缓存
                SetMealMarketFragmentPager fragment = pagerCache.get(position);

                if (fragment == null) {
                    fragment = new SetMealMarketFragmentPager();
                    Bundle args = new Bundle();
                    args.putSerializable("currentRestaurant", (Serializable) activity.restaurants.get(position));
                    args.putSerializable("setMealCart", activity.carts.get(position));//每一个餐厅拥有一个cart对象
                    args.putSerializable("foodIdList", activity.foodIdLists);
                    args.putInt("pagePosition", position);
                    fragment.setArguments(args);
                    fragment.setListener(this);
                    pagerCache.put(position, fragment);
                }
                return fragment;
            }

            /**
             * The fragment manager may hand back an existing fragment without calling getItem. The
             * returned fragment therefore replaces the cache entry and gets this adapter as
             * listener again. If it is the selected page, it also becomes the cart view's backup
             * listener.
             */
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                SetMealMarketFragmentPager fragment = (SetMealMarketFragmentPager) super.instantiateItem(container, position);
                fragment.setListener(this);
                pagerCache.put(position, fragment);
                if (position == activity.selectedPosition) {
                    activity.cart_view.setOnMessageBackupListener(fragment);
                }
                return fragment;
            }

            /**
             * Shows the selected restaurant's cart in the cart view with the order button off,
             * then redraws the cart view.
             */
            @Override
            public void onRefresh() {
                if (activity.cart_view != null) {
                    activity.cart_view.setDSCart(activity.carts.get(activity.selectedPosition));
                    activity.cart_view.setOrderButton(false);
                    activity.cart_view.refreshData();
                }
            }

            /**
             * The fly-to-cart animation plays only while the cart view's panel is not shown.
             */
            @Override
            public void onDismiss() {
                if (activity.cart_view != null && !activity.cart_view.isShow()) {
                    // 获取按钮对应窗口下的坐标
                    activity.cart_view.getLocationInWindow();
                    Window window = activity.getWindow();

                    // 显示成功添加动画
                    CartAnimationController controller = CartAnimationController.getInstance();
                    controller.flyToCart(activity.getApplicationContext(), window, false,
                            0, activity.cart_view);
                }

            }

        }
}
