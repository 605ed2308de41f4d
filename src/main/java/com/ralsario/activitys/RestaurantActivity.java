/*
 * Shows the takeaway restaurant home list. It waits for a location fix, posts an index request for
 * the current landmark, and fills a RecyclerView adapter with restaurants, categories,
 * announcements, adverts and showcases. loadData sets pageIndex, builds the JSON body through
 * buildRequestBody and posts it. applyIndexInfo or applyRestaurantList merge a response into the
 * shared lists, and finishLoading then builds the filter view and calls updateViews to push
 * everything to the adapter. The address, login and search screens come back through
 * onActivityResult request codes that start new loads, and onResume reloads after a login or
 * address change or once five minutes have passed.
 */
package com.ralsario.activitys;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.AuthFailureError;
import com.ralsario.RalsarioApplication;
import com.ralsario.adapter.RestaurantListAdapter;
import com.ralsario.request.IndexInfoApi;
import com.ralsario.request.ProfileApi;
import com.ralsario.request.RestaurantListApi;
import com.ralsario.baseactivity.RalsaRioBaseActivity;
import com.ralsario.collect.Collect;
import com.ralsario.AppConfig;
import com.ralsario.config.PageCodes;
import com.ralsario.db.DaoManager;
import com.ralsario.models.BusinessDetails;
import com.ralsario.models.DSAddressItem;
import com.ralsario.models.DSAnnouncement;
import com.ralsario.models.DSArea;
import com.ralsario.models.DSCity;
import com.ralsario.models.DSLunbo;
import com.ralsario.models.DSRestaurantCatagory;
import com.ralsario.models.FilterLists;
import com.ralsario.models.Showcase;
import com.ralsario.models.response.GetIndexInfoResp;
import com.ralsario.models.response.GetProfileResp;
import com.ralsario.models.response.GetRestaurantListByFiltrateResp;
import com.ralsario.models.response.body.GetIndexInfoItem;
import com.ralsario.models.response.body.GetRestaurantListByFiltrateBody;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.NetworkRequests;
import com.ralsario.cache.AreaStore;
import com.ralsario.cache.CityStore;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DebugLog;
import com.ralsario.util.DeviceInfo;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.DisplayUtils;
import com.ralsario.util.FormatUtil;
import com.ralsario.util.HomeDataLoader;
import com.ralsario.util.KeyboardUtils;
import com.ralsario.util.LocationHelper;
import com.ralsario.util.NetworkManager;
import com.ralsario.util.ToastUtil;
import com.ralsario.widget.FiltrateView;
import com.ralsario.widget.PublicDialog;
import com.ralsario.widget.RequestLoading;
import com.ralsario.widget.loadingdialog.SpotsDialog;
import com.ralsario.widget.pullrefreshlayout.CircleRefreshLayout;
import com.daojiagyttddrdesjgyh.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 外卖餐厅列表
 */
public class RestaurantActivity extends RalsaRioBaseActivity implements View.OnClickListener {

    @Bind(R.id.list) RecyclerView restaurantListView;
    @Bind(R.id.refresh_view) CircleRefreshLayout pullRefreshRecyclerView;
    @Bind(R.id.loading_layout) RelativeLayout loading_layout;
    @Bind(R.id.title) TextView navigationBarTitle;
    @Bind(R.id.right_button) ImageView navigation_bar_right_button;
    @Bind(R.id.navigation_bar) RelativeLayout navigation_bar;
    @Bind(R.id.layout_bar) RelativeLayout layout_bar;
    @Bind(R.id.lin_filtrate) LinearLayout lin_filtrate;
    FiltrateView filtrateView;
    RequestLoading requestLoading;
    boolean flagUnused;
    //筛选条件
    ArrayList<Map<String, Integer>> filterSelections;
    /**
     * Last committed TypeID/SubTypeID pair. When a type 4 request cannot be sent, loadData writes
     * it back into the selected filterSelections entry to roll the filter view back.
     */
    Map<String, Integer> selectedFilter;

    RestaurantListAdapter restaurantAdapter;
    LinearLayoutManager layoutManager;
    private String requestChannel;
    int cityId;
    /**
     * Kind of the current load: 1 is the location-based index, 3 is an index after a non-suggested
     * address pick, and 4 is a filtered list. onResume rewrites the title only while it is 1.
     */
    int requestType;

    /**
     * Advert kept while the login screen is open, so that request code 1008 can open it after
     * login.
     */
    private DSLunbo pendingAdvertise;

    private ArrayList<BusinessDetails> restaurantItems;
    private HashMap<String, DSRestaurantCatagory> catagoryMap;
    private ArrayList<DSAnnouncement> announcements;
    private ArrayList<FilterLists> filterLists;
    private List<DSLunbo> advertiseItems;
    private ArrayList<Showcase> showcases;
    /**
     * Start time of the last request. shouldRefresh measures the five-minute reload window from
     * this value.
     */
    private long lastRequestTime;
    SpotsDialog loadingDialog;

