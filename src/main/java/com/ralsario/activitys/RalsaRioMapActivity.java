/*
 * Shows an order's delivery person on a Baidu map, together with the seller and landmark points
 * passed in the launching Intent. onCreate builds the map, reads the extras and gathers the points
 * into the longitude and latitude lists. It then draws markers, centred and zoomed to fit those
 * points. Markers with a title load their icon over Volley and fall back to a drawable, and in
 * list mode a dotted route is drawn. The refresh button, onRestart and a repeating timer task for
 * unfinished orders request fresh coordinates from the server.
 */
package com.ralsario.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.ralsario.RalsarioApplication;
import com.ralsario.AppConfig;
import com.ralsario.baseactivity.RalsaRioBaseActivity;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.NetworkRequests;
import com.ralsario.util.AppUtils;
import com.ralsario.util.DebugLog;
import com.ralsario.util.DeviceInfo;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.DisplayUtils;
import com.ralsario.util.ImageLoader;
import com.ralsario.util.LocationHelper;
import com.ralsario.widget.loadingdialog.SpotsDialog;
import com.daojiagyttddrdesjgyh.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  查看配送人在地图上的位置
 */
public class RalsaRioMapActivity extends RalsaRioBaseActivity implements View.OnClickListener {
	@Bind(R.id.left_button)
    ImageView navigationBarButton;
	@Bind(R.id.title)
    TextView navigationBarTitle;
	@Bind(R.id.right_button)
    Button rightButton;
	@Bind(R.id.mapview)
    MapView mapView;
	/**
	 * Taken from mapView in initMapView, and every other map method uses it, so initMapView must
	 * run first.
	 */
	BaiduMap baiduMap;
	boolean statusFinish;
	int refreshInterval;
	Timer refreshTimer;
	TimerTask refreshTask;
	MapHandler mainHandler;
	String deliveryCoordStr;
	private String landmarkCoordStr;
	private String sellerCoordStr;
	String deliveryTitle;
	String sellerTitle;
	String landmarkTitle;
	private RequestQueue requestQueue;
	/**
	 * Filled by collectPoints with the landmark, seller and delivery coordinates in that order,
	 * index for index with latitudes; computeCenter reads both lists.
	 */
	private List<Double> longitudes = new ArrayList<Double>();
	private List<Double> latitudes = new ArrayList<Double>();
	/**
	 * True only when the matching extra parsed to a point with neither coordinate 0; only then is
	 * that point marked and counted in the bounds.
	 */
	private boolean hasSellerPoint;
	private boolean hasLandmarkPoint;
	private LatLng deliveryPoint;
	private LatLng sellerPoint;
	private LatLng landmarkPoint;
	private LatLng centerPoint;
	// 用于计算缩放级别的距离
	private int distanceSpan;
	/**
	 * 地图缩放值
	 */
	float zoomLevel=0;
	/**
	 * 配送坐标状态
	 * 1为单个坐标的状态
	 * 2为坐标的集合状态
	 */
	int deliveryMode;
	/**
	 * 单据编号
	 */
	private String serialNo;
	/**
	 * In list mode this holds the coordinate strings from the Intent, and its last entry is taken
	 * as the current delivery position.
	 */
	ArrayList<String> coordinateList=new ArrayList<String>();
	// 线路上的坐标点
	List<LatLng> routePoints = new ArrayList<LatLng>();
	@Override
	protected int getLayoutId() {
		
		return R.layout.ralsario_baidumap_activity;
	}
	
