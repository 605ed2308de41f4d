/*
 * Lets the user pick a city from a list and hands the choice on. onCreate reads the intent extras,
 * fires a city-list request whose reply goes to CityListCallback, and at once fills the list from
 * the CityStore cache through showCities(null). Tapping a different city posts an area-list
 * request, plus a profile request when signed in, to CityAreaCallback; tapping the current city
 * returns at once. When GPS location failed the screen cannot be backed out of and leads on to
 * HistoryAddressActivity instead of returning a result.
 */
package com.ralsario.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.AuthFailureError;
import com.ralsario.RalsarioApplication;
import com.ralsario.AppConfig;
import com.ralsario.baseactivity.RalsaRioBaseActivity;
import com.ralsario.cache.CityStore;
import com.ralsario.models.DSCity;
import com.ralsario.models.response.GetAreaListResponse;
import com.ralsario.models.response.GetProfileResp;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.NetworkRequests;
import com.ralsario.request.AreaListRequest;
import com.ralsario.request.CityListApi;
import com.ralsario.request.ProfileApi;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.NetworkManager;
import com.ralsario.widget.loadingdialog.SpotsDialog;
import com.daojiagyttddrdesjgyh.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class City extends RalsaRioBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * The chosen city; it starts from the CityID extra (0 when absent) and is replaced by the
     * tapped id before the switch request goes out, so returnToPrevious reports the new one.
     */
    int cityId;
    boolean noAllowedReturn;
    private String error;
    private boolean gpsLocationFailed;

    SpotsDialog loadingDialog;
    /**
     * The list behind the adapter; onItemClick indexes into it by row position, so it must be the
     * same list, in the same sorted order, that the adapter shows.
     */
    ArrayList<DSCity> cities;

    @Bind(R.id.left_button)
    ImageView mTitleLeftButton;
    @Bind(R.id.title)
    TextView mTitleTextView;
    @Bind(R.id.listView)
    ListView mListView;

    /**
     * 请求城市列表
     */
    private void loadCityList() {
        try {
            loadingDialog = DialogHelper.showLoadingDialog(this, getString(R.string.public_loading_msg_default));
            JSONObject cityParams = new CityListApi().buildCityListRequest();
            JSONArray array = new JSONArray();
            array.put(cityParams);
            String bodyStr = array.toString();
            NetworkRequests.postJsonArray(AppConfig.commonInterfaceUrl, this, bodyStr
                    , new CityListCallback(this));
        } catch (AuthFailureError error) {
            error.printStackTrace();
        }
    }

    /**
     * 请求更改定位城市（登录时额外请求用户资料）
     *
     * @param cityId 选择的定位城市
     */
    private void requestSwitchCity(int cityId) {
        boolean isLogin = RalsaRioSession.getInstance().isLogined;
        // The expected reply types follow the same login test and order as buildAreaRequestBody:
        // area list first, then profile only when signed in.
        Class responseClazzes[];
        if (isLogin) {
            responseClazzes = new Class[]{
                    GetAreaListResponse.class
                    , GetProfileResp.class
            };
        }else {
            responseClazzes = new Class[]{
                    GetAreaListResponse.class
            };
        }

        try {
            NetworkRequests.postObjectList(AppConfig.commonInterfaceUrl, this, buildAreaRequestBody(cityId)
                    , new CityAreaCallback(this), responseClazzes);
        } catch (AuthFailureError error) {
            error.printStackTrace();
        }
    }

    void showCities(ArrayList<DSCity> cities) {
        if (cities == null) {
            // null means use the cache; the map's values are copied into a new list, so the sort
            // below does not reorder anything held by CityStore.
            this.cities = new ArrayList<>(CityStore.loadCities().values());
        } else {
            this.cities = cities;
        }

        Collections.sort(this.cities, new CityIdComparator(this));

        CityListAdapter adapter = new CityListAdapter(this, this, this.cities,
                R.layout.frame_city_list_row);
        mListView.setAdapter(adapter);

        if (mListView.getFooterViewsCount() == 0) {
            mListView.addFooterView(View.inflate(this, R.layout.city_lv_footer, null));
        }
    }

    private String buildAreaRequestBody(int cityId) {
        // 根据是否登录来添加要请求的 api
        ArrayList<String> apiNames = new ArrayList<>();
        apiNames.add("GetAreaList");
        boolean isLogined = RalsaRioSession.getInstance().isLogined;
        if (isLogined) {
            apiNames.add("GetProfile");
        }

        // 组装成一个完整的请求包
        JSONArray array = new JSONArray();

        // One JSON object per api name is appended in list order, so the batch holds GetAreaList
        // at index 0 and, when signed in, GetProfile at index 1.
        for (String requestApiName : apiNames) {
            JSONObject requestBody = null;
            switch (requestApiName) {
                case "GetAreaList":
                    AreaListRequest areaListApi = new AreaListRequest();
                    requestBody = areaListApi.buildAreaListRequest(cityId);
                    break;
                case "GetProfile":
                    ProfileApi profileApi = new ProfileApi();
                    requestBody = profileApi.createProfileRequest();
                    break;
                default:
                    requestBody = new JSONObject();
                    break;
            }

            array.put(requestBody);
        }
        return array.toString();
    }

    /**
     * 读取从intent传递过来的数据
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        cityId = intent.getIntExtra("CityID", 0);
        gpsLocationFailed = intent.getBooleanExtra("GpsLocationFailed", false);
        noAllowedReturn = intent.getBooleanExtra("noAllowedReturn", false);
        error = intent.getStringExtra("error");
        mTitleTextView.setText(R.string.label_switch_title);
        // When GPS location failed the title back button is hidden, matching onBackPressed, which
        // ignores the back key in that case.
        mTitleLeftButton.setVisibility(gpsLocationFailed ? View.GONE : View.VISIBLE);

        findViewById(R.id.right_button).setVisibility(View.INVISIBLE);
        mTitleLeftButton.setOnClickListener(this);
        mListView.setOnItemClickListener(this);
    }

    @Override
    protected int getLayoutId() {

        return R.layout.frame_city;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                returnToPrevious();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
        loadCityList();
        showCities(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // ListView counts footer rows in its wrapped adapter, so footer taps are skipped: with 5
        // cities and 1 footer the count is 6 and only positions 0 to 4 react.
        if (position < parent.getAdapter().getCount() - mListView.getFooterViewsCount()) {
            int newCityId = cities.get(position).CityID;
            MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Switch_HomeAnotherCity");

            // The network check comes before cityId changes, so an offline tap leaves the current
            // choice untouched.
            if (!NetworkManager.isNetworkAvailable()) {
                DialogHelper.showSingleButtonDialog(this,
                        RalsaRioSession.getInstance().error(
                                130,
                                getResources()),
                        getResources().getString(R.string.label_ok),
                        null);
                return;
            }
            // Picking the city already in use skips the request and returns straight away with the
            // same id.
            if (cityId != newCityId) {
                loadingDialog = DialogHelper.showLoadingDialog(this, getResources().getString(R.string.prompt_waiting));
                cityId = newCityId;
                requestSwitchCity(newCityId);
            } else {
                returnToPrevious();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With GPS location failed the back key does nothing, so picking a city is the shown way
        // out.
        if (!gpsLocationFailed)
            super.onBackPressed();
    }

    final void returnToPrevious() {
        // After a GPS failure the chosen city goes on to HistoryAddressActivity with
        // noAllowedReturn set; otherwise it is handed back to the caller as a RESULT_OK extra.
        if (gpsLocationFailed) {
            Intent intent = new Intent(City.this, HistoryAddressActivity.class);
            intent.putExtra("CityID", cityId);
            intent.putExtra("noAllowedReturn", true);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra("CityID", cityId);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
