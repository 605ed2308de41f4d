/*
 * Lets the user pick a delivery address for a city from one of three sources: the logged-in user's
 * saved addresses, landmarks near the GPS fix, or results for a typed keyword. onCreate reads the
 * city and flags from the intent, sets up the views, and posts area and address requests. Typing
 * drives afterTextChanged, which either restores the saved list or posts a keyword search; the
 * location button registers a receiver that requests nearby landmarks once a success broadcast
 * arrives. listMode, addressItems and landmarkItems are shared state, and the mode decides which
 * list onItemSelected reads a tapped position from. A chosen row with an area is saved and
 * returned as RESULT_OK; otherwise, or on back, finishWithSelection restores the opening city
 * before finishing.
 */
package com.ralsario.activitys;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.ralsario.RalsarioApplication;
import com.ralsario.adapter.LandmarkListAdapter;
import com.ralsario.adapter.AddressHistoryAdapter;
import com.ralsario.adapter.listener.OnItemSelectedListener;
import com.ralsario.baseactivity.RalsaRioBaseActivity;
import com.ralsario.cache.CityStore;
import com.ralsario.collect.Collect;
import com.ralsario.AppConfig;
import com.ralsario.config.PageCodes;
import com.ralsario.models.DSAddressItem;
import com.ralsario.models.DSCity;
import com.ralsario.models.LandmarkItem;
import com.ralsario.models.response.GetAddressListResp;
import com.ralsario.models.response.GetAreaListResponse;
import com.ralsario.models.response.GetLandmarkListByCoordResponse;
import com.ralsario.models.response.GetRestaurantListByKeywordsResponse;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.NetworkRequests;
import com.ralsario.request.AddressApi;
import com.ralsario.request.AreaListRequest;
import com.ralsario.request.LandmarkApi;
import com.ralsario.request.RestaurantSearchApi;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DebugLog;
import com.ralsario.util.DeviceInfo;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.HomeDataLoader;
import com.ralsario.util.KeyboardUtils;
import com.ralsario.util.LocationHelper;
import com.ralsario.util.NetworkManager;
import com.ralsario.util.ToastUtil;
import com.ralsario.widget.ClearEditText;
import com.ralsario.widget.PositiveDialogListener;
import com.ralsario.widget.PublicDialog;
import com.ralsario.widget.loadingdialog.SpotsDialog;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own text watcher, click listener and row listener for both adapters, so every
 * callback lands on this one instance and shares its fields.
 */