	/**
	 * 获取图标相对于屏幕的尺寸大小
	 * @param type 1为宽度，2为高度
	 * @return 图标的大小
	 */
	private int getIconSize(int type) {
		// Picks an icon edge from the screen size. For example, a 700px-wide screen gives width 43
		// and a 1920px-tall screen gives height 50; any type other than 1 or 2 gives 0.
		int size=34;
		int screenWidth,screenHeight;
		screenWidth = DeviceInfo.getActivityScreenWidth(this);
		screenHeight = DeviceInfo.getActivityScreenHeight(this);

		if(type == 1) {// 获取图标在屏幕中的宽度
			if(screenWidth<620)
			{
				size=34;
			}else if((screenWidth>=620)&&(screenWidth<=720))
			{
				size=43;
			}else{
				size=50;
			}
		}else if(type == 2){// 获取图标在屏幕中的高度

			if(screenHeight<=800)
			{
				size=34;
			}else if((screenHeight>800)&&(screenHeight<=1280))
			{
				size=43;
			}else {
				size=50;
			}
		}else {
			size = 0;
		}
		return size;
	}


	/**
	 * 将String型的坐标转换成double型的坐标值数组
	 * @param coordinate
	 * @return double型的坐标值数组
	 */
	double[] parseCoordinates(String coordinate) {
		// Returns null for empty text, for fewer than two parts, or when the first or second part
		// is empty. Otherwise every part is parsed, so "116.40,39.91" gives {116.40, 39.91},
		// longitude first, and a non-numeric part throws NumberFormatException.
		double[] coordinates = null;
		if(!TextUtils.isEmpty(coordinate)) {
			String[] values = coordinate.split(",");
			if(values != null && values.length >= 2) {
				if(!TextUtils.isEmpty(values[0]) && !TextUtils.isEmpty(values[1])) {
					coordinates = new double[values.length];
					for(int i = 0; i < values.length; i ++) {
						coordinates[i] = Double.parseDouble(values[i]);
					}
				}
			}
		}
		return coordinates;
	}

	private void parseIntentExtras() {
		Intent i=getIntent();
		// 获取单据状态
		statusFinish = i.getBooleanExtra("Status_Finish", false);
		// 获取刷新地图时间间隔
		refreshInterval = i.getIntExtra("Refresh_Time", 0);
		// While the order is not finished, the position is refreshed every refreshInterval
		// seconds. The task is scheduled here only if onCreate has already created both the timer
		// and the task.
		if(!statusFinish && (refreshInterval != 0) && (refreshTimer != null) && (refreshTask != null)) {
			// The first run waits refreshInterval milliseconds, and later runs repeat every
			// refreshInterval seconds; for example, 30 starts after 30 ms and then repeats every
			// 30000 ms.
			refreshTimer.schedule(refreshTask, refreshInterval, 1000 * refreshInterval);
		}
		// 获取配送人的坐标信息
		deliveryMode = i.getIntExtra("DeliveryMancoordStatus", 0);
		// Mode 1 carries one coordinate string, and mode 2 carries a list whose last string
		// becomes deliveryCoordStr. Any other mode leaves deliveryCoordStr unset.
		if(deliveryMode == 1){
			deliveryCoordStr = i.getStringExtra("DeliveryManCoordInate");
		}else if(deliveryMode == 2){
			coordinateList=i.getStringArrayListExtra("DeliveryManCoordInate");
			deliveryCoordStr = coordinateList.get(coordinateList.size()-1);
		}
		// 获取地标和商家的坐标信息
		serialNo = i.getStringExtra("SerialNo");
		landmarkCoordStr = i.getStringExtra("LandMarkCoordInate");
		sellerCoordStr = i.getStringExtra("SellerCoordInate");
		// 获取地标坐标
		if (!TextUtils.isEmpty(landmarkCoordStr)
				&& parseCoordinates(landmarkCoordStr) != null
				&& landmarkCoordStr.contains(".")) {
			double[] coords = parseCoordinates(landmarkCoordStr);
			if (coords != null) {
				// Coordinate strings are longitude then latitude, so index 1 is the latitude that
				// LatLng takes first.
				landmarkPoint = new LatLng(coords[1], coords[0]);
				if (landmarkPoint.longitude == 0
						|| landmarkPoint.latitude == 0) {
					hasLandmarkPoint = false;
				} else {
					hasLandmarkPoint = true;
				}
			} else {
				hasLandmarkPoint = false;
			}
		}
		// 获取商家坐标
		if (!TextUtils.isEmpty(sellerCoordStr)
				&& parseCoordinates(sellerCoordStr) != null
				&& sellerCoordStr.contains(",")) {
			double[] coords = parseCoordinates(sellerCoordStr);
			if (coords != null) {
				sellerPoint = new LatLng(coords[1], coords[0]);
				if (sellerPoint.longitude == 0
						|| sellerPoint.latitude == 0) {
					hasSellerPoint = false;
				} else {
					hasSellerPoint = true;
				}
			} else {
				hasSellerPoint = false;
			}
		}
	}

