/*
 * Splash screen. onCreate uploads queued analytics records and, when online, records a launch
 * event. On a fresh session it resets the saved address data, and it loads the local city config
 * when the city store is empty. It then starts the push and other services and posts two initial
 * requests: a city list and a user activation. A SplashThread sleeps one second and, unless back
 * was pressed, posts to MainHandler. MainHandler's goToMain opens the main activity group and
 * finishes this screen. The city reply is stored through handleCityList.
 */
package com.ralsario;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.android.volley.AuthFailureError;
import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;
import com.ralsario.baseactivity.RalsaRioBaseActivity;
import com.ralsario.baseactivity.RalsarioActivityGroup;
import com.ralsario.collect.Collect;
import com.ralsario.cache.CityStore;
import com.ralsario.db.DaoManager;
import com.ralsario.models.DSAddressItem;
import com.ralsario.models.DSCity;
import com.ralsario.models.response.DoActiveUserResp;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.NetworkRequests;
import com.ralsario.request.CityListApi;
import com.ralsario.request.DoActiveUserRequest;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DebugLog;
import com.ralsario.util.DeviceInfo;
import com.ralsario.util.LocationHelper;
import com.ralsario.util.NetworkManager;
import com.ralsario.util.ToastUtil;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import wm.wga.gmv;

/**
 * 启动页：加载初始数据后进入主页面
 */
public class RalsaRioApp extends RalsaRioBaseActivity {

    /**
     * Written by onBackPressed on the UI thread; SplashThread reads it after its sleep to decide
     * whether to navigate.
     */
    boolean backPressed;
    /**
     * Created before SplashThread starts; onDestroy empties its queue so a pending navigation
     * message is dropped.
     */
    MainHandler handler;

    /**
     * Builds one command object per name, in list order, and unknown names get an empty object, so
     * the array is always as long as the list; ["GetCityList"] yields a one-element array.
     */
    private String buildRequestJson(List<String> list) {
        JSONArray array = new JSONArray();
        for (String s : list) {
            JSONObject j;
            switch (s) {
                case "GetCityList":
                    CityListApi api = new CityListApi();
                    j = api.buildCityListRequest();
                    break;
                case "DoActiveUser":
                    DoActiveUserRequest req = new DoActiveUserRequest();
                    j = req.buildDoActiveUserRequest();
                    break;
                default:
                    j = new JSONObject();
            }
            array.put(j);
        }
        return array.toString();
    }

    /**
     * 网络请求初始数据
     */
    private void requestInitialData() {
        // A stored token containing a semicolon is cut at the first one and saved back, so
        // "abc;xyz" becomes "abc".
        String terminalToken = AppPrefs.getTerminalToken();
        if (!TextUtils.isEmpty(terminalToken) && terminalToken.contains(";")) {
            terminalToken = terminalToken.substring(0,
                    terminalToken.indexOf(";"));
            AppPrefs.setTerminalToken(terminalToken);
        }
        try {
            List<String> cityRequest = new ArrayList<>();
            cityRequest.add("GetCityList");
            String cityRequestJson = buildRequestJson(cityRequest);
            NetworkRequests.postJsonArray(AppConfig.commonInterfaceUrl,this, cityRequestJson, new CityListCallback(this));

            List<String> userRequest = new ArrayList<>();
            // The class array tells postRequest what type to build from the reply;
            // DoActiveUserCallback casts the first element to DoActiveUserResp.
            Class[] cls = new Class[] {DoActiveUserResp.class};
            userRequest.add("DoActiveUser");
            String userRequestJson = buildRequestJson(userRequest);
            NetworkRequests.postRequest(this, userRequestJson, new DoActiveUserCallback(this), cls);

        } catch (AuthFailureError authFailureError) {
            authFailureError.printStackTrace();
        }
    }

    void handleCityList(JSONObject data) {
        CityListApi helper = new CityListApi();
        HashMap<String, Object> map = helper.parseCityList(data);
        // parseCityList must put an Integer under timestampDiff; a missing key makes this unboxing
        // throw, which CityListCallback catches and logs.
        int timestampDiff = (Integer) map.get("timestampDiff");
        RalsaRioSession.getInstance().timestampDiff = timestampDiff;
        ArrayList<DSCity> cityList = (ArrayList<DSCity>) map.get("cityList");
        // Stored cities are replaced only when the reply holds at least one city; an empty or
        // missing list keeps the old ones.
        if (cityList != null && cityList.size() > 0) {
            DaoManager.getInstance().getCityDao().deleteAll();
            for (DSCity city : cityList) {
                CityStore.saveCity(city);
            }
        }
    }

