/*
 * Lets the user pick a landmark by moving a map or by typing a keyword, and returns the chosen
 * address to the caller. Whenever the map stops moving, the center point is reverse-geocoded and
 * its city name is matched against the stored cities to set cityId. Landmarks near that point are
 * then requested in one batch together with the city's area list. Typing replaces the map and list
 * with a keyword search in cityId, and clearing the text restores them and reloads landmarks for
 * the last center. Tapping a row either returns a DSAddressItem with RESULT_OK or, for a landmark
 * with AreaId 0, shows a dialog with the service phone.
 */
package com.ralsario.activitys;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.android.volley.AuthFailureError;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.ralsario.RalsarioApplication;
import com.ralsario.adapter.LandmarkViewAdapter;
import com.ralsario.AppConfig;
import com.ralsario.config.PageCodes;
import com.ralsario.baseactivity.RalsaRioBaseActivity;
import com.ralsario.collect.Collect;
import com.ralsario.cache.CityStore;
import com.ralsario.models.DSAddressItem;
import com.ralsario.models.DSCity;
import com.ralsario.models.LandmarkItem;
import com.ralsario.models.response.GetAreaListResponse;
import com.ralsario.models.response.GetLandmarkListByCoordResponse;
import com.ralsario.models.response.GetRestaurantListByKeywordsResponse;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.NetworkRequests;
import com.ralsario.request.AreaListRequest;
import com.ralsario.request.RestaurantSearchApi;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DebugLog;
import com.ralsario.util.DeviceInfo;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.KeyboardUtils;
import com.ralsario.util.LocationHelper;
import com.ralsario.util.LocationUtils;
import com.ralsario.util.NetworkManager;
import com.ralsario.util.ToastUtil;
import com.ralsario.widget.ClearEditText;
import com.ralsario.widget.loadingdialog.SpotsDialog;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地图选址
 */
