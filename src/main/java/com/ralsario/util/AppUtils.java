/*
 * Static helpers used across the app. They route deep-link URIs to activities and read package and
 * asset information. They also persist the profile, payment ids, stored credentials and
 * configuration through AppPrefs, debounce clicks and back presses, and set system UI visibility
 * flags. Several methods share static state: profile and publicAllocation are lazy caches that
 * later calls return without rereading preferences, lastClickTime is one timestamp for both click
 * checks, and applyImmersiveFlags writes to the static view, which must be assigned before it
 * runs. The today-order badge comes from saveProfile subtracting the per-day count that
 * incrementTodayOrder stores, and the network checks post JSON arrays and leave response handling
 * to listener classes.
 */
package com.ralsario.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.ralsario.RalsarioApplication;
import com.ralsario.activitys.RalsaRioWebActivity;
import com.ralsario.activitys.FoodNew;
import com.ralsario.activitys.MyMessageDetails;
import com.ralsario.activitys.RestaurantSelection;
import com.ralsario.activitys.SetMealMarketActivity;
import com.ralsario.AppConfig;
import com.ralsario.baseactivity.RalsarioActivityGroup;
import com.ralsario.cache.CityStore;
import com.ralsario.cache.TodayOrderStore;
import com.ralsario.models.BusinessDetails;
import com.ralsario.models.DSAddressItem;
import com.ralsario.models.DSCity;
import com.ralsario.models.Profile;
import com.ralsario.models.PublicAllocation;
import com.ralsario.models.ReviewOrderPayInfo;
import com.ralsario.models.TodayOrderCountBean;
import com.ralsario.models.response.CheckProsperityResp;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.JsonUtils;
import com.ralsario.network.NetworkRequests;
import com.ralsario.request.CheckVersionRequest;
import com.ralsario.request.CityListApi;
import com.ralsario.request.GetPopUpsRequest;
import com.ralsario.widget.loadingdialog.SpotsDialog;
import com.daojiagyttddrdesjgyh.R;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every member is static and the constructor is private, so all fields below are process-wide
 * state shared by every caller.
 */
public class AppUtils {
    /**
     * Target of applyImmersiveFlags, which dereferences it without a null check, so it must be
     * assigned before that method runs with the master switch on.
     */
    public static View view;
    /**
     * In-memory profile filled by saveProfile, or lazily by getProfile from the "profile"
     * preference; once set, it is returned without rereading preferences.
     */
    private static Profile profile;
    /**
     * Lazily parsed cache for getPublicAllocation; clearPublicAllocation resets it to null so the
     * next call parses again.
     */
    private static PublicAllocation publicAllocation;
    public static final int successCode = 0;
    /**
     * Time of the last back press that showed the quit prompt; starting at 0 makes the first press
     * always show the prompt.
     */
    public static long lastBackPressTime = 0;
    /**
     * Shared by IsRepeat and isRapidClick: either one updates it on an accepted click, so a click
     * accepted by one also counts against the other's window.
     */
    public static long lastClickTime;
    /**
     * Sticky immersive mode hiding both the navigation and status bars, applied by
     * applyImmersiveFlags when the user setting is on.
     */
    @SuppressLint("InlinedApi")
     public static final int immersiveFlags =
             View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                     | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
    /** 第一次启动APP显示引导页key */
    private static final String guideKey = "showGuideV3";
    
     /**
      * Loading dialog opened by checkVersion only when loading is shown; checkVersion dismisses it
      * itself if the request cannot be sent.
      */
     static SpotsDialog progressDialog;

    private AppUtils() {
    }

    /**
     * 根据营业状态和预订状态计算商家状态值
     *
     * @param details
     * @return
     */
    public static int getBusinessStatus(BusinessDetails details) {
        // Stays 0 for null details, an unknown RestaurantStatus, or a combination not matched
        // below. Example: RestaurantStatus 1, IsPre 0, ReserveStatus 4 gives 2; RestaurantStatus 1
        // with IsPre 2 gives 3; RestaurantStatus 0 with IsPre 0 stays 0.
        int status = 0;
        if (details != null) {
            if (details.RestaurantStatus == 0) {
                if (details.IsPre == 1 || details.IsPre == 2) {
                    status = 3;
                }
            } else if (details.RestaurantStatus == 1) {
                // IsPre of 1 or 2 takes priority over ReserveStatus; only other IsPre values look
                // at ReserveStatus, and a ReserveStatus other than 3 or 4 leaves 0.
                if (details.IsPre != 1 && details.IsPre != 2) {
                    if (details.ReserveStatus == 4) {
                        status = 2;
                    } else if (details.ReserveStatus == 3) {
                        status = 1;
                    }
                } else {
                    status = 3;
                }
            } else if (details.RestaurantStatus == 2) {
                // RestaurantStatus 2 maps to 4 whatever IsPre and ReserveStatus hold.
                status = 4;
            }
        }
        return status;
    }