    protected void goToMain() {
        Intent intent = new Intent(RalsaRioApp.this, RalsarioActivityGroup.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Runs on every navigation but acts only when the installed versionCode exceeds the stored
        // one.
        checkVersionUpgrade();
        startActivity(intent);
        finish();

        // Called after startActivity and finish so the fade replaces the default transition for
        // this switch.
        overridePendingTransition(R.anim.alphain, R.anim.alphaout);
    }

    /**
     * 重置保存的地址和定位信息
     */
    private void resetAddress() {
        // DoActiveUserCallback writes a new split code when the activation reply contains a
        // response.
        AppPrefs.setPrefString("SplitCode","");

        // Manually chosen GPS data survives; only detected values are reset, matching the
        // gpsManualSet check in AppLocationListener.
        if (AppPrefs.getPrefInt("gpsManualSet") == 0){
            AppPrefs.setPrefString("gpsCityName","");
            AppPrefs.setPrefString("gpsLongitude",  "0");
            AppPrefs.setPrefString("gpsLatitude",  "0");
        }

		/* 获取当前选择地址 */
        DSAddressItem address = LocationHelper.getCurrentLandmark();
        // The current landmark object is reused, with city, area and name blanked before it is
        // saved back.
        address.CityID  = 0;
        address.AreaId = 0;
        address.LandmarkName = "";
        LocationHelper.saveLandmarks(this, address);

        LocationHelper.setDeliveryAddressNum(0);


        AppPrefs.saveAddressItem(new DSAddressItem());
    }

    /**
     * 检查版本是否升级 升级提示创建快捷方式。 加入版本控制 已经升级过的不用再创建。
     */
    private void checkVersionUpgrade() {
        try {
            int versionCode = this.getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            SharedPreferences prefs = this.getSharedPreferences("ralsario_version", Context.MODE_PRIVATE);
            // The -1 default makes a first install count as an upgrade: 570 > -1, so the shortcut
            // is removed and recreated.
            int oldVersiobCode = prefs.getInt("ralsario_version", -1); // -1 default to install a new ralsario to check new ralsario version
            DebugLog.log("versionCode = " + versionCode + ", oldVersiobCode = " + oldVersiobCode);
            if (versionCode > oldVersiobCode) { // do something for a new ralsario
                AppUtils.removeShortcut(this);
                AppUtils.createShortcut(this);
            }
            // Written on every run, so the stored number always follows the installed version,
            // including after a downgrade.
            prefs.edit().putInt("ralsario_version", versionCode).commit();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.splash;
    }

    @Override
    public void onBackPressed() {
        // Set before super.onBackPressed so SplashThread skips navigation once this screen is
        // closing.
        backPressed = true;
        super.onBackPressed();
    }

    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backPressed = false;
        // Must exist before SplashThread can post to it, which happens at the end of onCreate.
        handler = new MainHandler(this);

        Collect.sharedInstance().upLoadRecords();
        if (NetworkManager.isNetworkAvailable()) {
            List<String> lParams = new ArrayList<>();
            lParams.add(DeviceInfo.getDeviceId(RalsarioApplication.getInstance()));// 设备编号
            lParams.add(AppUtils.getAppVersionInfo());// 版本号
            lParams.add(""); // 设备名称
            // The member mobile is sent as "" when empty; the device name slot is always "".
            lParams.add(TextUtils.isEmpty(AppUtils.getProfile().PersonalInformation.Mobile) ? "" : AppUtils.getProfile().PersonalInformation.Mobile); // 会员手机号码
            // 数据埋点
            Collect.sharedInstance().recordEvent("f-1", LocationHelper.getGpsCoordinate("gpsLongitude"), LocationHelper.getGpsCoordinate("gpsLatitude"), lParams);
        }

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AppUtils.applySystemUiFlags(this);

        DebugLog.log("RalsaRioSession.getInstance().isStart:"
                + RalsaRioSession.getInstance().isStart);
        // Saved address data is reset only when the session's isStart flag is false.
        if (!RalsaRioSession.getInstance().isStart) {
            resetAddress();
        }

        Collection<DSCity> cities = CityStore.loadCities().values();
        if (cities == null || cities.size() <= 0) { // Try again.
            // A nonzero result from loadCityConfig means failure and shows the init_city_error
            // toast.
            if (AppUtils.loadCityConfig() != 0) { // 0 for success
                ToastUtil.showToast(getApplicationContext(),
                        getString(R.string.init_city_error));
            }
        }

        // A URI that opened the activity is kept in the session as htmlToActivityStr.
        if (getIntent().getData() != null) {
            String url = getIntent().getData().toString();
            RalsaRioSession.getInstance().htmlToActivityStr = url;
        }

        PushManager.startWork(getApplicationContext(),
                PushConstants.LOGIN_TYPE_API_KEY, AppUtils.getMetaData("api_key"));

        com.umeng.c.a_2.a().a(this);

        LocationHelper.clearCaches();

        // Requests go out before the timer starts, and navigation does not wait for their replies.
        requestInitialData();
        if (!backPressed) {
            new SplashThread(RalsaRioApp.this).start();
        }

        gmv.a(RalsaRioApp.this);
    }

    @Override
    protected void onDestroy() {
        // Drops a queued navigation message so goToMain does not run after this activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
