/*
 * Application object. onCreate registers it for activity lifecycle events and builds the Baidu
 * location client with AppLocationListener. It also starts the push, analytics, map SDK and share
 * platform setup, creates the app directories, and stores a main-thread Handler and thread id for
 * static access. A count of started activities clears expired dish caches when the first activity
 * becomes visible. The listener calls updateLocation, which writes the located city into the
 * current landmark and then broadcasts actionLocationSucceed.
 */
package com.ralsario;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.os.Vibrator;
import android.support.multidex.MultiDexApplication;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.ralsario.collect.Collect;
import com.ralsario.cache.CityStore;
import com.ralsario.db.DaoManager;
import com.ralsario.models.DSAddressItem;
import com.ralsario.models.DSCity;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.AppConstants;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DebugLog;
import com.ralsario.util.LocationHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.PlatformConfig;

import java.io.File;
import java.util.Collection;

public class RalsarioApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {

	private static RalsarioApplication instance = null;
	public LocationClient locationClient;
	public AppLocationListener locationListener;
	public Vibrator vibrator;
	private static Handler mainHandler;
	private static int mainThreadId = -1;

	/**
	 * Normally returns the object assigned in onCreate; the locked construction branch runs only
	 * if this is called before onCreate.
	 */
	public static RalsarioApplication getInstance() {
		if (null == instance) {
			synchronized (RalsarioApplication.class) {
				if (null == instance) {
					instance = new RalsarioApplication();
				}
			}
		}
		return instance;
	}
	
	final void updateLocation(String latitude, String longitude) {
		// While the guide should be shown, the landmark's city is looked up from the GPS city name
		// and saved with the new coordinates.
		if (AppUtils.shouldShowGuide()) {
			DSAddressItem address = LocationHelper.getCurrentLandmark();
			address.CityID = CityStore.getCityIdByName(LocationHelper.getGpsCityName());
			address.Latitude = latitude;
			address.Longitude = longitude;
			LocationHelper.saveLandmarks(this.getApplicationContext(), address);
		}

		// CityID is an int turned into text, so "0" means no city is set yet.
		String loactionCityId = ""+LocationHelper.getCurrentLandmark().CityID;
		if (TextUtils.equals(loactionCityId, "0")) {
			String gpsCityName = LocationHelper.getGpsCityName();
			Collection<DSCity> cities = CityStore.loadCities().values();
			for (DSCity c : cities) {
                DebugLog.log("gpsCityName = " + gpsCityName + ", c.Name = " + c.Name);
				// The first stored city whose Name appears inside the GPS name wins, in map
				// iteration order; for example, a GPS name starting with "北京市" matches a city
				// named "北京市", and the loop stops.
				if (!TextUtils.isEmpty(gpsCityName) && gpsCityName.contains(c.Name)) { // "北京市"
					DSAddressItem address = LocationHelper.getCurrentLandmark();
					address.CityID = c.CityID;
					address.Latitude = latitude;
					address.Longitude = longitude;
					LocationHelper.saveLandmarks(this.getApplicationContext(), address);
					AppPrefs.setPrefInt("loactionCityId",c.CityID);
					break;
				}
			}
		}

		// Sent even when no city matched, so receivers get success whenever a location was passed
		// in.
		LocalBroadcastManager.getInstance(RalsarioApplication.getInstance()).sendBroadcast(new Intent("actionLocationSucceed"));
	}

	public static Handler getMainHandler() {
		return mainHandler;
	}

	public static int getMainThreadId() {
		return mainThreadId;
	}

	/**
	 * 删除过期的菜
	 */
	private void clearExpiredDishes(){
		long lastTime = AppPrefs.getPrefLong("lastSelectDishesTime");
		long now = System.currentTimeMillis();
		// For example, a last selection 25 hours ago gives 90,000,000 ms, which exceeds
		// 86,400,000, so both dish tables are emptied.
		long dValue = 86400000;//24 * 60 * 60 * 1000
		if ((now - lastTime) > dValue){
			DaoManager.getInstance().getLastResWaterItemsDao().deleteAll();
			DaoManager.getInstance().getLastResOrderFoodItemsDao().deleteAll();
		}
	}

	/**
	 * Counts activities between onStart and onStop; only the lifecycle callbacks change it.
	 */
	private int activityCount = 0;

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

	}

	@Override
	public void onActivityStarted(Activity activity) {
		// 记录打开Activity数量,Activity执行到此处表示可见了
		if (activityCount ++ == 0 ) {
			// 删除过期的菜
			clearExpiredDishes();
		}
	}

	@Override
	public void onActivityResumed(Activity activity) {

	}

	@Override
	public void onActivityPaused(Activity activity) {

	}

	@Override
	public void onActivityStopped(Activity activity) {
		// 记录打开Activity数量,Activity执行到此处表示不可见了
		if (--activityCount == 0) {

		}
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

	}

	@Override
	public void onActivityDestroyed(Activity activity) {

	}

	@Override
	public void onCreate() {
		// Assigned first so getInstance during the rest of startup returns this object.
		instance = this;
		this.registerActivityLifecycleCallbacks(this);
		locationClient = new LocationClient(this.getApplicationContext());
		locationListener = new AppLocationListener(this);
		// Registered once here; AppLocationListener stops the client after each fix, so callers
		// must start it again.
		locationClient.registerLocationListener(locationListener);

		PushManager.startWork(this.getApplicationContext(),
				PushConstants.LOGIN_TYPE_API_KEY, AppUtils.getMetaData("api_key"));
		
		MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
		MobclickAgent.openActivityDurationTrack(false);
		vibrator = (Vibrator) this.getApplicationContext().getSystemService(
				Service.VIBRATOR_SERVICE);

		// Application.onCreate runs on the main thread, so this Handler and the id from myTid
		// belong to it.
		mainHandler = new Handler();
		mainThreadId = Process.myTid();// 获取当前线程的ID,这里就是mainThreadId
		File dir = new File(AppConstants.appDirPath);
		if (!dir.exists())
			dir.mkdirs();
		dir = new File(AppConstants.tempDirPath);
		if (!dir.exists())
			dir.mkdirs();
		SDKInitializer.initialize(this);
		
        // The upload URL is the collect address plus ?ver= and the version name, a dot and the svn
        // version.
        Collect.sharedInstance().init(getInstance(), AppConfig.buriedPointsUrl + "?ver=" + AppUtils.getVersionName()
						+ "." + AppUtils.getSvnVersion());
        Collect.sharedInstance().upLoadRecords();

        PlatformConfig.setWeixin(AppConfig.wechatAppId, AppConfig.wechatAppSecret);
        PlatformConfig.setSinaWeibo(AppConstants.secondAppId, AppConstants.secondAppSecret);
        PlatformConfig.setQQZone(AppConstants.firstAppId, AppConstants.firstAppSecret);

        String terminalToken = AppPrefs.getTerminalToken();
        // Login state is inferred only from whether a terminal token is stored.
        RalsaRioSession.getInstance().isLogined = !TextUtils.isEmpty(terminalToken);

		AppUtils.getPublicAllocation();
		super.onCreate();
	}

}