public class SelectPositonFromMap extends RalsaRioBaseActivity implements
        OnGetGeoCoderResultListener, TextWatcher, View.OnClickListener,
        AdapterView.OnItemClickListener, BaiduMap.OnMapStatusChangeListener {
    @Bind(R.id.progressbar)
    ImageView mproprogress;
    @Bind(R.id.tv_empty)
    TextView mEmptyTextView;
    @Bind(R.id.listView)
    ListView mListView;
    @Bind(R.id.mapview)
    MapView mapView;
    @Bind(R.id.iv_mylocation)
    ImageView mLocationIcon;
    @Bind(R.id.et_keyword)
    ClearEditText mKeywordEditText;
    @Bind(R.id.left_button)
    ImageView mTitleLeftButton;
    @Bind(R.id.map_center_icon)
    ImageView Mmap_center_icon;
    @Bind(R.id.show_search_reasult)
    LinearLayout mSearchResult;
    @Bind(R.id.empty_layout)
    RelativeLayout mEmptyLayout;
    @Bind(R.id.show_mapView)
    RelativeLayout mShowMapView;
    @Bind(R.id.show_rangeout)
    TextView mShowRangeOut;
    /**
     * Rows behind mListView. onItemClick indexes this list by the tapped position, so it must
     * match the adapter that is currently set.
     */
    ArrayList<LandmarkItem> landmarks;
    private Animation rotateAnimation;
    /**
     * Guards registerLocationReceiver so locationReceiver is registered at most once. onDestroy
     * unregisters it only when this flag is true.
     */
    private boolean isReceiverRegistered = false;
    BaiduMap baiduMap;
    /**
     * Set by startLocating and cleared by moveToCityCenter or by a back press. While it is true,
     * the first back press cancels requests instead of closing the screen.
     */
    boolean isLocating = false;
    /**
     * City sent with the landmark, area and keyword requests. It starts from the edited address or
     * the GPS city name, and reverse-geocode matches replace it.
     */
    int cityId;
    boolean isChangeCityId;
    LatLng initialPosition;
    /**
     * Map center after the last finished map move or city-center jump. It is reused to reload
     * landmarks when the keyword is cleared or a city is matched.
     */
    LatLng currentPosition;
    private GeoCoder geoCoder = null;
    boolean isMapReady = true;

    private String channel;
    int sourceType;

    // 修改地址相关
    boolean isAddAddress;
    boolean isFromOrder; // 从结算 页面 跳过来
    DSAddressItem editAddressItem;
    boolean isEditAddress;
    SpotsDialog loadingDialog;

    @Override
    protected int getLayoutId(){
        return R.layout.activity_select_position_from_map;
    }

    /**
     * Order matters: initMap reads cityId for the empty-list message, and readIntentExtras sets
     * cityId, so the intent extras must be read first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initIntentData();
        initMap();
        locateIfNetworkAvailable();
    }

    /**
     * Checks only the network here; startLocating checks it again before showing its dialog.
     */
    private void locateIfNetworkAvailable() {
        if (NetworkManager.isNetworkAvailable()) {
            startLocating();
        } else {
            ToastUtil.showToast(getApplicationContext(),
                    getString(R.string.prompt_error_network));
        }
    }

    /**
     * Handles the actionLocationSucceed and actionLocationFail broadcasts once
     * registerLocationReceiver has run. It is constructed with this activity.
     */
    private BroadcastReceiver locationReceiver = new SelectPositionLocationBroadcastReceiver(
            SelectPositonFromMap.this);

    private void initIntentData() {
        readIntentExtras(getIntent());
    }

    /**
     * Starts at zoom 4 with rotation and overlook gestures off. It enables the my-location layer
     * in NORMAL mode without a custom marker, and wires the geocoder, keyword watcher and map-move
     * listener to this activity.
     */
    private void initMap() {
        baiduMap = mapView.getMap();
        UiSettings uiSettings = baiduMap.getUiSettings();

        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setOverlookingGesturesEnabled(false);
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

        MapStatus.Builder builder = new MapStatus.Builder();
        builder.zoom(4f);
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder
                .build()));
        baiduMap.setMyLocationEnabled(true);
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
        baiduMap
                .setMyLocationConfigeration(new MyLocationConfiguration(
                        MyLocationConfiguration.LocationMode.NORMAL, false,
                        null));

        mKeywordEditText.addTextChangedListener(this);
        mTitleLeftButton.setOnClickListener(this);
        baiduMap.setOnMapStatusChangeListener(this);

        // The empty-list text gets the city's service phone only when the stored cities contain
        // cityId; otherwise the layout's own text stays.
        HashMap<String, DSCity> cities = CityStore.loadCities();
        if (cities != null && cities.get(String.valueOf(cityId)) != null)
            mEmptyTextView.setText(String
                    .format(getResources().getString(
                            R.string.suggest_list_empty),
                            cities.get(String.valueOf(cityId)) == null ? "4001234567" : cities
                                    .get(String.valueOf(cityId)).ServicePhone));

    }

    /**
     * The click and item listeners all point to this activity, which dispatches by view id in
     * onClick and by row in onItemClick.
     */
    private void initViews() {
        mapView.showZoomControls(false);
        mapView.showScaleControl(false);
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        mLocationIcon.setOnClickListener(this);
        mTitleLeftButton.setOnClickListener(this);
        mListView.setOnItemClickListener(this);
    }

    /**
     * The flag is set before registering. Both actions go through LocalBroadcastManager, so only
     * broadcasts sent within this app reach the receiver.
     */
    private void registerLocationReceiver() {
        isReceiverRegistered = true;
        IntentFilter filter = new IntentFilter();
        filter.addAction("actionLocationSucceed");
        filter.addAction("actionLocationFail");
        LocalBroadcastManager.getInstance(this).registerReceiver(
                locationReceiver, filter);
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {

    }

    /**
     * A null or failed result only shows a toast and leaves cityId and the list unchanged.
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (result == null
                || result.error != SearchResult.ERRORNO.NO_ERROR) {

            Toast.makeText(this,
                    getResources().getString(R.string.location_defeated), Toast.LENGTH_LONG)
                    .show();
        } else {
            ReverseGeoCodeResult.AddressComponent addressDetail = result.getAddressDetail();

            String city = addressDetail.city;

            DebugLog.log("当前城市名称为---------:" + city);

            HashMap<String, DSCity> cities = CityStore.loadCities();

            // Takes the first stored city whose Name is contained in the geocoded city name.
            // HashMap iteration order decides between several matches, and with no match cityId
            // keeps its previous value.
            Iterator<DSCity> iterator = cities.values().iterator();
            while (iterator.hasNext()) {
                DSCity cityModel = iterator.next();
                if (city.contains(cityModel.Name)) {
                    cityId = cityModel.CityID;
                    break;
                }
            }
            // Landmarks are fetched only after cityId is updated, so the request carries the
            // matched city.
            if (currentPosition != null)
                fetchLandmarksByCoord(currentPosition);
        }
    }

    /**
     * Runs after every edit. Without a network, only a toast is shown and nothing else changes.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (!NetworkManager.isNetworkAvailable()) {
            ToastUtil.showToast(getApplicationContext(),
                    getString(R.string.prompt_error_network));
            return;
        }
        // Empty text restores the map and result panels and reloads landmarks around
        // currentPosition. The old rows are cleared and the adapter rebuilt first, so stale rows
        // are not shown meanwhile.
        if (TextUtils.isEmpty(editable.toString())) {
            if (landmarks != null) {
                landmarks.clear();
                refreshLandmarkAdapter(2);
            }
            mEmptyLayout.setVisibility(View.GONE);
            mShowMapView.setVisibility(View.VISIBLE);
            mSearchResult.setVisibility(View.VISIBLE);
            if (currentPosition != null)
                fetchLandmarksByCoord(currentPosition);
        } else {
            // Calls cancelRequests for this activity before each keyword search; this is the same
            // call that onKeyDown uses when it stops locating.
            NetworkRequests.cancelRequests(SelectPositonFromMap.this);
            mShowMapView.setVisibility(View.GONE);
            mListView.setVisibility(View.GONE);
            searchRestaurants(editable.toString(), cityId);
        }

    }

    /**
     * Builds a new adapter over landmarks on each call rather than reusing the old one, and passes
     * type straight to LandmarkViewAdapter. It does nothing while landmarks is null.
     */
    void refreshLandmarkAdapter(int type) {
        if (landmarks != null) {
            LandmarkViewAdapter adapter = new LandmarkViewAdapter(this,
                    landmarks, R.layout.map_location_list_item, type);
            mListView.setAdapter(adapter);
        }
    }

    /**
     * Each flag defaults to false when absent. cityId comes from the edited address when one is
     * passed; otherwise it is looked up from the GPS city name.
     */
    private void readIntentExtras(Intent intent) {
        if (intent != null) {
            isAddAddress = intent.getBooleanExtra("add_address", false);
            isFromOrder = intent.getBooleanExtra("is_from_order", false);
            editAddressItem = getIntent().getParcelableExtra(
                    "DSAddressItem");
            isEditAddress = getIntent().getBooleanExtra("isEditAddress", false);
            isChangeCityId = intent.getBooleanExtra("is_change_city_id", false);

            if (editAddressItem != null) {
                this.cityId = editAddressItem.CityID;
            } else {
                cityId = CityStore.getCityIdByName(LocationHelper
                        .getGpsCityName());
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    /**
     * The back arrow finishes without setting a result, and the location icon restarts locating.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_mylocation:
                startLocating();
                break;
            case R.id.left_button:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * isLocating is set and the receiver registered even without a network, so the back-key
     * handling in onKeyDown applies in that case too.
     */
    private void startLocating() {
        isLocating = true;
        if (!isReceiverRegistered)
            registerLocationReceiver();

        if (NetworkManager.isNetworkAvailable()) {
            loadingDialog = DialogHelper.showLoadingDialog(this, getResources()
                    .getString(R.string.loading_location));
            LocationHelper.clearCaches();
        } else {
            ToastUtil.showToast(getApplicationContext(), getResources()
                    .getString(R.string.prompt_error_network));
        }
    }

    /**
     * AddressId is the landmark's Id when adding, the edited address's AddressId when editing, and
     * left unset otherwise. Address is always sent empty.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        DSAddressItem item = new DSAddressItem();
        item.CityID = cityId;
        item.AreaId = landmarks.get(position).AreaId;
        if (isAddAddress)
            item.AddressId = landmarks.get(position).Id;
        else if (isEditAddress)
            item.AddressId = editAddressItem.AddressId;
        item.LandmarkName = landmarks.get(position).LandmarkName;
        item.Address = "";

        // coordinates that are not plain decimals are replaced by "0"
        if (TextUtils.isEmpty(landmarks.get(position).Latitude)
                || landmarks.get(position).Latitude.matches("[0-9]+[.][0-9]+"))
            item.Latitude = landmarks.get(position).Latitude;
        else
            item.Latitude = "0";

        // Uses the same rule as latitude. For example, "116.397" is kept, while "116" or "-0.5"
        // becomes "0" because the pattern needs digits on both sides of a dot. An empty value is
        // passed on unchanged.
        if (TextUtils.isEmpty(landmarks.get(position).Longitude)
                || landmarks.get(position).Longitude.matches("[0-9]+[.][0-9]+"))
            item.Longitude = landmarks.get(position).Longitude;
        else
            item.Longitude = "0";

        // The event payload has a fixed order: device id, app version, page code, mobile number
        // (empty when none), then channel. It is recorded with the GPS coordinates before the tap
        // is handled.
        List<String> extra = new ArrayList<String>();
        extra.add(DeviceInfo.getDeviceId(RalsarioApplication.getInstance()));
        extra.add(AppUtils.getAppVersionInfo());
        extra.add(PageCodes.pageCode13);
        extra.add(!TextUtils.isEmpty(AppUtils.getProfile().PersonalInformation.Mobile) ? AppUtils.getProfile().PersonalInformation.Mobile
                : "");
        extra.add(channel);
        Collect.sharedInstance().recordEvent(
                "f-8",
                LocationHelper.getGpsCoordinate("gpsLongitude"),
                LocationHelper.getGpsCoordinate("gpsLatitude"),
                extra);

        // A landmark with AreaId 0 is not returned. Its address is logged to analytics, and the
        // dialog shows the service phone of the current landmark's city, or a new DSCity's phone
        // when that city is not stored; the screen stays open.
        if (item.AreaId == 0) {
            com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "UnknownAddress", landmarks.get(position).Address);
            DSCity dsCity = CityStore.loadCities().get("" + LocationHelper.getCurrentLandmark().CityID);
            showDeliveryDialog(getResources().getString(
                    R.string.prompt_suggest_dialog_content,
                    dsCity == null ? new DSCity().ServicePhone : dsCity.ServicePhone));
        } else {
            // The item is uploaded only when sourceType is 2. It is then returned with RESULT_OK,
            // and the keyboard is hidden before finishing.
            if (sourceType == 2)
                LocationHelper.uploadLandmark(item);
            Intent intent = new Intent();
            intent.putExtra("DSAddressItem", item);
            setResult(Activity.RESULT_OK, intent);
            KeyboardUtils.hideKeyboard(this);
            finish();
        }

    }

    /**
     * Shows a confirm dialog whose button handling belongs to a DeliveryAreaDialogListener built
     * with this activity.
     */
    private void showDeliveryDialog(String message) {
        DialogHelper.showConfirmDialog(this, message, getString(R.string.show_delivery),
                getResources().getString(R.string.label_ok),
                new DeliveryAreaDialogListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While locating, the first non-repeated back press cancels this activity's requests,
        // stops and hides the spinner, and clears isLocating. It returns true so the screen stays,
        // and the next press goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (isLocating) {
                NetworkRequests.cancelRequests(SelectPositonFromMap.this);
                mproprogress.setVisibility(View.GONE);
                mproprogress.clearAnimation();
                isLocating = false;
                return true;
            }
            return super.onKeyDown(keyCode, event);
        } else
            return super.onKeyDown(keyCode, event);
    }

    /**
     * Requests the landmarks around the given coordinate together with the
     * area list of the current city.
     *
     * @param coord
     */
    void fetchLandmarksByCoord(LatLng coord) {

        if (mproprogress != null) {
            mproprogress.startAnimation(rotateAnimation);
            mproprogress.setVisibility(View.VISIBLE);
        }

        try {

            // The request envelope holds Command plus the session SequenceID and CheckDigit, with
            // a Body of string values. For example, cityId 1 at latitude 39.9 and longitude 116.4
            // gives a Body of {CityID:"1", Longitude:"116.4", Latitude:"39.9", PhoneType:"1",
            // Num:"30"}.
            JSONObject jObject = new JSONObject();
            jObject.put("Command", "GetLandmarkListByCoord");
            jObject.put("SequenceID", RalsaRioSession.getInstance().sequenceID);
            jObject.put("CheckDigit", RalsaRioSession.getInstance().checkDigit);
            JSONObject jbodyObject = new JSONObject();

            jbodyObject.put("CityID", "" + cityId);
            jbodyObject.put("Longitude", "" + coord.longitude);
            jbodyObject.put("Latitude", "" + coord.latitude);
            jbodyObject.put("PhoneType", "1");
            jbodyObject.put("Num", "30"); // FIXME POI点的数量写死
            jObject.put("Body", jbodyObject);

            AreaListRequest areaListRequest = new AreaListRequest();

            JSONObject areaListRequestObject = areaListRequest.buildAreaListRequest(cityId);

            // Both commands go in one JSON array and one POST. The response classes are listed in
            // the same order, landmark list then area list, for LandmarkListCallback.
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(jObject).put(areaListRequestObject);

            NetworkRequests.postObjectList(AppConfig.commonInterfaceUrl,
                    SelectPositonFromMap.this, jsonArray.toString(),
                    new LandmarkListCallback(SelectPositonFromMap.this),
                    GetLandmarkListByCoordResponse.class,
                    GetAreaListResponse.class);
        } catch (AuthFailureError authFailureError) {
            // An AuthFailureError shows the session error. A JSONException is only printed, and no
            // request is sent.
            authFailureError.printStackTrace();
            AppUtils.showSessionError();
        } catch (JSONException j) {
            j.printStackTrace();
        }
    }

    /**
     * Sends a single keyword-search command for the given city as a one-element array, with
     * RestaurantSearchCallback handling the reply.
     */
    private void searchRestaurants(String query, int cityId) {
        try {
            JSONArray jsonArray = new JSONArray();
            RestaurantSearchApi api = new RestaurantSearchApi();
            jsonArray.put(api.createRestaurantSearchRequest(String.valueOf(cityId), query));

            NetworkRequests.postObjectList(AppConfig.commonInterfaceUrl, this, jsonArray.toString(),
                    new RestaurantSearchCallback(SelectPositonFromMap.this), GetRestaurantListByKeywordsResponse.class);
        } catch (AuthFailureError authFailureError) {
            // The session error is shown and no search is sent.
            authFailureError.printStackTrace();
            AppUtils.showSessionError();
        }
    }

    /**
     * MapView must receive the activity's lifecycle calls; onResume and onPause forward them
     * before the base class runs.
     */
    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    /**
     * Turns off the location layer and destroys the map before nulling mapView. It then
     * unregisters the receiver only if it was registered, and stops location updates.
     */
    @Override
    protected void onDestroy() {
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
        if (isReceiverRegistered)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(
                    locationReceiver);
        LocationUtils.stopLocation();
        super.onDestroy();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    /**
     * Each finished pan or zoom updates currentPosition and starts a reverse geocode. The result
     * arrives in onGetReverseGeoCodeResult, which sets cityId and reloads landmarks.
     */
    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        currentPosition = mapStatus.target;
        geoCoder.reverseGeoCode((new ReverseGeoCodeOption()).location(currentPosition));
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    /**
     * Splits CityCenterCoord on a comma, and each empty half becomes 0. The string must contain a
     * comma, or indexing latlong[1] throws. For example, "39.9,116.4" gives lat "39.9" and longtit
     * "116.4". The camera animates to the new point at zoomLevel, and that point becomes
     * currentPosition. With no stored city for cityId, nothing moves or loads.
     */
    void moveToCityCenter(float zoomLevel) {
        HashMap<String, DSCity> cityDict = CityStore.loadCities();
        DSCity dsCity = cityDict.get("" + cityId);
        if (dsCity != null) {
            String center = dsCity.CityCenterCoord;
            if (!TextUtils.isEmpty(center)) {
                String[] latlong = center.split(",");
                String lat = latlong[0];
                String longtit = latlong[1];
                double latitude = Double.valueOf(TextUtils.isEmpty(lat) ? "0"
                        : latlong[0]);
                double longitude = Double
                        .valueOf(TextUtils.isEmpty(longtit) ? "0"
                                : latlong[1]);

                com.baidu.mapapi.map.MapStatus.Builder builder = new com.baidu.mapapi.map.MapStatus.Builder();
                builder.target(new LatLng(longitude, latitude)).zoom(
                        zoomLevel);
                baiduMap
                        .animateMapStatus(MapStatusUpdateFactory
                                .newMapStatus(builder.build()));
                currentPosition = new LatLng(longitude, latitude);
            }
            // Runs even when the center string is empty, and then reuses the previous
            // currentPosition if there is one.
            if (currentPosition != null) {
                fetchLandmarksByCoord(currentPosition);
            }

        }

        // Locating ends here in every case, including when cityId is not among the stored cities.
        isLocating = false;

    }

}