	/*
	 * 请求配送员位置
	 */
	final void requestDeliveryCoord() {
		try {
			
			SpotsDialog dialog = DialogHelper.showLoadingDialog(this, "加载中...");
			// Builds a one-element JSON array. The command depends on deliveryMode, the session's
			// SequenceID and CheckDigit go alongside it, and Body carries the current landmark's
			// CityID and the order's SerialNo. The loading dialog is handed to
			// DeliverymanPositionListener together with the response.
			JSONObject mainObject = new JSONObject();
			if(deliveryMode == 1){
				mainObject.put("Command", "GetDeliveryManCoord");
			}else if(deliveryMode == 2){
				mainObject.put("Command", "GetDeliveryManCoordList");
			}
			mainObject.put("SequenceID", RalsaRioSession.getInstance().sequenceID);
			mainObject.put("CheckDigit", RalsaRioSession.getInstance().checkDigit);
			JSONObject bodyObject = new JSONObject();
			bodyObject.put("CityID", LocationHelper.getCurrentLandmark().CityID);
			bodyObject.put("SerialNo", serialNo);
			mainObject.put("Body", bodyObject);
			JSONArray mainArray = new JSONArray();
			mainArray.put(mainObject);
			NetworkRequests.postJsonArray(AppConfig.commonInterfaceUrl, this, mainArray.toString(), 
					new DeliverymanPositionListener(this, dialog));
		} catch (AuthFailureError e) {
			e.printStackTrace();
		} catch (JSONException jsone) {
			jsone.printStackTrace();
		}
	}

	/*
	 * 记录地图上的坐标点
	 */
	final void collectPoints() {
		// 获取配送员坐标
		double[] coords = parseCoordinates(deliveryCoordStr);
		// deliveryCoordStr must parse here. The delivery point is added last and always, so
		// computeCenter always finds at least one entry.
		deliveryPoint = new LatLng(coords[1], coords[0]);
		// 记录地图上所有点的经纬度
		latitudes.clear();
		// Both lists are cleared first, so repeated calls replace the previous points instead of
		// adding to them.
		longitudes.clear();
		if (hasLandmarkPoint) {
			longitudes.add(landmarkPoint.longitude);
			latitudes.add(landmarkPoint.latitude);
		}
		if (hasSellerPoint) {
			longitudes.add(sellerPoint.longitude);
			latitudes.add(sellerPoint.latitude);
		}
		longitudes.add(deliveryPoint.longitude);
		latitudes.add(deliveryPoint.latitude);
	}

	/**
	 * 更新地图上Marker的位置
	 */
	final void updateMapView() {
		// Removes every overlay, so the markers and route below are redrawn from scratch on each
		// update.
		baiduMap.clear();
		// 计算地图上所有点的中心坐标
		centerPoint = computeCenter();
		// 默认状态下zoomLevel为0，需要通过getZoomLevel()方法获取缩放级别
		if (zoomLevel > 0) {
			// Once the zoomLevel field holds a positive level, the camera keeps that level and
			// follows the delivery person. Otherwise it centres on all points at the level from
			// getZoomLevel, which reads the distanceSpan that computeCenter has just set.
			MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(deliveryPoint, zoomLevel);
			baiduMap.animateMapStatus(u);
		}else {
			MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(centerPoint, getZoomLevel());
			baiduMap.animateMapStatus(u);
		}
		// 标记商家
		if (hasSellerPoint) {
			// zIndex values 3, 5 and 7 stack the seller below the landmark and put the delivery
			// person on top.
			addDeliveryMarker(sellerPoint, R.drawable.shop_position_icon,sellerTitle, 3);
		}
		// 标记地标
		if (hasLandmarkPoint) {
			addDeliveryMarker(landmarkPoint, R.drawable.user_position_icon,landmarkTitle, 5);
		}
		// 标记配送员
		addDeliveryMarker(deliveryPoint, R.drawable.delivery_position_icon2,deliveryTitle, 7);
		// 标记多个坐标组成的动态线路
		if(deliveryMode==2)
		{
			drawRoute();
		}
	}

