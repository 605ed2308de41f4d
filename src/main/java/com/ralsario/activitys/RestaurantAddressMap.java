/*
 * Shows a restaurant's position on a Baidu map, using the name, address and coordinates passed in
 * the intent. onCreate reads the extras, configures the map and location layer, adds the marker
 * with a name and address popup, and then starts locating if a network is available. Locating
 * registers a local broadcast receiver for the success and failure actions and shows a "locating"
 * dialog. computeZoomLevel derives a centre and a zoom level from the restaurant and the GPS
 * position. The MapView is driven by the activity's pause, resume and destroy callbacks.
 */
package com.ralsario.activitys;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MapViewLayoutParams;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.ralsario.baseactivity.RalsaRioBaseActivity;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.DisplayUtils;
import com.ralsario.util.LocationHelper;
import com.ralsario.util.LocationUtils;
import com.ralsario.util.NetworkManager;
import com.ralsario.util.ToastUtil;
import com.ralsario.widget.loadingdialog.SpotsDialog;
import com.daojiagyttddrdesjgyh.R;

/**
 * 地图界面
 */
public class RestaurantAddressMap extends RalsaRioBaseActivity implements
		View.OnClickListener {

	@Bind(R.id.left_button)
	ImageView leftButton;

	@Bind(R.id.title)
	TextView restaurant_name;

	@Bind(R.id.mapview)
	MapView mapView;

	BaiduMap baiduMap;

	private String restaurantName;

	String longitude;

	String latitude;

	private String restaurantAddress;

	LatLng position;

	/**
	 * Set as soon as the receiver is registered; it guards against a second registration and
	 * decides whether onDestroy unregisters.
	 */
	private boolean receiverRegistered = false;

	/**
	 * Midpoint of the restaurant and the GPS position, written by computeZoomLevel.
	 */
	LatLng mapCenter = null;

	SpotsDialog locatingDialog;

	private BroadcastReceiver locationReceiver = new LocationBroadcastReceiver(
			this);

	@Override
	protected int getLayoutId() {
		return R.layout.activity_restaurant_address_map;
	}

	/**
	 * 为地图添加覆盖物-餐厅marker
	 */
	private void addRestaurantMarker() {
		// The marker is added when either coordinate string is non-empty. Both are parsed as
		// doubles.
		if (!TextUtils.isEmpty(latitude) || !TextUtils.isEmpty(longitude)) {
			position = new LatLng(Double.valueOf(latitude),
					Double.valueOf(longitude));
			BitmapDescriptor icon = BitmapDescriptorFactory
					.fromResource(R.drawable.shop_position_icon);
			// zIndex 3 sets this marker's drawing order against other overlays.
			OverlayOptions option = new MarkerOptions().position(position)
					.zIndex(3).icon(icon);
			baiduMap.addOverlay(option);
			View locationPop = getLayoutInflater().inflate(
					R.layout.location_pop, null);
			TextView restaurantName = (TextView) locationPop
					.findViewById(R.id.RestaurantName);
			TextView restaurantAddress = (TextView) locationPop
					.findViewById(R.id.RestaurantAddress);
			restaurantName.setText(this.restaurantName);
			restaurantAddress.setText(this.restaurantAddress);
			// mapMode anchors the popup to the restaurant's map position so it moves with the map.
			// The yOffset of -85 lifts it above the marker icon.
			MapViewLayoutParams params = new MapViewLayoutParams.Builder()
					.layoutMode(MapViewLayoutParams.ELayoutMode.mapMode)
					.width(ViewGroup.LayoutParams.WRAP_CONTENT).position(position)
					.height(ViewGroup.LayoutParams.WRAP_CONTENT).yOffset(-85).build();
			mapView.addView(locationPop, params);
		}
	}

	private void readIntentExtras(Intent intent) {
		restaurantName = intent.getStringExtra("title");
		longitude = intent.getStringExtra("Longitude");
		latitude = intent.getStringExtra("Latitude");
		restaurantAddress = intent.getStringExtra("restaurant_address");
	}

	private void initMap() {
		leftButton.setOnClickListener(this);
		baiduMap = mapView.getMap();
		if (!TextUtils.isEmpty(restaurantName)) {
			restaurant_name.setText(this.restaurantName);
		}
		baiduMap.setMyLocationEnabled(true);
		// NORMAL mode with no direction and the default icon: the user's position is shown without
		// moving the camera.
		baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
				com.baidu.mapapi.map.MyLocationConfiguration.LocationMode.NORMAL, false,
				null));
		mapView.showZoomControls(false);
		mapView.showScaleControl(false);
	}

	private void checkNetworkAndLocate() {
		if (NetworkManager.isNetworkAvailable()) {
			startLocating();
		} else {
			ToastUtil.showToast(getApplicationContext(), "网络连接失败");
		}
	}

	private void startLocating() {
		if (!receiverRegistered) {
			registerLocationReceiver();
		}
		// The network is checked again here because startLocating can be reached without going
		// through checkNetworkAndLocate. Clearing the LocationHelper caches makes the next fix
		// come fresh, and its result arrives through the registered broadcasts.
		if (NetworkManager.isNetworkAvailable()) {
			locatingDialog = DialogHelper.showLoadingDialog(this, "正在定位...");
			LocationHelper.clearCaches();
		} else {
			ToastUtil.showToast(getApplicationContext(), "网络连接失败");
		}

	}

	private void registerLocationReceiver() {
		receiverRegistered = true;
		IntentFilter filter = new IntentFilter();
		filter.addAction("actionLocationSucceed");
		filter.addAction("actionLocationFail");
		LocalBroadcastManager.getInstance(this).registerReceiver(
				locationReceiver, filter);
	}

	/**
	 * Takes the min and max of each coordinate over the restaurant and GPS points, sets mapCenter
	 * to their midpoint, and measures the distance across that box. It then finds the first
	 * threshold in the descending table that is below the distance and returns that index plus 4.
	 * For example, a distance of 3000 first beats 2000 at index 11, giving 15. Anything above
	 * 2500000 gives 4. A distance of 0 beats no entry, so the loop ends at 18 and returns 22.
	 */
	final float computeZoomLevel() {
		double max_lon, min_lon, max_lat, min_lat;
		if (Double.valueOf(longitude) > LocationHelper.getGpsLongitude()) {
			max_lon = Double.valueOf(longitude);
			min_lon = LocationHelper.getGpsLongitude();
		} else {
			max_lon = LocationHelper.getGpsLongitude();
			min_lon = Double.valueOf(longitude);
		}

		if (Double.valueOf(latitude) > LocationHelper.getGpsLatitude()) {
			max_lat = Double.valueOf(latitude);
			min_lat = LocationHelper.getGpsLatitude();
		} else {
			max_lat = LocationHelper.getGpsLatitude();
			min_lat = Double.valueOf(latitude);
		}

		mapCenter = new LatLng((max_lat + min_lat) / 2,
				(max_lon + min_lon) / 2);

		int[] dis = new int[] { 2500000, 2000000, 1000000, 500000, 200000,
				100000, 50000, 25000, 20000, 10000, 5000, 2000, 1000, 500, 100,
				50, 20, 0 };

		int zoomLevelIndex = 0;

		int mDistance = (int) DisplayUtils.distanceBetween(new LatLng(max_lat,
				max_lon), new LatLng(min_lat, min_lon));

		for (zoomLevelIndex = 0; zoomLevelIndex < 18; zoomLevelIndex++) {
			if (dis[zoomLevelIndex] < mDistance) {
				break;
			}
		}
		return zoomLevelIndex + 4;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_button:
			finish();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		readIntentExtras(getIntent());
		initMap();
		addRestaurantMarker();
		checkNetworkAndLocate();
	}

	@Override
	protected void onDestroy() {
		// The location layer is switched off before the map view is destroyed. The field is then
		// nulled, so no callback may touch mapView after this.
		baiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();
		mapView = null;
		if (receiverRegistered) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(
					locationReceiver);
		}
		LocationUtils.stopLocation();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// The map view is forwarded the activity's pause and resume so its rendering follows the
		// activity's visibility.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}
}