    /**
     * Its pending callbacks and messages are removed in onDestroy.
     */
    RestaurantHandler handler;
    public int totalPage;
    /**
     * Scroll distance after which the sticky filter bar may appear. It stays 0 until
     * initHeaderItemHeight measures it, and 0 keeps the bar hidden.
     */
    int headerItemHeight;
    /**
     * Scroll position compared with headerItemHeight. resetScrollToTop sets it back to 0.
     */
    int scrollOffset = 0;
    int headerMinHeight = 0;
    /**
     * One-based page of the current result. loadData resets it to 1 or increments it, and both
     * apply methods replace the list on page 1 and append to it otherwise.
     */
    int pageIndex = 1;
    /**
     * Index into filterSelections of the filter tab in use. The value -1 makes
     * updateFilterSelection do nothing and getFilterName return an empty string.
     */
    int selectedFilterIndex = -1;
    /**
     * While false, onResume after a login or address change resets the landmark to the GPS city.
     * It is set by request code 1001 from the returned extra, and set to true by request code
     * 1002.
     */
    private boolean fromHistory = false;
    boolean suggestMode = true;
    /**
     * Keeps locationReceiver from being registered twice, and lets the teardown paths unregister
     * it only when it was registered.
     */
    private boolean receiverRegistered;

    /** 定位结果广播接收器 */
    BroadcastReceiver locationReceiver = new RestaurantLocationReceiver(this);

    @Override
    protected int getLayoutId() {
        return R.layout.frame_restaurant;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        RalsaRioSession.getInstance().isStart = true;

        AppUtils.checkVersion(this, false);
        AppUtils.requestProsperity(this);

        // Order matters: initLoadingViews creates requestLoading and the list's layout manager,
        // initViews creates the adapter, and checkLocationAndLoad uses both to start the first
        // request.
        initLoadingViews();
        initViews();
        checkLocationAndLoad();
    }

    public void onAdvertiseClick(DSLunbo item) {
        // A null item leaves any earlier pending advert in place. Login opens either way, and
        // result code 1008 then opens whatever advert is stored.
        if (item != null) {
            pendingAdvertise = item;
        }
        startActivityForResult(new Intent(this, LoginActivity.class), 1008);
    }