	/**
	 * 计算地图上所有点所在范围的中心坐标
	 * @return LatLng对象
	 */
	private LatLng computeCenter() {
		// 计算范围
		double locationLng = longitudes.get(0);
		// locationLat ends as the largest longitude and locationLng as the smallest; both start
		// from the first longitude.
		double locationLat = longitudes.get(0);
		double locationLatMax = latitudes.get(0);
		double locationLatMin = latitudes.get(0);
		// The loops build the bounding box. distanceSpan is then the distance between its
		// north-east and south-west corners, truncated to an int.
		for (int i = 0; i < longitudes.size(); i++) {
			locationLat = Math.max(locationLat, longitudes.get(i));
			locationLng = Math.min(locationLng, longitudes.get(i));
		}
		for (int i = 0; i < latitudes.size(); i++) {
			locationLatMax = Math.max(locationLatMax, latitudes.get(i));
			locationLatMin = Math.min(locationLatMin, latitudes.get(i));
		}
		// distanceSpan用于计算缩放级别
		distanceSpan = (int) DisplayUtils.distanceBetween(new LatLng(locationLatMax,locationLat), new LatLng(locationLatMin, locationLng));
		// 计算中间坐标点
		double locationPointY = (locationLatMax + locationLatMin) / 2;
		// The centre is the midpoint of the box: points at (lng 116.30, lat 39.90) and (116.50,
		// 40.00) give LatLng(39.95, 116.40).
		double locationPointX = (locationLat + locationLng) / 2;
		return new LatLng(locationPointY, locationPointX);
	}