public class HistoryAddressActivity extends RalsaRioBaseActivity implements TextWatcher, View.OnClickListener,
        OnItemSelectedListener {
    @Bind(R.id.left_button)
    ImageView mTitleLeftButton;
    @Bind(R.id.city_title)
    TextView mTitleTextView;
    @Bind(R.id.title)
    TextView mTopTitleTextView;
    @Bind(R.id.right_button)
    ImageView mTitleRightButton;
    @Bind(R.id.et_keyword)
    ClearEditText mKeywordEditText;
    @Bind(R.id.location_address)
    RelativeLayout mLocationAddressButton;
    @Bind(R.id.tv_add_or_use_address)
    TextView mAddOrUserAddressTextView;
    @Bind(R.id.tv_myaddress_hint)
    TextView mAddressHintTextView;
    @Bind(R.id.divide_line)
    View mDivideLineView;
    @Bind(R.id.btn_add_address)
    Button mAddAddressButton;
    @Bind(R.id.listView)
    RecyclerView mRecycler_view;
    @Bind(R.id.tv_empty)
    TextView mEmptyTextView;
    @Bind(R.id.empty_layout)
    RelativeLayout mEmptyLayout;
    /**
     * True when the keyword box holds nothing. refreshViews trims before testing, while
     * afterTextChanged does not.
     */
    boolean keywordEmpty = false;
    // 1：历史地址，2：附近地址，3：搜索建议
    int listMode = 0;
    /**
     * Saved addresses for the logged-in user. showAddressList replaces this list with the one
     * LocationHelper.groupAddressesByCity returns, and positions tapped in mode 1 index that
     * replaced list.
     */
    ArrayList<DSAddressItem> addressItems;
    /**
     * Rows for the nearby and suggestion modes. This class only reads and clears it, so it stays
     * null until set from elsewhere in the package; while it is null, showLandmarkList does
     * nothing.
     */
    ArrayList<LandmarkItem> landmarkItems;
    /**
     * Only the value 2 is tested, in mode 3 of onItemSelected, to upload the chosen landmark.
     */
    int suggestType;
    /**
     * City in use. It starts as the CityID extra (0 when absent) and changes when the city picker
     * returns another id; finishWithSelection puts it back to oldCityId.
     */
    int cityId;
    /**
     * Handed to EditAddressActivity as the phoneList extra; this class never fills it.
     */
    ArrayList<String> phoneList;
    /**
     * Shared by the area loader and the locate button, so whichever shows a dialog last owns the
     * reference. It is closed on a location-fail broadcast or in finishWithSelection.
     */
    SpotsDialog loadingDialog;
    /**
     * Lets callers register locationReceiver once and unregister it only while it is registered.
     */
    private boolean receiverRegistered;
    /**
     * When set, the back key and the left title button do nothing, and that button is hidden.
     */
    private boolean noAllowedReturn;
    private String errorMessage;
    /**
     * Set once a saved address is picked and never reset in this class; it is returned as the
     * ishistorylist extra.
     */
    private boolean fromHistoryList;
    /**
     * Last keyword typed while online; it is sent with the suggestion-click event.
     */
    private String keyword;
    /**
     * City at the time the intent was read. It is compared with the chosen city to decide on a
     * cart refresh, and with cityId to decide on a restore when leaving.
     */
    private int oldCityId;
    BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        // Receives only the two actions added in registerLocationReceiver, through
        // LocalBroadcastManager. On success it requests landmarks for the new fix; on failure it
        // only closes the locating dialog and leaves the lists as they were.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("actionLocationSucceed")) {
                loadLocationAddresses();
            } else if (intent.getAction().equals("actionLocationFail") && loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    };
    private LinearLayoutManager layoutManager;

    /**
     * A null intent leaves every field unchanged. oldCityId is copied from the new cityId, so
     * onNewIntent also resets the baseline city.
     */
    private void readIntentExtras(Intent paramIntent) {
        if (paramIntent != null) {
            this.cityId = paramIntent.getIntExtra("CityID", 0);
            this.noAllowedReturn = paramIntent.getBooleanExtra("noAllowedReturn", false);
            this.errorMessage = paramIntent.getStringExtra("error");
            this.oldCityId = this.cityId;
        }
    }

    /**
     * The only button routes to finishWithSelection, so confirming this prompt also leaves the
     * screen and restores the opening city.
     */
    private void showMessageDialog(String paramString) {
        DialogHelper.showTitledSingleButtonDialog(this, paramString, getString(R.string.show_delivery),
                getResources().getString(R.string.label_ok), new PublicDialog.OnSingleButtonClickListener() {
                    public void onSingleClick() {
                        HistoryAddressActivity.this.finishWithSelection();
                    }
                });
    }

    /**
     * Runs on every non-empty edit. cancelRequests is called with this activity before posting,
     * and the city id is sent as a string, so 12 becomes "12". An AuthFailureError is only
     * printed, so no search is sent and the list stays as it is.
     */
    private void searchAddress(String keyword, int cityId) {
        NetworkRequests.cancelRequests(this);

        try {
            JSONArray localJSONArray = new JSONArray();
            RestaurantSearchApi localResutaurantSearchApi = new RestaurantSearchApi();
            localJSONArray.put(localResutaurantSearchApi.createRestaurantSearchRequest(String.valueOf(cityId), keyword));
            NetworkRequests.postObjectList(AppConfig.commonInterfaceUrl, this, localJSONArray.toString(),
                    new HistoryAddressSearchCallback(this), GetRestaurantListByKeywordsResponse.class);
        } catch (AuthFailureError localAuthFailureError) {
            localAuthFailureError.printStackTrace();
        }
    }

    /**
     * Refreshes the cached areas for cityId. The loading dialog is shown only when asked for;
     * then HistoryAddressAreaCallback closes it and the screen once the areas are saved.
     */
    private void loadAreaList(boolean paramBoolean) {
        try {
            if (paramBoolean) {
                this.loadingDialog = DialogHelper.showLoadingDialog(this, "正在处理，请稍后...");
            }
            AreaListRequest localAreaListRequest = new AreaListRequest();
            // The request is built for the current cityId, so callers change cityId before
            // calling.
            JSONObject localJSONObject = localAreaListRequest.buildAreaListRequest(this.cityId);
            JSONArray localJSONArray = new JSONArray();
            localJSONArray.put(localJSONObject);

            NetworkRequests.postObjectList(AppConfig.commonInterfaceUrl, this, localJSONArray.toString(),
                    new HistoryAddressAreaCallback(this, paramBoolean), GetAreaListResponse.class);
        } catch (AuthFailureError localAuthFailureError) {
            localAuthFailureError.printStackTrace();
        }
    }

    private void initRecyclerView() {
        this.layoutManager = new LinearLayoutManager(this);
        // Orientation 1 is LinearLayoutManager.VERTICAL.
        this.layoutManager.setOrientation(1);
        this.mRecycler_view.setLayoutManager(this.layoutManager);
        if (this.noAllowedReturn) {
            // INVISIBLE rather than GONE keeps the title bar layout unchanged while the button is
            // hidden.
            this.mTitleLeftButton.setVisibility(View.INVISIBLE);
        }
        // refreshViews uses cityId and noAllowedReturn, so readIntentExtras must run before this.
        refreshViews();
    }

    /**
     * Resets the title bar, city label, empty-list text and login-dependent views from current
     * state, then attaches this activity as listener. It runs again after login or address editing
     * and on a new intent.
     */
    private void refreshViews() {
        Drawable[] arrayOfDrawable;
        Drawable localDrawable3;
        this.keywordEmpty = TextUtils.isEmpty(this.mKeywordEditText.getText().toString().trim());
        this.mTitleRightButton.setVisibility(View.INVISIBLE);
        this.mTitleLeftButton.setImageResource(R.drawable.back_white);
        // getCompoundDrawables returns left, top, right and bottom. Only the right one (index 2)
        // is put back, which removes any other drawable from the city label.
        arrayOfDrawable = this.mTitleTextView.getCompoundDrawables();
        if (arrayOfDrawable != null) {
            localDrawable3 = arrayOfDrawable[2];
            if (localDrawable3 != null)
                this.mTitleTextView.setCompoundDrawables(null, null, localDrawable3, null);
        }
        this.mTopTitleTextView.setCompoundDrawables(null, null, null, null);
        this.mTopTitleTextView.setText(getResources().getString(R.string.select_receipt_address));
        // Cities are keyed by id as a string. If the map or the entry is missing, the label asks
        // the user to switch city and the empty text keeps its previous value. Otherwise the city
        // name is shown and its service phone fills the empty-list message.
        HashMap<String, DSCity> cities = CityStore.loadCities();
        if ((cities == null) || (cities.get(String.valueOf(this.cityId)) == null)) {
            this.mTitleTextView.setText(R.string.label_switch_title);
        } else {
            this.mTitleTextView.setText(((DSCity) cities.get(String.valueOf(this.cityId))).Name);
            this.mEmptyTextView.setText(String.format(getResources().getString(R.string.suggest_list_empty),
                    ((DSCity) cities.get(String.valueOf(this.cityId)) == null) ? "4000000000"
                            : ((DSCity) cities.get(String.valueOf(this.cityId))).ServicePhone));
        }

        // Logged out shows the add-or-use prompt and hides the add button, hint and divider;
        // logged in is the reverse.
        this.mAddOrUserAddressTextView.setVisibility(RalsaRioSession.getInstance().isLogined ? View.GONE : View.VISIBLE);
        if (RalsaRioSession.getInstance().isLogined) {
            this.mAddAddressButton.setVisibility(View.VISIBLE);
            this.mAddressHintTextView.setVisibility(View.VISIBLE);
            this.mDivideLineView.setVisibility(View.VISIBLE);
        } else {
            this.mDivideLineView.setVisibility(View.GONE);
            this.mAddAddressButton.setVisibility(View.GONE);
            this.mAddressHintTextView.setVisibility(View.GONE);
        }
        this.mLocationAddressButton.setOnClickListener(this);
        this.mAddOrUserAddressTextView.setOnClickListener(this);
        this.mTitleLeftButton.setOnClickListener(this);
        this.mTitleTextView.setOnClickListener(this);
        this.mAddAddressButton.setOnClickListener(this);
        this.mKeywordEditText.addTextChangedListener(this);
    }

    /**
     * The flag is set before registering. Both actions go through LocalBroadcastManager, so only
     * broadcasts sent inside this app process reach the receiver.
     */
    private void registerLocationReceiver() {
        this.receiverRegistered = true;
        IntentFilter localIntentFilter = new IntentFilter();
        localIntentFilter.addAction("actionLocationSucceed");
        localIntentFilter.addAction("actionLocationFail");
        LocalBroadcastManager.getInstance(this).registerReceiver(this.locationReceiver, localIntentFilter);
    }

    private void loadAddressList() {
        // Logged-out users get no request, so addressItems stays as it was.
        if (!RalsaRioSession.getInstance().isLogined) {
            return;
        }

        try {
            AddressApi localAddressApi = new AddressApi();
            JSONObject localJSONObject = localAddressApi.buildAddressListRequest();
            JSONArray localJSONArray = new JSONArray();
            localJSONArray.put(localJSONObject);
            NetworkRequests.postObjectList(AppConfig.commonInterfaceUrl, this, localJSONArray.toString(),
                    new HistoryAddressListCallback(this), GetAddressListResp.class);
        } catch (AuthFailureError localAuthFailureError) {
            localAuthFailureError.printStackTrace();
        }
    }

    /**
     * Posts two requests in one array: landmarks around the stored GPS longitude and latitude,
     * then the area list for the city looked up from the GPS city name. The two response classes
     * are passed in that same order. Unlike the other loaders, an AuthFailureError here also shows
     * a session error.
     */
    final void loadLocationAddresses() {
        try {
            LandmarkApi localLandmarkApi = new LandmarkApi();
            JSONObject localJSONObject1 = localLandmarkApi.createLandmarkListRequest(LocationHelper.getGpsCoordinate("gpsLongitude"),
                    LocationHelper.getGpsCoordinate("gpsLatitude"));
            AreaListRequest localAreaListRequest = new AreaListRequest();
            int j = CityStore.getCityIdByName(LocationHelper.getGpsCityName());
            JSONObject localJSONObject2 = localAreaListRequest.buildAreaListRequest(j);
            JSONArray localJSONArray = new JSONArray();
            localJSONArray.put(localJSONObject1).put(localJSONObject2);
            NetworkRequests.postObjectList(AppConfig.commonInterfaceUrl, this, localJSONArray.toString(),
                    new HistoryAddressLandmarkCallback(this), GetLandmarkListByCoordResponse.class, GetAreaListResponse.class);
        } catch (AuthFailureError localAuthFailureError) {
            localAuthFailureError.printStackTrace();
            AppUtils.showSessionError();
        }
    }

    /**
     * Builds a fresh adapter over landmarkItems each time, so clearing the list and calling this
     * empties the screen. The add-or-use prompt is hidden while landmarks show.
     */
    final void showLandmarkList() {
        if (this.landmarkItems == null)
            return;

        this.mRecycler_view.setVisibility(View.VISIBLE);
        this.mAddOrUserAddressTextView.setVisibility(View.GONE);
        LandmarkListAdapter localLandmarkListAdapter = new LandmarkListAdapter(this, this.landmarkItems);
        this.mRecycler_view.setAdapter(localLandmarkListAdapter);
        localLandmarkListAdapter.setOnItemSelectedListener(this);
    }

    /**
     * Groups addresses by cityId before building the adapter. The adapter receives the same
     * grouped list, so tapped positions match addressItems.
     */
    final void showAddressList() {
        if (this.addressItems == null)
            return;
        this.mRecycler_view.setVisibility(View.VISIBLE);
        this.addressItems = LocationHelper.groupAddressesByCity(this.addressItems, this.cityId);
        AddressHistoryAdapter localAddressHistoryAdapter = new AddressHistoryAdapter(this, this.addressItems);
        this.mRecycler_view.setAdapter(localAddressHistoryAdapter);
        localAddressHistoryAdapter.setOnItemSelectedListener(this);
    }

    /**
     * Always hides the empty layout. With landmarks present, the hint and add button are hidden;
     * with none (null or empty), they show only for a logged-in user.
     */
    final void updateEmptyViews() {
        this.mEmptyLayout.setVisibility(View.GONE);
        if ((this.landmarkItems != null) && (this.landmarkItems.size() != 0)) {
            this.mAddressHintTextView.setVisibility(View.GONE);
            this.mAddAddressButton.setVisibility(View.GONE);
        } else {
            this.mAddressHintTextView.setVisibility(RalsaRioSession.getInstance().isLogined ? View.VISIBLE : View.GONE);
            this.mAddAddressButton.setVisibility(RalsaRioSession.getInstance().isLogined ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Single-button dialog whose text comes from RalsaRioSession.error; no click listener is
     * passed.
     */
    public void showErrorDialog() {
        DialogHelper.showSingleButtonDialog((Activity) this, RalsaRioSession.getInstance()
                        .error(130, getResources()),
                getResources().getString(R.string.label_ok), null);
    }

    /**
     * Builds the address to return from the row at pos, which must be a valid index into the list
     * the mode selects. Mode 1 copies the saved address and turns its coordinates into strings.
     * Every other mode, 0 included, reads landmarkItems and leaves Address, AddressId, LinkMan and
     * Phone empty and Sex 0.
     */
    @Override
    public void onItemSelected(Object paramObject, int pos) {
        DSAddressItem item = new DSAddressItem();
        item.CityID = 0;
        if (this.listMode == 1) {
            this.fromHistoryList = true;
            item.CityID = ((DSAddressItem) this.addressItems.get(pos)).CityID;
        } else if (TextUtils.isEmpty(((LandmarkItem) this.landmarkItems.get(pos)).City)) {
            item.CityID = CityStore.getCityIdByName(this.mTitleTextView.getText().toString());
        } else {
            item.CityID = CityStore.getCityIdByName(((LandmarkItem) this.landmarkItems.get(pos)).City);
        }

        item.AreaId = (this.listMode == 1 ? ((DSAddressItem) this.addressItems.get(pos)).AreaId
                : ((LandmarkItem) this.landmarkItems.get(pos)).AreaId);
        item.Address = (this.listMode == 1 ? ((DSAddressItem) this.addressItems.get(pos)).Address : "");
        item.LandmarkName = (this.listMode == 1 ? ((DSAddressItem) this.addressItems.get(pos)).LandmarkName
                : ((LandmarkItem) this.landmarkItems.get(pos)).LandmarkName);
        item.Latitude = (this.listMode == 1
                ? "" + ((DSAddressItem) this.addressItems.get(pos)).Latitude
                : ((LandmarkItem) this.landmarkItems.get(pos)).Latitude);
        item.Longitude = (this.listMode == 1
                ? "" + ((DSAddressItem) this.addressItems.get(pos)).Longitude
                : ((LandmarkItem) this.landmarkItems.get(pos)).Longitude);
        item.AddressId = (this.listMode == 1 ? ((DSAddressItem) this.addressItems.get(pos)).AddressId : "");
        item.LinkMan = (this.listMode == 1 ? ((DSAddressItem) this.addressItems.get(pos)).LinkMan : "");
        item.Phone = (this.listMode == 1 ? ((DSAddressItem) this.addressItems.get(pos)).Phone : "");
        item.Sex = (this.listMode == 1 ? ((DSAddressItem) this.addressItems.get(pos)).Sex : 0);
        // Analytics per mode. Mode 1 records the picked address text; mode 3 records the keyword
        // and, for suggestType 2, uploads the built item; mode 0 records nothing.
        switch (this.listMode) {
            case 1:
                com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "HomeSwitchAddress_ClickAddNewORUseOld");
                com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Click_HistoryAdress");
                List<String> parames = new ArrayList<>();
                parames.add(DeviceInfo.getDeviceId(RalsarioApplication.getInstance()));
                parames.add(AppUtils.getAppVersionInfo());
                parames.add(PageCodes.pageCode13);
                parames.add(!TextUtils.isEmpty(AppUtils.getProfile().PersonalInformation.Mobile)
                        ? AppUtils.getProfile().PersonalInformation.Mobile : "");
                parames.add(null == this.addressItems.get(pos) ? "" : this.addressItems.get(pos).Address
                        + this.addressItems.get(pos).LandmarkName);
                Collect.sharedInstance().recordEvent("f-6", LocationHelper.getGpsCoordinate("gpsLongitude"),
                        LocationHelper.getGpsCoordinate("gpsLatitude"), parames);
                break;
            case 2:
                com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Click_NearbyAdress");
                break;
            case 3:
                com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Click_SuggestAdress");
                List<String> paramses = new ArrayList<>();
                paramses.add(DeviceInfo.getDeviceId(RalsarioApplication.getInstance()));
                paramses.add(AppUtils.getAppVersionInfo());
                paramses.add(PageCodes.pageCode13);
                paramses.add(!TextUtils.isEmpty(AppUtils.getProfile().PersonalInformation.Mobile)
                        ? AppUtils.getProfile().PersonalInformation.Mobile : "");
                paramses.add(this.keyword);
                Collect.sharedInstance().recordEvent("f-8", LocationHelper.getGpsCoordinate("gpsLongitude"),
                        LocationHelper.getGpsCoordinate("gpsLatitude"), paramses);
                if (this.suggestType == 2)
                    LocationHelper.uploadLandmark(item);
                break;
            default:
                break;
        }
        // A row with AreaId 0 is not saved. Instead, the user sees the current city's service
        // phone, and confirming leaves through finishWithSelection.
        if (item.AreaId == 0) {
            if (this.listMode != 1 && this.landmarkItems != null && this.landmarkItems.get(pos) != null && this.landmarkItems.get(pos).Address != null) {
                com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "UnknownAddress", this.landmarkItems.get(pos).Address);
            }
            DSCity city = CityStore.loadCities().get("" + this.cityId);
            showMessageDialog(getResources().getString(R.string.prompt_suggest_dialog_content,
                    city == null ? "" : city.ServicePhone));
        } else {
            com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Click_HomeSuggestAdress");
            // Only a change from the city the screen opened with marks the cart for refresh and
            // reloads home data.
            if (this.oldCityId != item.CityID) {
                RalsaRioSession.getInstance().isFreshCart = true;
                HomeDataLoader.getInstance().loadHomeData();
            }
            // The item is stored both in preferences and through LocationHelper.saveLandmarks
            // before the result is sent.
            AppPrefs.saveAddressItem(item);
            String str = "isFromOrder";
            DebugLog.log(str);
            LocationHelper.saveLandmarks(getApplicationContext(), item);
            // The result carries cityId, not item.CityID, plus issuggest true and whether a saved
            // address was picked here; -1 is Activity.RESULT_OK.
            Intent localIntent = new Intent();
            localIntent.putExtra("CityID", this.cityId);
            localIntent.putExtra("issuggest", true);
            localIntent.putExtra("ishistorylist", this.fromHistoryList);
            setResult(-1, localIntent);
            KeyboardUtils.hideKeyboard(this);
            finish();
        }
    }

    /**
     * Offline edits only show a toast: keyword is not updated and no list changes. Empty text
     * clears the landmarks and either shows the cached saved addresses in mode 1 or drops to mode
     * 0 and requests them. Any other text, including spaces because nothing is trimmed, starts a
     * search for the current cityId.
     */
    @Override
    public void afterTextChanged(Editable paramEditable) {
        if (!NetworkManager.isNetworkAvailable()) {
            ToastUtil.showToast(getApplicationContext(), getString(R.string.prompt_error_network));
            return;
        } else {
            this.keyword = paramEditable.toString();
            if (TextUtils.isEmpty(paramEditable.toString())) {
                this.keywordEmpty = true;
                if (this.landmarkItems != null) {
                    this.landmarkItems.clear();
                    showLandmarkList();
                }
                if ((this.addressItems != null) && (this.addressItems.size() != 0)) {
                    this.listMode = 1;
                    this.mAddressHintTextView.setVisibility(RalsaRioSession.getInstance().isLogined ? View.VISIBLE : View.GONE);
                    this.mAddAddressButton.setVisibility(
                            RalsaRioSession.getInstance().isLogined ? View.VISIBLE : View.GONE);

                    showAddressList();
                } else {
                    // Mode 0 hides the hint and add button while the list is requested; for a
                    // logged-out user no request is sent.
                    this.listMode = 0;
                    this.mAddressHintTextView.setVisibility(View.GONE);
                    this.mAddAddressButton.setVisibility(View.GONE);
                    loadAddressList();
                }
                this.mLocationAddressButton.setVisibility(View.VISIBLE);
                this.mEmptyLayout.setVisibility(View.GONE);
            } else {
                this.keywordEmpty = false;
                searchAddress(paramEditable.toString(), this.cityId);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    }

    /**
     * Same layout that onCreate sets directly.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_historyaddress;
    }

    @Override
    public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    }

    /**
     * The dialog cannot be cancelled, and its button reopens the keyboard on the keyword box so
     * another address can be typed.
     */
    public void showNotInsideDialog() {
        DialogHelper.showCannotCancelDialog(this, getString(R.string.ralsario_error_not_inside),
                getString(R.string.input_address), new PositiveDialogListener() {
                    @Override
                    public void onListener(DialogInterface dialog, int which) {
                        KeyboardUtils.showKeyboard(HistoryAddressActivity.this,
                                HistoryAddressActivity.this.mKeywordEditText);
                    }
                });
    }

    /**
     * If the city was switched here, this puts cityId back to the opening city, saves the current
     * landmark under it, reloads that city's areas with a dialog and broadcasts setOrderSize with
     * todayOrder 0. The screen then closes at once without waiting for the area response; this
     * method sets no result.
     */
    public void finishWithSelection() {
        KeyboardUtils.hideKeyboard(this);
        if (this.oldCityId != this.cityId) {
            this.cityId = this.oldCityId;
            DSAddressItem localAddressItem = LocationHelper.getCurrentLandmark();
            localAddressItem.CityID = this.cityId;
            LocationHelper.saveLandmarks(getApplicationContext(), localAddressItem);
            loadAreaList(true);
            Intent localIntent = new Intent();
            localIntent.setAction("setOrderSize");
            localIntent.putExtra("todayOrder", 0);
            LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
        }
        DialogHelper.dismissDialog(this.loadingDialog);
        finish();
    }

    /**
     * resultCode is not checked, so these branches run whether the started screen finished
     * normally or was cancelled.
     */
    @Override
    protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent) {
        switch (paramInt1) {
            // 100 comes from the login prompt and 200 from the add-address button. The receiver
            // dropped when the editor opened is registered again, and the views and saved
            // addresses reload for the possibly new login state.
            case 100:
            case 200:
                if (!this.receiverRegistered) {
                    registerLocationReceiver();
                }
                refreshViews();
                loadAddressList();
                break;
            // 111 comes from the city picker, and a missing extra gives city 0. The title is
            // rewritten even when the id is unchanged; picking the current city 12 only rewrites
            // the label.
            case 111:
                if (paramIntent == null)
                    break;
                int i = paramIntent.getIntExtra("CityID", 0);
                this.mTitleTextView.setText(CityStore.getCityName(String.valueOf(i)));
                if (i == this.cityId)
                    break;
                // A new city invalidates both lists. Areas reload without a dialog, both lists are
                // cleared and redrawn empty, and saved addresses are requested again.
                this.cityId = i;
                loadAreaList(false);
                if (this.addressItems != null) {
                    this.addressItems.clear();
                    showAddressList();
                    this.mAddressHintTextView.setVisibility(View.GONE);
                    this.mAddAddressButton.setVisibility(View.GONE);
                }
                if (this.landmarkItems != null) {
                    this.landmarkItems.clear();
                    showLandmarkList();
                    this.mLocationAddressButton.setVisibility(View.VISIBLE);
                    this.mAddressHintTextView.setVisibility(
                            RalsaRioSession.getInstance().isLogined ? View.VISIBLE : View.GONE);
                    this.mAddAddressButton.setVisibility(
                            RalsaRioSession.getInstance().isLogined ? View.VISIBLE : View.GONE);
                    this.mAddOrUserAddressTextView.setVisibility(
                            RalsaRioSession.getInstance().isLogined ? View.GONE : View.VISIBLE);
                }
                loadAddressList();
                break;
        }
        super.onActivityResult(paramInt1, paramInt2, paramIntent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The keyword is cleared after the picker starts; the resulting afterTextChanged
            // restores the saved list or requests it.
            case R.id.city_title:
                KeyboardUtils.hideKeyboard(this);
                Intent localIntent = new Intent(this, City.class);
                localIntent.putExtra("CityID", this.cityId);
                startActivityForResult(localIntent, 111);
                this.mKeywordEditText.setText("");
                break;
            case R.id.location_address:
                // Registering comes first so the success or fail broadcast reaches the receiver.
                // With network, the locating dialog is shown (a fail broadcast closes it) and the
                // LocationHelper caches are cleared.
                if (!this.receiverRegistered) {
                    registerLocationReceiver();
                }

                com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Click_LocationButton");
                List<String> parames = new ArrayList<>();
                parames.add(DeviceInfo.getDeviceId(RalsarioApplication.getInstance()));
                parames.add(AppUtils.getAppVersionInfo());
                parames.add(PageCodes.pageCode13);
                parames.add(!TextUtils.isEmpty(AppUtils.getProfile().PersonalInformation.Mobile)
                        ? AppUtils.getProfile().PersonalInformation.Mobile : "");
                Collect.sharedInstance().recordEvent("f-7", LocationHelper.getGpsCoordinate("gpsLongitude"),
                        LocationHelper.getGpsCoordinate("gpsLatitude"), parames);

                if (NetworkManager.isNetworkAvailable()) {
                    this.loadingDialog = DialogHelper.showLoadingDialog(this, "正在定位...");
                    LocationHelper.clearCaches();
                } else {
                    ToastUtil.showToast(getApplicationContext(), "网络连接失败");
                }
                break;
            case R.id.tv_add_or_use_address:
                Intent it = new Intent(this, LoginActivity.class);
                startActivityForResult(it, 100);
                com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "HomeSwitchAddress_ClickAddNewORUseOld",
                        getResources().getString(R.string.HomeSwitchAddress_ClickAddNewORUseOld));
                break;
            case R.id.btn_add_address:
                // The new address starts with only cityId set. The receiver is unregistered while
                // the editor is open and registered again in onActivityResult for code 200.
                DSAddressItem item = new DSAddressItem();
                item.CityID = this.cityId;
                Intent intent = new Intent(this, EditAddressActivity.class);
                intent.putExtra("add_address", true); // Extra 类型为boolean的值
                intent.putExtra("DSAddressItem", item);
                intent.putExtra("old_cityID",this.oldCityId); // Extra 类型为整型数值
                intent.putStringArrayListExtra("phoneList", this.phoneList); // phoneList存储数据，phoneList是key
                startActivityForResult(intent, 200); // 带跳转回来的参数，所以单独写上onActivityResult
                com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "HomeSwitchAddress_ClickAddNewAddress",
                        getResources().getString(R.string.HomeSwitchAddress_ClickAddNewAddress));
                if (this.receiverRegistered) {
                    this.receiverRegistered = false;
                    LocalBroadcastManager.getInstance(this).unregisterReceiver(this.locationReceiver);
                }
                break;
            case R.id.left_button:
                // Same rule as for the back key.
                if (this.noAllowedReturn)
                    break;
                finishWithSelection();
                break;
        }
    }

    /**
     * setContentView must come before ButterKnife.bind so the views exist. readIntentExtras must
     * come before initRecyclerView, whose refreshViews uses cityId and noAllowedReturn. Areas load
     * without a dialog, and saved addresses load only when logged in.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historyaddress);
        ButterKnife.bind(this);

        this.receiverRegistered = false;
        readIntentExtras(getIntent());
        initRecyclerView();
        loadAreaList(false);
        loadAddressList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only while a registration is outstanding, as tracked by the flag.
        if (this.receiverRegistered)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.locationReceiver);
    }

    /**
     * Returns true for back in every case, so back is never passed on to the superclass.
     */
    @Override
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        switch (paramKeyEvent.getKeyCode()) {
            // With noAllowedReturn set, back does nothing; other keys are passed on.
            case KeyEvent.KEYCODE_BACK:
                if (!this.noAllowedReturn)
                    finishWithSelection();
                return true;
        }
        return super.onKeyDown(paramInt, paramKeyEvent);
    }

    /**
     * Rereads the extras, which also resets oldCityId, and refreshes the views; no list is
     * reloaded.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        readIntentExtras(intent);
        refreshViews();
        super.onNewIntent(intent);
    }
}