    /**
     * 跳转到登录界面（展柜登录）
     */
    public void goToShowcaseLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        // The login_for_showcase extra marks this login for LoginActivity. A successful result
        // under 1005 replays the showcase click through the adapter's showcaseLayout.
        intent.putExtra("login_for_showcase", true);
        startActivityForResult(intent, 1005);
    }

    /**
     * 滚动列表至顶部，重置顶部搜索框
     */
    public void resetScrollToTop() {
        restaurantListView.scrollToPosition(0);
        scrollOffset = 0;
        navigationBarTitle.setBackgroundResource(R.drawable.navigation_bar_bg_address);
        navigation_bar_right_button.setImageResource(R.drawable.navigation_bar_search);
        // Only the alpha matters: at 0 the red component values are fully hidden, so the bar is
        // transparent over the top of the list.
        int alpha = Color.argb(0, 255, 77, 77); // 设置透明
        navigation_bar.setBackgroundColor(alpha);
        // At the top of the list scrollOffset is 0, which is below any header height, so the
        // sticky filter bar is hidden to match.
        lin_filtrate.setVisibility(View.GONE);
    }

    public void onLocationDenied() {
        // 注销定位广播
        if (receiverRegistered) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(locationReceiver);
        }

        PackageManager pm = getPackageManager();
        // Either fine or coarse location counts as granted. With neither, the user is asked to
        // enter an address. With one of them, the failure is reported as no city found for the
        // location.
        boolean gps_permission = (pm.checkPermission("android.permission.ACCESS_FINE_LOCATION", getPackageName()) == PackageManager.PERMISSION_GRANTED)
                || (pm.checkPermission("android.permission.ACCESS_COARSE_LOCATION", getPackageName()) == PackageManager.PERMISSION_GRANTED);

        if (!gps_permission) {
            DialogHelper.showTitledSingleButtonDialog(RestaurantActivity.this, getString(R.string._not_gps_location_title), getString(R.string._not_gps_location_tips), getString(R.string.input_address),
                    new CityAddressDialogListener(this));
        } else {
            showLocationError(getResources().getString(R.string.ralsario_error_not_location_for_city));
        }
    }

    /**
     * 记录首个列表项高度（减去标题栏高度）
     */
    public void initHeaderItemHeight(View obj) {
        if (obj != null) {
            // Example: a first item measured at 600 px with a 150 px title bar gives 450, so the
            // sticky filter needs 450 px of scroll. A null view keeps the previous value.
            headerItemHeight = obj.getMeasuredHeight() - getResources().getDimensionPixelSize(R.dimen.title_height);
        }
    }

    /**
     * 初始化加载视图控制器
     */
    private void initLoadingViews() {
        requestLoading = new RequestLoading(this, loading_layout);
        requestLoading.setReLoading(new RestaurantReloadListener(this));
        navigation_bar.setOnClickListener(this);
        // The search button stays hidden until updateViews shows it after a load completes.
        navigation_bar_right_button.setVisibility(View.GONE);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        restaurantListView.setLayoutManager(layoutManager);
    }

    /**
     * 初始化视图及数据
     */
    private void initViews() {

        // 125 dp, converted to pixels for the screen density.
        headerMinHeight = DisplayUtils.dpToPx(125.0F);
        //默认筛选条件
        selectedFilter = new HashMap<>();
        // Starts at 0/0, the same "nothing chosen" value that every filterSelections entry starts
        // with.
        selectedFilter.put("TypeID", 0);
        selectedFilter.put("SubTypeID", 0);
        catagoryMap = new HashMap<>();
        initFilterSelections();

        advertiseItems = new ArrayList<>();
        handler = new RestaurantHandler(this);
        announcements = new ArrayList<>();
        restaurantItems = new ArrayList<>();
        // Starting the clock here means the five-minute check in onResume counts from creation,
        // even before any request finishes.
        lastRequestTime = System.currentTimeMillis();
        getSharedPreferences("Alert", MODE_PRIVATE);


        findViewById(R.id.right_button).setOnClickListener(this);
        navigationBarTitle.setText(R.string.select_address);
        navigationBarTitle.setOnClickListener(this);

        restaurantAdapter = new RestaurantListAdapter(this, restaurantListView, layout_bar);
        restaurantAdapter.setFilterListener(new RestaurantDropdownDismissListener(this));
        restaurantListView.setAdapter(restaurantAdapter);

        // The adapter and the scroll listener share layout_bar and this activity's scroll fields,
        // so the adapter must exist before the listener is attached.
        restaurantListView.setOnScrollListener(new RestaurantScrollListener(this));

        pullRefreshRecyclerView.setOnRefreshListener(new RestaurantRefreshListener(this));
    }

    /**
     * 初始化筛选条数组
     */
    private void initFilterSelections() {
        filterSelections = new ArrayList<>();
        // Builds exactly three entries with GetType 1, 2 and 3. hasFilterSelected relies on this
        // fixed size, and 0/0 in an entry means no choice in that group.
        for (int i = 0; i < 3; i++) {
            Map<String, Integer> selection = new HashMap<>();
            selection.put("GetType", i + 1);
            selection.put("TypeID", 0);
            selection.put("SubTypeID", 0);
            filterSelections.add(selection);
        }
    }

    /**
     * 初始化筛选头部视图<br>
     * 创建filtrateView后添加至头部视图
     */
    private void initFiltrateView() {
        // The view is created only once and then kept. Later calls only pass it the newest
        // filterLists from the latest response.
        if (filtrateView == null) {
            lin_filtrate.removeAllViews();
            filtrateView = new FiltrateView(this, filterSelections);
            filtrateView.setFiltrateRestaurant(new RestaurantTypeSelectListener(this));
            lin_filtrate.addView(filtrateView);
        }
        filtrateView.setFilterLists(filterLists);
    }

    /**
     * 加载外卖餐厅数据
     */
    final void loadData(final boolean refresh, final int type, final boolean more) {
        // A request goes out when this is a plain first load that is not a filter, or when an area
        // is known. Example: a pull refresh or a filter change while AreaId is 0 falls through to
        // the toast branch.
        if ((!refresh && type != 4) || LocationHelper.getCurrentLandmark().AreaId != 0) {
            // Clears the adapter's end-of-list flag before any new page is fetched.
            restaurantAdapter.noMoreData = false;
            restaurantAdapter.notifyDataSetChanged();
            // Loading-more and pull refresh show their own indicators. A first filter load uses a
            // dialog, and any other first load uses the full-screen loading state.
            if (!refresh && !more) {
                if (type == 4) {
                    loadingDialog = DialogHelper.showLoadingDialog(this, getString(R.string.public_loading_msg_default));
                } else {
                    navigation_bar_right_button.setVisibility(View.GONE);
                    requestLoading.statusToInLoading();
                }
            }
            // Must run before buildRequestBody, which sends pageIndex, and before the apply
            // methods, which use it to choose between replacing and appending.
            if (more) {
                pageIndex++;
            } else {
                pageIndex = 1;
            }
            lastRequestTime = System.currentTimeMillis();
            final List<String> functionNames = new ArrayList<>();
            Class<?>[] params = null;

            // Types 1 and 3 both ask for GetIndexInfo. Type 4 asks for GetRestaurantList, which
            // carries the filterSelections.
            switch (type) {

                case 1:
                case 3:
                    requestChannel = "2";
                    functionNames.add("GetIndexInfo");
                    params = new Class<?>[]{GetIndexInfoResp.class};
                    break;
                case 4:
                    if (refresh) {
                        requestChannel = "2";
                    }
                    functionNames.add("GetRestaurantList");
                    params = new Class<?>[]{GetRestaurantListByFiltrateResp.class};
                    break;

            }
            String paramString = buildRequestBody(functionNames, refresh);
            try {
                // The response class list tells NetworkRequests how to parse the reply. Only
                // failures thrown while the request is sent are handled here.
                NetworkRequests.postRequest(this, paramString, new RestaurantListLoadCallback(this, refresh, type), params);
            } catch (AuthFailureError e) {
                e.printStackTrace();
                // Recovery depends on the mode: a pull refresh stops its spinner, a filter load
                // closes its dialog and rolls the filter back, and a first load shows the
                // no-network state with reload.
                if (refresh) {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.public_loading_msg_error));
                    pullRefreshRecyclerView.finishRefreshing();
                } else if (type == 4) {
                    DialogHelper.dismissDialog(loadingDialog);
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.public_loading_msg_error));
                    // 当数据请求报错时，回退上次的筛选条件
                    updateFilterSelection(selectedFilter.get("TypeID"), selectedFilter.get("SubTypeID"));
                    // Pushes the rolled-back selections to the filter view so its tabs match what
                    // is actually loaded.
                    filtrateView.setCollection(filterSelections);
                } else {
                    requestLoading.statusToNoNetwork(true);
                }
            }
        } else {//手动搜索时没有获取到areaId的处理
            ToastUtil.showToast(RestaurantActivity.this, getResources().getString(R.string.toast_manually_choose));
            // Example: a pull refresh with AreaId 0 only stops the spinner, while a filter change
            // also restores the previous filter, provided the filter view exists.
            if (refresh) {
                pullRefreshRecyclerView.finishRefreshing();
            } else {
                if(type==4&&filtrateView!=null){
                    updateFilterSelection(selectedFilter.get("TypeID"), selectedFilter.get("SubTypeID"));
                    filtrateView.setCollection(filterSelections);
                }
            }
        }
    }

    /**
     * 构建请求参数
     *
     * @param functionNames 请求接口名称
     * @param refresh       是否刷新
     */
    private String buildRequestBody(List<String> functionNames, boolean refresh) {
        // Produces a JSON array with one object per function name, in list order. An unknown name
        // contributes an empty object.
        JSONArray paramsArray = new JSONArray();
        for (String functionName : functionNames) {
            JSONObject params = new JSONObject();
            if (TextUtils.equals(functionName, "GetIndexInfo")) {
                IndexInfoApi indexInfoApi = new IndexInfoApi();
                //切换缓存用户使用GPS信息
                int cityId = RalsaRioSession.getInstance().isChangeLogin && !RalsaRioSession.getInstance().isLogined ? CityStore.getCityIdByName(LocationHelper.getGpsCityName()) : LocationHelper.getCurrentLandmark().CityID;
                // The area is forced to 0 whenever isChangeLogin is set, even for a logged-in
                // user. The city and coordinates switch to GPS only when the user is not logged
                // in.
                int areaid = RalsaRioSession.getInstance().isChangeLogin ? 0 : LocationHelper.getCurrentLandmark().AreaId;
                // Falls back to the GPS value, turned into a string, when the landmark has no
                // latitude. Example: an empty Latitude with GPS 31.2 sends "31.2". The longitude
                // line below works the same way.
                String latitude = RalsaRioSession.getInstance().isChangeLogin && !RalsaRioSession.getInstance().isLogined ? LocationHelper.getGpsLatitude() + "" : !TextUtils.isEmpty(LocationHelper.getCurrentLandmark().Latitude) ? LocationHelper.getCurrentLandmark().Latitude : LocationHelper.getGpsLatitude() + "";
                String longitude = RalsaRioSession.getInstance().isChangeLogin && !RalsaRioSession.getInstance().isLogined ? LocationHelper.getGpsLongitude() + "" : !TextUtils.isEmpty(LocationHelper.getCurrentLandmark().Longitude) ? LocationHelper.getCurrentLandmark().Longitude : LocationHelper.getGpsLongitude() + "";
                params = indexInfoApi.buildIndexInfoRequest(cityId, areaid, longitude, latitude, pageIndex);
            } else if (TextUtils.equals(functionName, "GetRestaurantList")) {
                RestaurantListApi restaurantListApi = new RestaurantListApi();
                // The third argument is 1 for a pull refresh and 2 for any other load.
                params = restaurantListApi.createRestaurantListRequest(LocationHelper.getCurrentLandmark().AreaId, filterSelections, refresh ? 1 : 2, pageIndex);
            } else if (TextUtils.equals(functionName, "GetProfile")) {
                ProfileApi profileApi = new ProfileApi();
                params = profileApi.createProfileRequest();
            }
            paramsArray.put(params);
        }
        return paramsArray.toString();
    }


    /**
     * 更新筛选选择
     *
     * @param filtrateID
     * @param subFiltrateID
     */
    void updateFilterSelection(int filtrateID, int subFiltrateID) {
        // Writes only the tab that is currently selected. The other two groups keep their values.
        if (selectedFilterIndex != -1) {
            filterSelections.get(selectedFilterIndex).put("TypeID", filtrateID);
            filterSelections.get(selectedFilterIndex).put("SubTypeID", subFiltrateID);
        }
    }

    /**
     * 是否选择了任一筛选条件
     */
    final boolean hasFilterSelected() {
        for (int i = 0; i < 3; i++) {
            // True as soon as any of the three groups has a non-zero type or subtype.
            if (filterSelections.get(i).get("TypeID") != 0 || filterSelections.get(i).get("SubTypeID") != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 处理IndexRequest请求成功后，更新数据<br>
     * 包括：餐厅列表、公告、分类列表、筛选列表、首页广告、区域信息、定位信息
     */
    void applyIndexInfo(GetIndexInfoItem info) {
        // Page 1 replaces the list with the response's list object. Later pages append to it, so
        // restaurants accumulate across load-more requests.
        if (pageIndex == 1) {
            restaurantItems = info.RestaurantItems;
        } else {
            restaurantItems.addAll(info.RestaurantItems);
        }
        // Categories are keyed by their ID as a string. With duplicate IDs, the later item
        // overwrites the earlier one.
        catagoryMap.clear();
        if (info.CatagoryItems != null) {
            for (int i = 0; i < info.CatagoryItems.size(); i++) {
                catagoryMap.put(info.CatagoryItems.get(i).RestaurantCatagoryID + "", info.CatagoryItems.get(i));
            }
        }
        announcements = info.AnnouncementItems;
        showcases = info.Showcase;
        filterLists = info.FilterLists;
        totalPage = info.TotalPage;

        advertiseItems.clear();
        List<DSLunbo> advertise = info.AdvertiseItems;
        // Keeps only adverts whose Catagory is "2". Example: adverts with Catagory "1", "2" and
        // "2" leave two items.
        if (advertise != null && !advertise.isEmpty()) {
            for (DSLunbo lunbo : advertise) {
                if (TextUtils.equals("2", lunbo.Catagory)) {
                    advertiseItems.add(lunbo);
                }
            }
        }
        //更新区域信息到数据库
        ArrayList<DSArea> areas = info.AreaItems;
        // The cached area tables are wiped and rewritten only when the response carries areas. A
        // null or empty list keeps the old cache.
        if (areas != null && areas.size() != 0) {
            DaoManager.getInstance().getAreaDao().deleteAll();
            DaoManager.getInstance().getAreaRegionsDao().deleteAll();
            for (int i = 0; i < areas.size(); i++) {
                AreaStore.saveArea(areas.get(i));
            }
        }

        //更新定位信息
        DSAddressItem landmarkItem = info.LandmarkItem;
        // The landmark is stored only when it has a name, so an empty landmark cannot overwrite
        // the saved address.
        if (landmarkItem != null && !TextUtils.isEmpty(landmarkItem.LandmarkName)) {
            LocationHelper.saveLandmarks(this, info.LandmarkItem);
            AppPrefs.saveAddressItem(info.LandmarkItem);
        }
    }

    /**
     * 处理RestaurantListRequest成功后，更新数据<br>
     * 包括：餐厅列表、公告、分类列表
     */
    void applyRestaurantList(GetRestaurantListByFiltrateBody info, boolean position) {
        if (pageIndex == 1) {
            restaurantItems = info.RestaurantItems;
        } else {
            restaurantItems.addAll(info.RestaurantItems);
        }
        totalPage = info.TotalPage;
        // When true (a pull refresh in finishLoading's naming), categories, announcements,
        // showcases and filter lists are replaced as well. Otherwise only the restaurants and page
        // count change.
        if (position) {
            catagoryMap.clear();
            if (info.CatagoryItems != null) {
                for (int i = 0; i < info.CatagoryItems.size(); i++) {
                    catagoryMap.put(info.CatagoryItems.get(i).RestaurantCatagoryID + "", info.CatagoryItems.get(i));
                }
            }
            announcements = info.AnnouncementItems;
            showcases = info.Showcase;
            filterLists = info.FilterLists;
        }
    }

    /**
     * 弹出区域错误提示及切换区域提示框
     *
     * @param msg
     */
    void showLocationError(String msg) {
        if (receiverRegistered) {
            // Stops listening for location broadcasts before the dialog takes over choosing the
            // address.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(locationReceiver);
        }

        // A null or empty message falls back to the default out-of-range text.
        if (TextUtils.isEmpty(msg)) {
            msg = getResources().getString(R.string.ralsario_error_beyond_inside);
        }

        MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Switch_Adress");
        DialogHelper.showSingleButtonDialog(this, msg, getString(R.string.input_address), new CitySelectDialogListener(this));
    }

    /**
     * 检查并加载数据
     */
    final void checkLocationAndLoad() {
        /** 网络不可用 */
        if (!NetworkManager.isNetworkAvailable()) {
            // No request is sent without a network. The no-network state offers a reload that
            // comes back through the reload listener.
            requestLoading.statusToNoNetwork(true);
            return;
        }
        // A zero longitude, latitude or city ID is treated as no location fix yet.
        if (LocationHelper.getGpsLongitude() == 0 || LocationHelper.getGpsLatitude() == 0 || LocationHelper.getCurrentLandmark().CityID == 0) {
            requestLoading.statusToInLoading(getResources().getString(R.string.loading_location));
            // Registered only once. The receiver waits for the success or failure broadcast while
            // the location caches are cleared to force a new fix.
            if (!receiverRegistered) {
                registerLocationReceiver();
            }
            //再次尝试获取定位
            LocationHelper.clearCaches();
        } else {
            // With a usable fix, the first load is an index request for page 1.
            requestType = 1;
            loadData(false, requestType, false);
        }
    }

    /**
     * 请求结束后恢复加载状态并刷新视图
     *
     * @param position 是否下拉刷新
     * @param type     请求类型
     */
    void finishLoading(boolean position, int type) {
        // position means pull refresh here. Each mode closes the indicator that loadData opened
        // for it.
        if (position) {
            pullRefreshRecyclerView.finishRefreshing();
        } else {
            if (type == 4) {
                DialogHelper.dismissDialog(loadingDialog);
            } else {
                requestLoading.statusToNormal();
            }
        }
        // Only the location-based index updates the "sent to" title and triggers HomeDataLoader.
        if (type == 1) {
            if (!TextUtils.isEmpty(LocationHelper.getCurrentLandmark().LandmarkName)) {
                navigationBarTitle.setText(getString(R.string.sent_to) + LocationHelper.getCurrentLandmark().LandmarkName);
            }
            HomeDataLoader.getInstance().loadHomeData();
        }
        // Must come before updateViews, which calls filtrateView.setCollection and needs the
        // filter view to exist on the first load.
        initFiltrateView();
        updateViews(position, type);
        findViewById(R.id.right_button).setClickable(true);
    }

    /**
     * 更新视图<br>
     * 包括餐厅列表、头部筛选列表刷新，并提示城市或区域关闭
     *
     * @param position 是否下拉刷新
     * @param type     请求类型
     */
    private void updateViews(boolean position, int type) {
        navigation_bar_right_button.setVisibility(View.VISIBLE);
        // The adapter gets the same list objects the apply methods filled, together with pageIndex
        // and totalPage.
        restaurantAdapter.updateData(restaurantItems, catagoryMap, announcements, advertiseItems, showcases, pageIndex, totalPage);

        restaurantAdapter.refreshHeader();
        restaurantAdapter.notifyDataSetChanged();

        // A first filter load labels the chosen tab on page 1. Any other first load scrolls to the
        // top and clears all three filter groups on page 1. A pull refresh only rechecks the
        // sticky bar.
        if (type == 4 && !position) {
            if (pageIndex == 1) {
                restaurantAdapter.setFilterTabs(true, selectedFilterIndex, getFilterName());
            }
            updateFiltrateVisibility();
        } else if (!position) {
            if (pageIndex == 1) {
                resetScrollToTop();
                for (Map<String, Integer> map : filterSelections) {
                    map.put("TypeID", 0);
                    map.put("SubTypeID", 0);
                }
                restaurantAdapter.setFilterTabs(false, 0, "");
            }
        } else {
            updateFiltrateVisibility();
        }
        filtrateView.setCollection(filterSelections);

        //判断城市是否关闭，关闭则弹出提示
        DSCity city = (DSCity) CityStore.loadCities().get(LocationHelper.getCurrentLandmark().CityID + "");
        if (city != null && city.IsOpening == 0) {
            String pausePrompt = city.PausePrompt;
            // A blank PausePrompt falls back to the city_close text formatted with the city name.
            String message = FormatUtil.isBlank(pausePrompt) ? String.format(getString(R.string.city_close), city.Name) : pausePrompt;
            DialogHelper.showSingleButtonDialog(this, message, getResources().getString(R.string.label_ok), (PublicDialog.OnSingleButtonClickListener) null);
        } else {
            //判断区域是否关闭，关闭则弹出提示
            DSArea area = (DSArea) AreaStore.loadAreas().get(LocationHelper.getCurrentLandmark().AreaId + "");
            if (area != null && area.IsOpening == 0) {
                String pausePrompt = area.PausePrompt;
                String message = FormatUtil.isBlank(pausePrompt) ? String.format(getString(R.string.area_close), area.Name) : pausePrompt;
                DialogHelper.showSingleButtonDialog(this, message, getResources().getString(R.string.label_ok), (PublicDialog.OnSingleButtonClickListener) null);
            }
        }
    }

    /**
     * 更新头部筛选列表是否显示
     */
    private void updateFiltrateVisibility() {
        if (headerItemHeight != 0) {
            // Example: with headerItemHeight 450, a scrollOffset of 500 shows the bar, but only
            // while layout_bar is not GONE.
            if (scrollOffset >= headerItemHeight && layout_bar.getVisibility() != View.GONE) {
                lin_filtrate.setVisibility(View.VISIBLE);
            } else {
                lin_filtrate.setVisibility(View.GONE);
            }
        } else {
            lin_filtrate.setVisibility(View.GONE);
        }
    }

    /**
     * 获取筛选列表选择名称
     */
    final String getFilterName() {
        String filterName = "";
        // Needs both a loaded filter list and a selected tab, otherwise the name stays empty.
        if (filterLists != null && selectedFilterIndex != -1) {
            if (filterLists.get(selectedFilterIndex) != null) {
                // Creates the filter view on demand when a name is needed before any load has
                // finished.
                if (filtrateView == null) {
                    initFiltrateView();
                }
                filterName = filtrateView.getFiltrateName(selectedFilterIndex, filterLists, filterSelections);
            }
        }
        return filterName;
    }

    /**
     * 跳转至登录界面
     */
    final void goToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    private void registerLocationReceiver() {
        // The flag is set before registering, so every later teardown path knows to unregister.
        receiverRegistered = true;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("actionLocationSucceed");
        intentFilter.addAction("actionLocationFail");
        LocalBroadcastManager.getInstance(this).registerReceiver(locationReceiver, intentFilter);
    }


    /**
     * 按当前地址重新加载数据
     */
    public void reload() {
        // Shows the loading layout and starts a fresh location-based index for page 1.
        loading_layout.setVisibility(View.VISIBLE);
        suggestMode = true;
        navigationBarTitle.setText(getString(R.string.sent_to) + LocationHelper.getCurrentLandmark().LandmarkName);
        requestType = 1;
        loadData(false, requestType, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1001, 1008 and 1005 take effect only on RESULT_OK.
        if (resultCode == RESULT_OK) {
            navigationBarTitle.setVisibility(View.VISIBLE);
            switch (requestCode) {
                case 1001:// 从地址选择界面返回
                    fromHistory = data.getBooleanExtra("ishistorylist", false);
                    if (lin_filtrate != null) {
                        lin_filtrate.setVisibility(View.GONE);
                    }
                    // A suggested address reloads the location-based index (type 1). Any other
                    // pick loads type 3 and turns suggestMode off.
                    if (data.getBooleanExtra("issuggest", false)) {
                        navigationBarTitle.setText(getString(R.string.sent_to) + LocationHelper.getCurrentLandmark().LandmarkName);
                        requestType = 1;
                        loadData(false, requestType, false);
                    } else {
                        navigationBarTitle.setText(getString(R.string.sent_to) + LocationHelper.getCurrentLandmark().LandmarkName);
                        suggestMode = false;
                        requestType = 3;
                        loadData(false, requestType, false);
                    }
                    break;
                case 1008:
                    if (pendingAdvertise != null) {
                        restaurantAdapter.bannerAdapter.openBanner(pendingAdvertise);
                    }
                    break;
                case 1005:
                    restaurantAdapter.showcaseLayout.doClickAfterLogin();
                    break;
            }
        }
        // Code 1002 reloads whatever the result code was, after clearing isChangeLogin so the
        // request uses the saved landmark rather than GPS.
        if (requestCode == 1002) {
            RalsaRioSession.getInstance().isChangeLogin = false;
            fromHistory = true;
            requestType = 1;
            loadData(false, requestType, false);
        }
    }

    @Override
    public void onClick(View v) {
        // Returns early whenever AppUtils.IsRepeat() reports true.
        if (AppUtils.IsRepeat()) {
            return;
        }
        switch (v.getId()) {
            case R.id.title:// 发送到标题处理
                MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Click_HomeSwitchAdress");

                List<String> events = new ArrayList<>();
                // The event values go in a fixed order: device ID, app version, page code, and the
                // mobile number or an empty string.
                events.add(DeviceInfo.getDeviceId(RalsarioApplication.getInstance()));
                events.add(AppUtils.getAppVersionInfo());
                events.add(PageCodes.homePage);
                events.add(!TextUtils.isEmpty(AppUtils.getProfile().PersonalInformation.Mobile) ? AppUtils.getProfile().PersonalInformation.Mobile : "");

                Collect.sharedInstance().recordEvent("f-5", LocationHelper.getGpsCoordinate("gpsLongitude"), LocationHelper.getGpsCoordinate("gpsLatitude"), events);

                String cityidStr = LocationHelper.getCurrentLandmark().CityID + "";
                cityId = Integer.parseInt(TextUtils.isEmpty(cityidStr) ? "0" : cityidStr);
                Intent intent = new Intent(this, HistoryAddressActivity.class);
                intent.putExtra("CityID", cityId);
                startActivityForResult(intent, 1001);
                break;
            case R.id.right_button:// 搜索按钮
                // Search needs a known area. Without one, the user is told to choose an address.
                if (LocationHelper.getCurrentLandmark().AreaId != 0) {
                    MobclickAgent.onEvent(RalsarioApplication.getInstance(), "FoodGenius");
                    Intent searchIntent = new Intent(this, SearchActivity.class);
                    searchIntent.putExtra("restaurantCatagoryList", catagoryMap);
                    startActivity(searchIntent);
                    // The transition is applied to the parent activity, so this screen is expected
                    // to run inside one.
                    getParent().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_in_top2);
                    RalsaRioSession.getInstance().OrderConversion_Type = "FromSearch";
                } else {
                    ToastUtil.showToast(RestaurantActivity.this, getResources().getString(R.string.toast_manually_choose));
                }
                break;
        }

    }

    @Override
    protected void onDestroy() {
        // Drops the handler's queued work so it cannot touch the activity after it is destroyed.
        handler.removeCallbacksAndMessages(null);
        if (restaurantAdapter != null) {
            restaurantAdapter.stopBannerAutoFlow();
        }

        // 注销定位广播
        if (receiverRegistered) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(locationReceiver);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open filter dropdown. Only when none is open does it ask to quit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (filtrateView != null && filtrateView.isShowing()) {
                filtrateView.dismiss(true);
            } else {
                AppUtils.confirmQuit(this);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        // Every back press is consumed here, so the default finish never runs.
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("HomePage");
        MobclickAgent.onPause(this);
        // A dropdown that is still animating is left alone.
        if (filtrateView != null && filtrateView.isShowing() && !filtrateView.isAnimatoring) {
            filtrateView.dismiss(true);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Pairs with onStop, which stops the banner's automatic flow while the screen is not
        // visible.
        if (restaurantAdapter != null) {
            restaurantAdapter.startBannerAutoFlow();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        KeyboardUtils.hideKeyboard(this);

        MobclickAgent.onPageStart("HomePage");
        MobclickAgent.onResume(this);

        if (restaurantAdapter != null) {
            restaurantAdapter.loadLastOrderState();
            restaurantAdapter.refreshShowcase();
            restaurantAdapter.notifyDataSetChanged();
        }
        // The title is refreshed only while the current load is the location-based index.
        if (requestType == 1) {
            if (TextUtils.isEmpty(LocationHelper.getCurrentLandmark().LandmarkName)) {
                navigationBarTitle.setText(R.string.select_address);
            } else {
                navigationBarTitle.setText(getString(R.string.sent_to) + LocationHelper.getCurrentLandmark().LandmarkName);
            }
        }

        // After a login change or a request to reload by the last address, the cart is flagged for
        // refresh and the location-based load restarts.
        if (RalsaRioSession.getInstance().isChangeLogin || RalsaRioSession.getInstance().isChangeGetRestaurantByLastAddress) {
            RalsaRioSession.getInstance().isFreshCart = true;

            // Unless the address came from the address screen, the landmark is reduced to the GPS
            // city alone and the saved address is cleared.
            if (!fromHistory) {
                DSAddressItem addressItem = new DSAddressItem();
                addressItem.CityID = CityStore.getCityIdByName(LocationHelper.getGpsCityName());
                LocationHelper.saveLandmarks(this, addressItem);
                AppPrefs.saveAddressItem(new DSAddressItem());
            }

            RalsaRioSession.getInstance().isChangeGetRestaurantByLastAddress = false;

            loading_layout.setVisibility(View.VISIBLE);
            suggestMode = true;
            // Unlike the other title updates, this one shows the landmark name without the "sent
            // to" prefix.
            navigationBarTitle.setText(TextUtils.isEmpty(LocationHelper.getCurrentLandmark().LandmarkName) ? getString(R.string.select_address) : LocationHelper.getCurrentLandmark().LandmarkName);

            navigation_bar_right_button.setVisibility(View.GONE);
            checkLocationAndLoad();
            // Cleared only after checkLocationAndLoad runs. A request sent at once is still built
            // with isChangeLogin true, so it uses the GPS city and area 0.
            RalsaRioSession.getInstance().isChangeLogin = false;
        } else if (shouldRefresh() && LocationHelper.getCurrentLandmark().AreaId > 0) {
            requestType = 1;
            loadData(false, requestType, false);
        }

        if (RalsaRioSession.getInstance().isLogined) {
            loadProfile();
        }
        // The pending route is cleared before handling, so it runs once. Only the ralsario scheme is
        // routed.
        String toHtml = RalsaRioSession.getInstance().htmlToActivityStr;
        DebugLog.log("htmlToActivityStr = " + toHtml);
        RalsaRioSession.getInstance().htmlToActivityStr = "";
        DebugLog.log("htmlToActivityStr2 = " + toHtml);
        if (!TextUtils.isEmpty(toHtml)) {
            Uri uri = Uri.parse(toHtml);
            String action = uri.getScheme();
            if (TextUtils.equals(action, "ralsario")) {
                AppUtils.openUriRoute(this, uri);
            }
        }
    }

    private void loadProfile() {
        try {
            List<String> functionNames = new ArrayList<>();
            functionNames.add("GetProfile");
            // The body comes from the session's own builder rather than buildRequestBody, and it
            // is posted to the common interface URL.
            String paramString = RalsaRioSession.getInstance().getParameter(functionNames, this);
            NetworkRequests.postObjectList(AppConfig.commonInterfaceUrl, this, paramString, new ProfileCallback(this), GetProfileResp.class);
        } catch (AuthFailureError e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断距上次请求是否已超过5分钟
     */
    private boolean shouldRefresh() {

        // If the clock reads at or before the stored time, the baseline is reset to now so the
        // elapsed time never goes negative.
        if ((System.currentTimeMillis() - lastRequestTime) <= 0) {
            lastRequestTime = System.currentTimeMillis();
        }

        // Elapsed milliseconds divided by 300000, so the result reaches 1 at five minutes.
        // Example: 301000 ms gives 1 and resets the clock, while 299000 ms gives 0.
        long time = (System.currentTimeMillis() - lastRequestTime) / 5000 / 60;

        if (time >= 1) {
            lastRequestTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the banner's automatic flow while hidden. onRestart starts it again.
        if (restaurantAdapter != null) {
            restaurantAdapter.stopBannerAutoFlow();
        }
    }

}