	private void initMapView() {


		navigationBarTitle.setText(getString(R.string.delivery_man_location));
		rightButton.setText(getResources().getString(R.string.label_cart_refresh));
		rightButton.setVisibility(View.VISIBLE);
		
		// Zoom buttons, rotation and tilt are switched off, which leaves pinch zoom and panning.
		mapView.showZoomControls(false);
		baiduMap = mapView.getMap();
		UiSettings setting = baiduMap.getUiSettings();
		//禁止旋转地图
		setting.setRotateGesturesEnabled(false);
		// 禁止倾斜手势
		setting.setOverlookingGesturesEnabled(false); 
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);  
		//刷新按钮
		rightButton.setOnClickListener(this);
		//返回键
		navigationBarButton.setOnClickListener(this);
		// MapZoomListener receives every map status change, such as a zoom by the user.
		baiduMap.setOnMapStatusChangeListener(new MapZoomListener(this));
	}
	//画线
	public void drawRoute(){
		
		// A polyline needs at least two points, so with zero or one point nothing is drawn.
		if(routePoints.size()>1){
			PolylineOptions option=new PolylineOptions()
										.width(8)
										.color(0xAA1E8BFF)
										.dottedLine(true)
										.points(routePoints);
			baiduMap.addOverlay(option);
		}
	}

	/**
	 * 在地图上添加Marker
	 * @param point 地图上的点
	 * @param drawableIcon 默认图标
	 * @param resid 图标图片的地址
	 * @param zIndex 地图上Marker的层级
	 */
	public void addDeliveryMarker(LatLng point, int drawableIcon,String resid, int zIndex) {
		// An empty title means the bundled drawable is used at once. Otherwise the icon is fetched
		// asynchronously, so that marker appears after the others.
		if(TextUtils.isEmpty(resid)){
			BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(drawableIcon);		
			MarkerOptions option=new MarkerOptions()
											.position(point)
											.zIndex(zIndex)
											.icon(bitmap);
			baiduMap.addOverlay(option);
		}else{
			int width=getIconSize(1);
			int height=getIconSize(2);
			DebugLog.log("宽度为："+width+"-----高度为："+height);
			// The URL joins the configured ImageUrl with the title and asks for a thumbnail sized
			// for this screen. Volley gets 0,0 as its size, so it does not scale the bitmap again.
			// MarkerIconListener receives the image, and MarkerFallbackListener gets the drawable
			// to use on failure.
			String urlString = AppUtils.getPublicAllocation().ImageUrl + resid;
			urlString=ImageLoader.buildThumbnailUrl(urlString,height, width);
			ImageRequest request = new ImageRequest(urlString,
					new MarkerIconListener(this, point, zIndex), 0, 0,
					Bitmap.Config.ARGB_8888, new MarkerFallbackListener(this,
							drawableIcon, point, zIndex));
			requestQueue.add(request);
		}
	}
	/**
	 * 获取地图的缩放级别
	 * @return 缩放级别
	 */
	public float getZoomLevel(){
		// 各缩放级别对应的距离（米）
		int tableValues[]={2500*1000,2000*1000,1000*1000,500*1000,200*1000,100*1000,50*1000,25*1000,20*1000,10*1000,5*1000,2*1000,1*1000,500,100,50,20,0};
		float zoomLevel=0;
		int i=0;
		// i becomes the index of the first distance below distanceSpan, or 18 if there is none. A
		// span of 3000 m first passes 2000 at index 11, which gives 15; a span of 15000 m stops at
		// 10000, index 9, which gives 13.
		for(i=0;i<18;i++){
			if(tableValues[i]<distanceSpan){

				break;
			}
		}
		zoomLevel=i+4;
		// Any i below 9, meaning a span over 20 km, would give less than 13 and is raised to 15.
		// Results therefore range from 13 to 22, and 22 occurs when distanceSpan is 0 or less.
		if(zoomLevel<13){
			zoomLevel=15;
		}
		return zoomLevel;
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.left_button:
			finish();
			break;
		case R.id.right_button:
			//数据刷新
			com.umeng.analytics.MobclickAgent.onEvent(RalsarioApplication.getInstance(), "Click_OutsellermapRefresh");
			requestDeliveryCoord();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {


		super.onCreate(savedInstanceState);
		// The handler, request queue, timer and task are created before the steps that use them:
		// parseIntentExtras schedules the task, and updateMapView may queue icon requests.
		// initMapView sets baiduMap and collectPoints fills the lists that computeCenter reads, so
		// the order of the last four calls matters.
		mainHandler = new MapHandler(this);
		requestQueue = Volley.newRequestQueue(this);
		refreshTimer = new Timer();
		refreshTask = new MapRefreshTask(this);
		initMapView();
		parseIntentExtras();
		collectPoints();
		updateMapView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mapView != null) {
			mapView.onDestroy();
			mapView = null;
		}
		if (mainHandler != null) {
			// Dropping queued messages and callbacks keeps them from reaching the finished
			// activity.
			mainHandler.removeCallbacksAndMessages(null);
			mainHandler = null;
		}
		if (refreshTimer != null) {
			// Cancelling the timer stops any further refresh runs of the task.
			refreshTimer.cancel();
			refreshTimer = null;
		}
		if (refreshTask != null) {
			refreshTask = null;
		}
		if (requestQueue != null) {
			// Stopping the queue halts its dispatchers, so icon requests still pending are not
			// processed.
			requestQueue.stop();
			requestQueue = null;
		}
	}
	
	@Override 
	 protected void onPause() {    
		 // Baidu's MapView is told of pause, resume and destroy together with the activity.
		 mapView.onPause();    
		 super.onPause(); 
	} 


	@Override
	protected void onRestart() {


		super.onRestart();
		// Coming back to the activity fetches the delivery position again.
		requestDeliveryCoord();
	}

	@Override
	protected void onResume() {

		super.onResume();
		mapView.onResume();
	}
}