    /**
     * 获取应用名称
     *
     * @return
     */
    public static String getAppName() {
        // The empty string is returned when the package lookup throws NameNotFoundException.
        String appName = "";
        try {
            PackageManager packageManager = RalsarioApplication.getInstance().getApplicationContext().getPackageManager();
            appName = (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(RalsarioApplication
                    .getInstance().getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
        }
        return appName;
    }

    /**
     * 在逗号后补一个空格
     */
    public static String formatCommaSeparated(String text) {
        // Every comma gets a trailing space, even one already followed by a space, so "a,b"
        // becomes "a, b" and "a, b" becomes "a,  b".
        return text.replaceAll(",", ", ");
    }

     /**
      * 创建程序快捷方式
      * 
      * @param activity
      */
    public static void createShortcut(Activity activity) {
        // Builds a launch intent that reopens the calling activity's class and asks the launcher,
        // through the INSTALL_SHORTCUT broadcast, to add it with the app name and launcher icon.
        String shortcutName = activity.getString(R.string.app_name);
        // 创建快捷方式的Intent
        Intent shortcutIntent = new Intent();
        shortcutIntent.setClass(activity, activity.getClass());
        shortcutIntent.setAction(Intent.ACTION_MAIN);
        shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        // 为了快捷方式的名称不重复
        intent.putExtra("duplicate", false);
        // 快捷方式的标题
        intent.putExtra(android.content.Intent.EXTRA_SHORTCUT_NAME, shortcutName);

        Parcelable icon = Intent.ShortcutIconResource.fromContext(activity.getApplicationContext(),
                R.drawable.ic_launcher_new);
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        activity.sendBroadcast(intent);
    }

    /**
     * 直接通过url跳转到相应地址
     * 
     * @param activity
     * @param uri
     */
    public static void openUriRoute(Activity activity, Uri uri) {
        // A null uri or empty host does nothing. The host picks the route and query parameters
        // fill the extras; an activity starts only when the route sets a target class and activity
        // is non-null.
        if (uri != null) {
            Class<?> clazz = null;
            Intent intent = null;
            String domain = uri.getHost();
            DebugLog.writeToFile("====" + uri.toString());
            if (!TextUtils.isEmpty(domain)) {
                intent = new Intent();
                // Missing cityid or areaid become "0" so Integer.valueOf below gets a number; a
                // non-numeric value still throws NumberFormatException, which is not caught here.
                String cityId = uri.getQueryParameter("cityid");
                cityId = TextUtils.isEmpty(cityId) ? "0" : cityId;
                String areaId = uri.getQueryParameter("areaid");
                areaId = TextUtils.isEmpty(areaId) ? "0" : areaId;
                switch (domain) {
                case "showshopbyid":
                    String shopId = uri.getQueryParameter("shopid");
                    // A comma means several shops. For example, shopid=12,34 opens the selection
                    // list with selection_type "2" and the raw id list, while shopid=12 opens that
                    // one shop. An empty shopid leaves clazz null, so nothing starts.
                    if (!TextUtils.isEmpty(shopId) && shopId.contains(",")) { // 多个商家
                        clazz = RestaurantSelection.class;
                        String title = uri.getQueryParameter("title");
                        intent.putExtra("CityID", Integer.valueOf(cityId));
                        intent.putExtra("AreaID", Integer.valueOf(areaId));
                        intent.putExtra("selection_type", "2");
                        intent.putExtra("selection_collection", shopId);
                        intent.putExtra("title", title);
                    } else if (!TextUtils.isEmpty(shopId)) { // 一个商家
                        clazz = FoodNew.class;
                        intent.putExtra("restaurantID", Integer.valueOf(shopId));
                        intent.putExtra("AreaID", Integer.valueOf(areaId));
                        intent.putExtra("CityID", Integer.valueOf(cityId));
                    }
                    break;
                case "addshopcart":
                    String rid = uri.getQueryParameter("shopid");
                    String fid = uri.getQueryParameter("foodid");
                    String fcountStr = uri.getQueryParameter("count");
                    // Without a shop id the route is dropped; food id and count pass through as
                    // unparsed strings and may be null.
                    if (TextUtils.isEmpty(rid)) {
                        break;
                    }
                    clazz = FoodNew.class;
                    intent.putExtra("restaurantID", Integer.valueOf(rid));
                    intent.putExtra("AreaID", Integer.valueOf(areaId));
                    intent.putExtra("CityID", Integer.valueOf(cityId));
                    intent.putExtra("from_web", true);
                    intent.putExtra("food_id", fid);
                    intent.putExtra("food_count", fcountStr);
                    break;
                case "highlightedfood":
                    String restaurantId = uri.getQueryParameter("shopid");
                    String foodId = uri.getQueryParameter("foodid");
                    if (TextUtils.isEmpty(restaurantId)) {
                        break;
                    }
                    // Same target as addshopcart, but the food is flagged with high_lighted rather
                    // than from_web plus a count.
                    clazz = FoodNew.class;
                    intent.putExtra("restaurantID", Integer.valueOf(restaurantId));
                    intent.putExtra("AreaID", Integer.valueOf(areaId));
                    intent.putExtra("CityID", Integer.valueOf(cityId));
                    intent.putExtra("high_lighted", true);
                    intent.putExtra("food_id", foodId);
                    break;
                case "showshopbycatagory":
                    String catId = uri.getQueryParameter("catagoryid");
                    // Unlike showshopbyid, an absent catagoryid still opens the selection, with
                    // selection_type "3" and a null collection.
                    clazz = RestaurantSelection.class;
                    String title = uri.getQueryParameter("title");
                    intent.putExtra("CityID", Integer.valueOf(cityId));
                    intent.putExtra("AreaID", Integer.valueOf(areaId));
                    intent.putExtra("selection_type", "3");
                    intent.putExtra("selection_collection", catId);
                    intent.putExtra("title", title);
                    break;
                case "submitorder":
                    // Uses the raw cityid and areaid, not the "0"-defaulted values, and hands off
                    // to RestaurantFoodHelper; clazz stays null, so no activity is started below.
                    String cityid = uri.getQueryParameter("cityid");
                    String areaid = uri.getQueryParameter("areaid");
                    String poiid = uri.getQueryParameter("shopid");
                    uri.getQueryParameter("poiname");
                    String fids = uri.getQueryParameter("foodid");
                    String counts = uri.getQueryParameter("count");
                    // For example, foodid=5,6 with count=1,2 pairs food 5 with count 1 and food 6
                    // with count 2. With count=1 the list sizes differ and the route ends without
                    // loading anything.
                    if (fids == null || counts == null) {
                        return;
                    }
                    List<String> idsList = Arrays.asList(fids.split(","));
                    List<String> countsList = Arrays.asList(counts.split(","));
                    if (idsList.size() != countsList.size()) {
                        return;
                    }
                    RestaurantFoodHelper.loadRestaurantData(activity, cityid, areaid, poiid, idsList, countsList);
                    break;
                case "showpage":
                    String pageName = uri.getQueryParameter("pagename");
                    try {
                        // The class name is the package name plus ".activitys." plus pagename.
                        // VipCenterActivity is sent to the login screen with jumpVIp while no
                        // session is logged in. An unknown page name leaves clazz null, so only
                        // the stack trace is printed.
                        if ("VipCenterActivity".equals(pageName)) {
                            if (!RalsaRioSession.getInstance().isLogined) {
                                clazz = Class.forName(activity.getPackageName() + ".activitys.Login");
                                intent.putExtra("jumpVIp", true);

                            } else {
                                clazz = Class.forName(activity.getPackageName() + ".activitys." + pageName);
                            }
                        } else {
                            clazz = Class.forName(activity.getPackageName() + ".activitys." + pageName);
                        }
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                    intent.putExtra("CityID", Integer.valueOf(cityId));
                    intent.putExtra("AreaID", Integer.valueOf(areaId));
                    break;
                case "showbigsuit":
                    String type = uri.getQueryParameter("type");
                    clazz = SetMealMarketActivity.class;
                    intent.putExtra("CityID", Integer.valueOf(cityId));
                    intent.putExtra("AreaID", Integer.valueOf(areaId));
                    intent.putExtra("type", type);
                    break;
                case "tohomepage":
                    // The intent goes out as a local broadcast with action toRestaurant; clazz is
                    // also set, so the same intent, keeping that action and extra, then starts
                    // RalsarioActivityGroup below.
                    clazz = RalsarioActivityGroup.class;
                    intent.setAction("toRestaurant");
                    intent.putExtra("freshRestaurantByAreaId", true);
                    LocalBroadcastManager.getInstance(RalsarioApplication.getInstance()).sendBroadcast(intent);
                    break;
                case "closeCurrentWebView":
                    // Finishes the hosting activity; clazz stays null, so nothing new is started.
                    if (null != activity) {
                        activity.finish();
                    }
                    break;
                case "msgdetail":
                    String msgId = uri.getQueryParameter("msgid");
                    clazz = MyMessageDetails.class;
                    // msgid is required: a missing value makes Integer.valueOf throw
                    // NumberFormatException.
                    intent.putExtra("message_id", Integer.valueOf(msgId));
                    intent.putExtra("CityID", Integer.valueOf(cityId));
                    break;
                default:
                    // Any other host with an http or https scheme opens the full URI in the in-app
                    // web activity; other schemes leave clazz null and are ignored.
                    if (uri.toString().startsWith("http://") || uri.toString().startsWith("https://")) {
                        clazz = RalsaRioWebActivity.class;
                        intent.putExtra("url", uri.toString());
                    }
                    break;
                }
                if (null != clazz && null != activity) {
                    // setClass sets the target component but keeps the action and extras gathered
                    // by the route above.
                    intent.setClass(activity, clazz);
                    activity.startActivity(intent);
                }
            }
        }
    }

    public static String getServicePhone() {
        DSCity temp = null;
        // Returns the ServicePhone of the cached city whose CityID equals the current landmark's
        // CityID; the loop keeps the last match. An empty string is returned when nothing matches
        // or the number is empty.
        ArrayList<DSCity> datas = new ArrayList<DSCity>(CityStore.loadCities().values());

        if (TextUtils.equals(LocationHelper.getCurrentLandmark().CityID + "", 1 + "") || TextUtils.equals(LocationHelper.getCurrentLandmark().CityID + "", 2 + "")) {
            for (int i = 0; i < datas.size(); i++) {
                temp = Integer.parseInt(LocationHelper.getCurrentLandmark().CityID + "") == datas.get(i).CityID ? datas.get(i)
                        : temp;
            }
        } else {
            for (int i = 0; i < datas.size(); i++) {
                temp = Integer.parseInt(LocationHelper.getCurrentLandmark().CityID + "") == datas.get(i).CityID ? datas.get(i)
                        : temp;
            }
        }


        return temp != null && !TextUtils.isEmpty(temp.ServicePhone) ? temp.ServicePhone : "";
    }
    
    /**
     * call the phone
     * @param activity
     * @param phone
     */
    public static void callPhone(Activity activity, String phone) {
        // Devices without telephony get a toast and no intent. The phone string is parsed as the
        // call URI as given, so it must already be a full URI such as one with the tel: scheme;
        // ACTION_CALL also needs the CALL_PHONE permission.
        if(!activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                ToastUtil.showToast(activity, "您的设备不支持通话功能！");
                return;
            }
            Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(phone));
            activity.startActivity(callIntent);
    }

    /**
     * 打开登录页之后调用：登录页从下往上滑入
     */
    public static void startActivity(Activity activity) {
        // Must run right after the login activity is started, since overridePendingTransition
        // applies to the transition just requested.
        activity.overridePendingTransition(R.anim.slide_in_top, R.anim.slide_in_top2);
    }

    /**
     * Posts a single check-version request object inside a JSON array to the common interface URL;
     * VersionCheckListener handles the response and receives the same loading flag.
     */
    public static void checkVersion(final Activity activity, boolean isShowLoading) {
        if (isShowLoading) {
            progressDialog = DialogHelper.showLoadingDialog(activity,
                    activity.getString(R.string.home_check_version_notify));
        }
        JSONArray array = new JSONArray();
        JSONObject jsonobj = new CheckVersionRequest().buildCheckVersionRequest();
        array.put(jsonobj);
        try {
            NetworkRequests.postJsonArray(AppConfig.commonInterfaceUrl, activity, array.toString(),
                    new VersionCheckListener(isShowLoading, activity));
        } catch (AuthFailureError e) {
            // Only a shown loading dialog needs dismissing and an error toast; a silent check just
            // logs the failure.
            if (isShowLoading) {
                DialogHelper.dismissDialog(progressDialog);
                ToastUtil.showToast(activity, activity.getString(R.string.check_version_error) + ","
                        + activity.getString(R.string.net_auth_error));
            }
            e.printStackTrace();
        }
    }

    public static void saveOffLinePayId(String offLinePayId) {
        // Payment ids are plain preference strings under fixed keys; the getters return whatever
        // AppPrefs yields for an unset key.
        AppPrefs.setPrefString("offLinePayId", offLinePayId);
    }

    public static String getOffLinePayId() {
        return AppPrefs.getPrefString("offLinePayId");
    }

    public static void saveOnLinePayId(String onLinePayId) {
        AppPrefs.setPrefString("onLinePayId", onLinePayId);
    }

    public static String getOnLinePayId() {
        return AppPrefs.getPrefString("onLinePayId");
    }

    public static String getAccount() {
        // Reverses saveAccount: the stored value is decrypted with the device-id based helper
        // before it is returned.
        return CryptoUtils.decryptWithDeviceId(AppPrefs.getPrefString("Account"));
    }

    public static String getPasswd() {
        return CryptoUtils.decryptWithDeviceId(AppPrefs.getPrefString("Passwd"));
    }

    public static void saveAccount(String account, String passwd) {
        // Both values are encrypted before storage; read them back only through getAccount and
        // getPasswd.
        AppPrefs.setPrefString("Account",
                CryptoUtils.encryptWithDeviceId(RalsarioApplication.getInstance(), account));
        AppPrefs.setPrefString("Passwd",
                CryptoUtils.encryptWithDeviceId(RalsarioApplication.getInstance(), passwd));
    }

    /**
     * 手动测量一个View的尺寸
     */
    public static int[] measureView(View child) {
        int[] result = new int[2];
        // UNSPECIFIED specs let the view report the size it wants with no parent limit. The result
        // is height first, then width: a view wanting 200 wide by 50 high returns [50, 200].
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        child.measure(width, height);
        int realHeight = child.getMeasuredHeight();
        int realWidth = child.getMeasuredWidth();
        result[0] = realHeight;
        result[1] = realWidth;
        return result;
    }

    /**
     * 一秒内连续两次返回则退出应用程序
     */
    public static void confirmQuit(Context context) {
        // A press more than 1000 ms after the last prompt shows the toast and restarts the window;
        // a press within 1000 ms quits. Presses at t=5000 and t=5800 quit, while presses at 5000
        // and 6200 show the toast twice.
        if ((System.currentTimeMillis() - lastBackPressTime) > 1000) {
            ToastUtil.showToast(context, context.getResources().getString(R.string.prompt_quit), 0);
            lastBackPressTime = System.currentTimeMillis();
        } else {
            QuitHelper.quit();
        }
    }

    public static String getVersionName() {
        // Falls back to "1.0" when the package info cannot be read; any exception is swallowed.
        String version = "1.0";
        try {
            PackageInfo packageInfo = RalsarioApplication.getInstance().getPackageManager()
                    .getPackageInfo(RalsarioApplication.getInstance().getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (Exception e) {
        }
        return version;
    }
    
    public static String getAppVersionInfo() {
    	// Joins the version name and the asset build number with a dot, e.g. "2.1" and "345" give
    	// "2.1.345".
    	return getVersionName() + "." + getSvnVersion();
    }
    /**
     * 获取svn号
     *
     * @return
     */
    public static String getSvnVersion() {
        // Returns "0" when the asset is missing or unreadable; otherwise the whole file content,
        // read in 1024-byte chunks, including any trailing newline.
        String version = "0";
        try {
            StringBuffer out = new StringBuffer();
            InputStream is = RalsarioApplication.getInstance().getApplicationContext().getAssets().open("svnversion");
            if (is != null) {
                byte[] b = new byte[1024];
                for (int n; (n = is.read(b)) != -1; ) {
                    out.append(new String(b, 0, n));
                }
                is.close();
                version = out.toString();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return version;
    }
    
    /**
     * 从city.config中加载
     *
     * @return
     */
    @SuppressWarnings("unchecked")
    public static int loadCityConfig() {
        // Returns 120 on any failure while reading or parsing the bundled city.config, and 0 once
        // every parsed city is saved to CityStore. Cities saved before an exception stay saved.
        int resultCode = 120;
        try {
            String content = FormatUtil.readStream(RalsarioApplication.getInstance().getResources().getAssets().open("city.config"));
            JSONObject joResult = new JSONObject(content);
            if (joResult != null) {
                HashMap<String, Object> hmResult = new CityListApi().parseCityList(joResult);
                ArrayList<DSCity> datas = (ArrayList<DSCity>) hmResult.get("cityList");
                for (DSCity city : datas) {
                    CityStore.saveCity(city);
                }
                resultCode = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return resultCode;
    }

    /**
     * 保存用户信息到缓存中
     */
    public static void saveProfile(Profile profile) {
        // A null profile leaves the cache and preference untouched; updateOrderCount is still
        // called and does nothing for null.
        if (profile != null) {
            AppUtils.profile = profile;
            AppPrefs.setPrefString("profile", JsonUtils.toJsonString(profile));
        }
        updateOrderCount(profile);
    }

    /**
     * 计算今日订单数并广播给首页
     *
     * @param profile
     */
    private static void updateOrderCount(Profile profile) {
        Context context = RalsarioApplication.getInstance().getApplicationContext();
        // Broadcasts the profile's TodayOrders minus the count stored locally for this mobile and
        // today, floored at 0. With TodayOrders 5: a stored "3" sends 2, a stored "7" sends 0, no
        // record sends 5, and a record with an empty count sends 0.
        if (profile != null && profile.PersonalInformation != null && !TextUtils.isEmpty(profile.PersonalInformation.Mobile)) {
        	int profileTodayOrderCount = profile.TodayOrders;
        	String loadTodayOrderCount = "";
            int todayOrder = 0;
            // The date key must use the same yyyy-MM-dd format as incrementTodayOrder, or lookups
            // miss the stored record.
            String todayDateStr = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
            TodayOrderCountBean todayOrderCount = TodayOrderStore.findTodayOrderCount(profile.PersonalInformation.Mobile, todayDateStr);
            if(todayOrderCount != null) {
                if ((!TextUtils.isEmpty(todayOrderCount.todayOrderCount))) {
                	loadTodayOrderCount = todayOrderCount.todayOrderCount;
                	// A non-numeric stored count throws NumberFormatException here.
                	profileTodayOrderCount -= Integer.valueOf(loadTodayOrderCount);
                } else {
                	profileTodayOrderCount = 0;
                }
            }
            if ( profileTodayOrderCount > 0) {
            	todayOrder = profileTodayOrderCount;
            }
            Intent intent = new Intent();
            intent.setAction("setOrderSize");
            intent.putExtra("todayOrder", todayOrder);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    public static Profile getProfile() {
        // With no cached profile, the stored JSON is read once; an empty preference yields a new
        // blank Profile, which is cached as well.
        Profile temp = null;
        if (profile != null) {
            temp =  profile;
        } else {
            String profileStr = AppPrefs.getPrefString("profile");
            if (TextUtils.isEmpty(profileStr)) {
                profile = new Profile();
            } else {
                profile = JsonUtils.parseObject(profileStr, Profile.class);
            }
            temp =  profile;
        }
        return temp;
    }

    /**
     * 获取支付方式
     *
     * @return
     */
    public static ReviewOrderPayInfo getPaymentMethods() {
        ReviewOrderPayInfo response = null;
        // Stored PaymentMethods JSON wins. Otherwise a default list of three methods with IDs 4, 0
        // and 1 (balance, online, pay on delivery) is built and parsed the same way, so both cases
        // return the same type. Null is returned if building the default throws.
        String paySource = AppPrefs.getPrefString("PaymentMethods");
        if (!TextUtils.isEmpty(paySource)) {
            response = JsonUtils.parseObject(paySource, ReviewOrderPayInfo.class);
        } else {
            try {
                JSONObject cashObj = new JSONObject();
                cashObj.put("ID", "4");
                cashObj.put("Description", "");
                cashObj.put("Name", "余额支付");
                JSONObject onlineObj = new JSONObject();
                onlineObj.put("ID", "0");
                onlineObj.put("Description", "");
                onlineObj.put("Name", "在线支付");
                JSONObject beforeObj = new JSONObject();
                beforeObj.put("ID", "1");
                beforeObj.put("Description", "可支付宝,微信扫码或现金支付");
                beforeObj.put("Name", "餐到付款");
                JSONArray methodList = new JSONArray();
                methodList.put(cashObj);
                methodList.put(onlineObj);
                methodList.put(beforeObj);
                JSONObject resultObj = new JSONObject();
                resultObj.put("PaymentMethodList", methodList);
                response = JsonUtils.parseObject(resultObj.toString(), ReviewOrderPayInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return response;
    }

    /**
     * 当前时间距离上次点击不允许小于1秒
     *
     * @return
     */
    public static boolean IsRepeat() {
        boolean _return = false;
        // True for a click at most 1000 ms after the last accepted click. Rejected clicks leave
        // lastClickTime unchanged, so taps every 600 ms go accepted at 0, rejected at 600,
        // accepted at 1200.
        if (System.currentTimeMillis() - lastClickTime <= 1000) {
            _return = true;
        } else {
            lastClickTime = System.currentTimeMillis();
        }
        return _return;
    }

    /**
     * 是否快速连续点击，超过300毫秒算普通点击
     * @return
     */
    public static boolean isRapidClick() {
        boolean result = false;
        // Same rule with a 300 ms window on the shared timestamp. After a click accepted by
        // IsRepeat at t=0, a call here at t=500 returns false and moves the timestamp to 500.
        if (System.currentTimeMillis() - lastClickTime <= 300) {
            result = true;
        } else {
            lastClickTime = System.currentTimeMillis();
        }
        return result;
    }

    /**
     * 取消shortcut 快捷方式
     *
     * @param activity
     */
    public static void removeShortcut(Activity activity) {
        // Mirrors createShortcut's name and launch intent so the launcher can find the shortcut to
        // remove. setComponent replaces the class set just before with the package name joined to
        // the activity's local class name.
        Intent shortcut = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");
        // 获取当前应用名称
        String title = activity.getString(R.string.app_name);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);

        // 快捷方式的启动Intent
        Intent intent = new Intent();
        intent.setClass(activity, activity.getClass());
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        String launcherName = activity.getPackageName() + "." + activity.getLocalClassName();
        intent.setComponent(new ComponentName(activity.getPackageName(), launcherName));
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
        activity.sendBroadcast(shortcut);
        activity.sendBroadcast(shortcut);
    }

     public static String getMetaData(final String key) {
         // Returns null for an empty key, a missing entry, a failed lookup, or a value that is not
         // a string, since Bundle.getString gives null on a type mismatch.
         String msg = null;
         if (!TextUtils.isEmpty(key)) {
             try {
                 PackageManager packageManager = RalsarioApplication.getInstance().getPackageManager();
                 if (packageManager != null) {
                     ApplicationInfo appInfo = packageManager.getApplicationInfo(RalsarioApplication.getInstance()
                             .getPackageName(), PackageManager.GET_META_DATA);
                     if (appInfo != null && appInfo.metaData != null) {
                         msg = appInfo.metaData.getString(key);
                     }
                 }
             } catch (PackageManager.NameNotFoundException e) {
                 e.printStackTrace();
             }
         }
         return msg;
     }

     /**
      * 读取应用的meta-data，找不到时返回null
      */
     public static String getMetaDataValue(String key) {
         // Like getMetaData, but it accepts an empty key and swallows a failed lookup without
         // logging.
         String value = null;
         if (key != null) {
             try {
                 ApplicationInfo appInfo = RalsarioApplication.getInstance().getPackageManager()
                         .getApplicationInfo(RalsarioApplication.getInstance().getPackageName(), PackageManager.GET_META_DATA);
                 Bundle metaData;
                 if (appInfo != null) {
                     metaData = appInfo.metaData;
                 } else {
                     metaData = null;
                 }
                 if (metaData != null) {
                     value = metaData.getString(key);
                 }
             } catch (PackageManager.NameNotFoundException e) {
             }
         }
         return value;
     }

     /**
      * 判断是不是UI主线程
      *
      * @return
      */
     private static boolean isUiThread() {
         // Compares the calling thread's id with the main thread id recorded by
         // RalsarioApplication.
         return android.os.Process.myTid() == RalsarioApplication.getMainThreadId();
     }

     /**
      * 运行在UI
      */
     public static void runOnUiThread(Runnable runnable) {
         // On the main thread the runnable runs synchronously before this returns; elsewhere it is
         // queued on the main handler and runs later.
         if (isUiThread()) {
             runnable.run();
         } else {
             RalsarioApplication.getMainHandler().post(runnable);
         }
     }

     /**
      * 关闭软键盘
      * @param activity
      */
     public static void refreshSystemUi(Activity activity) {
         // Does nothing while isImmersiveEnabled returns false; otherwise it hides the keyboard
         // before reapplying the flags.
         if(isImmersiveEnabled()) {
             KeyboardUtils.hideKeyboard(activity);
             applyImmersiveFlags();
         }
     }

     @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
     private static void setHideNavigationUi(Activity activity) {
         // Replaces every current system UI flag with hide-navigation alone; on these versions the
         // first touch brings the bar back.
         activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
     }

     @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
     private static void setFullscreenLayoutUi(Activity activity) {
         activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                 | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                 | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
     }

     @TargetApi(Build.VERSION_CODES.KITKAT)
     public static void setFullImmersiveUi(Activity activity) {
         activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                 | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                 | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                 | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
     }

     /**
      * 根据系统版本设置系统UI显示标志
      * @param activity
      */
     public static void applySystemUiFlags(Activity activity) {
         // One branch applies per API level: 14 and 15 hide navigation, 16 to 18 use the
         // fullscreen layout flags, and 19 and up use IMMERSIVE. Below 14 nothing is set.
         if (Build.VERSION.SDK_INT == Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 ||
                 Build.VERSION.SDK_INT == Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
             setHideNavigationUi(activity);
         }
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                 && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
             setFullscreenLayoutUi(activity);
         }
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
             setFullImmersiveUi(activity);
         }
     }

     /**
      * 显示错误信息
      *
      */
     public static void showSessionError() {
         // Shows the session's message for error code 130 as a toast through the application
         // context, so no activity is needed.
         ToastUtil.showToast(RalsarioApplication.getInstance().getApplicationContext(), RalsaRioSession.getInstance().error(
                 130, RalsarioApplication.getInstance().getApplicationContext().getResources()));
     }

     /**
     * 是否启用沉浸式
     */
     public static boolean isChenjinEnabled() {
         // Reads the user switch from its own preference file, defaulting to off when it was never
         // set.
         SharedPreferences chenjinPreferences = RalsarioApplication.getInstance()
                 .getSharedPreferences("ralsario_chenjin", 100);
         return chenjinPreferences.getBoolean("ralsario_chenjin", false);
     }

     /**
      * 沉浸式功能总开关
      * @return
      */
     public static boolean isImmersiveEnabled() {
         // Master switch: while this returns false, refreshSystemUi and applyImmersiveFlags skip
         // their work and the static view is never touched.
         return false;
     }
     
     public static boolean isFirstLaunchGuide() {
    	 // True only on the first call: the key is then marked as stored, so later calls here and
    	 // in shouldShowGuide return false.
    	 boolean isStored = AppPrefs.isPrefBooleanStored(guideKey);
         if (!isStored) {
             AppPrefs.setPrefBoolean(guideKey, true);
         }
         return !isStored;
     }
     
     public static boolean shouldShowGuide() {
    	 // Checks the same flag without setting it, so it stays true until isFirstLaunchGuide has
    	 // run once.
    	 boolean isStored = AppPrefs.isPrefBooleanStored(guideKey);
    	 return !isStored;
     }

     /**
      * 根据沉浸式设置切换系统UI显示
      */
     @SuppressLint("NewApi")
     public static void applyImmersiveFlags() {
         // With the master switch on, the user setting chooses between the sticky immersive flags
         // and plain visible UI on the static view.
         if (isImmersiveEnabled()) {
             if (isChenjinEnabled()) {
                 view.setSystemUiVisibility(immersiveFlags);
             } else {
                 view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
             }
         }
     }

     public static void clearSelectionState() {
         // A nonzero restaurant city id is written into the current landmark's AreaId and saved,
         // then reset to 0 so a repeat call skips this. Any open RestaurantSelection instance is
         // finished.
         if (LocationHelper.getRestaurantCityId() != 0) {
             DSAddressItem currentItem = LocationHelper.getCurrentLandmark();
             currentItem.AreaId = LocationHelper.getRestaurantCityId();
             LocationHelper.saveLandmarks(RalsarioApplication.getInstance(), currentItem);
             LocationHelper.setRestaurantCityId(0);
         }

         if (null != RestaurantSelection.instance) {
             RestaurantSelection.instance.finish();
         }
     }

     public static ArrayList<String> getRatingLabels() {
         // Five labels ordered from worst to best; index 0 is the lowest.
         ArrayList<String> labels = new ArrayList<>();
         labels.add("很差");
         labels.add("较差");
         labels.add("一般");
         labels.add("较好");
         labels.add("很好");
         return labels;
     }

     public static void incrementTodayOrder()
     {
         // Increments TodayOrders on the cached profile in memory only; the profile preference is
         // not rewritten here. The new total is stored as today's count for the mobile, which
         // updateOrderCount later subtracts. A profile without PersonalInformation throws
         // NullPointerException.
         Profile profile = AppUtils.getProfile();
         String todayDateStr = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));//获取今天的日期
         profile.TodayOrders++;
         TodayOrderCountBean todayOrderCountBean = new TodayOrderCountBean(profile.PersonalInformation.Mobile,
                 todayDateStr, profile.TodayOrders + "");
         TodayOrderStore.deleteOtherOrderCounts(profile.PersonalInformation.Mobile, todayDateStr);
         TodayOrderStore.saveTodayOrderCount(todayOrderCountBean);
     }

     /**
      * 已登录时发起检查请求
      *
      * @param activity
      */
     public static void requestProsperity(Activity activity) {
         // Skipped when not logged in; otherwise one pop-ups request built with argument "1" is
         // posted, parsed as CheckProsperityResp and passed to CouponCheckListener. An auth
         // failure is only logged.
         if (RalsaRioSession.getInstance().isLogined) {
             JSONArray array = new JSONArray();
             GetPopUpsRequest getPopUpsRequest = new GetPopUpsRequest();
             JSONObject jsonString = getPopUpsRequest.buildGetPopUpsRequest("1");
             array.put(jsonString);
             try {
                 NetworkRequests.postRequest(activity, array.toString(),
                         new CouponCheckListener(activity), CheckProsperityResp.class);
             } catch (AuthFailureError e) {
                 e.printStackTrace();
             }
         }
     }

    /**
     * 获取publicAllocation配置文件，有则读取，没有则读取assets下的public_allocation.config
     * @return
     */
    public static PublicAllocation getPublicAllocation() {
        // Looks first in the memory cache, then the publicAllocation preference, then the bundled
        // public_allocation.config. The asset content is also copied into preferences, so later
        // starts skip the asset.
        if (publicAllocation == null) {
            String publicAllocationStr = AppPrefs.getPrefString("publicAllocation");
            DebugLog.log("publicAllocation = " + publicAllocationStr);
            if(TextUtils.isEmpty(publicAllocationStr)) {
                try {
                    publicAllocationStr = FormatUtil.readStream(RalsarioApplication.getInstance().getResources().getAssets().open("public_allocation.config"));
                    AppPrefs.setPrefString("publicAllocation", publicAllocationStr);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            publicAllocation = JSON.parseObject(publicAllocationStr, PublicAllocation.class);
        }
        return publicAllocation;
    }

    public static void clearPublicAllocation() {
        // The next getPublicAllocation call reparses from the stored preference; this does not
        // clear the stored string.
        publicAllocation = null;
    }

}
