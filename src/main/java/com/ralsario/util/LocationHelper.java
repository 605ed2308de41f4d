/*
 * Keeps the user's chosen and GPS locations in AppPrefs and offers helpers around them. Landmarks
 * are stored as JSON strings under "currentLandmark" and "lastLandmark" and read back as
 * DSAddressItem objects, falling back to an empty item. GPS coordinates and counters are plain
 * preference values. getDistance computes a great-circle distance, and groupAddressesByCity
 * reorders address lists. uploadLandmark and postRequest send an AddLandmark command to the common
 * interface URL without handling the response.
 */
package com.ralsario.util;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.ralsario.RalsarioApplication;
import com.ralsario.AppConfig;
import com.ralsario.models.DSAddressItem;
import com.ralsario.models.DSArea;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.network.JsonUtils;
import com.ralsario.network.NetworkRequests;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 地址数据采集工具类，所有和当前选择地址相关的操作均在此工具类中完成。
 *
 */
public class LocationHelper {

	// 地球半径（米）
	private static final double EARTH_RADIUS = 6378137.0;

	/**
	 * 角度转弧度
	 */
	private static double toRadians(double degrees) {
		return Math.PI * degrees / 180.0;
	}

	/**
	 * 计算两个经纬度坐标之间的距离（米）
	 */
	public static double getDistance(double longitude1, double latitude1, double longitude2, double latitude2) {
		// Each point is given as longitude, then latitude; swapping them gives wrong results
		// without any error.
		double radLat1 = toRadians(latitude1);
		double radLat2 = toRadians(latitude2);
		double radLng1 = toRadians(longitude1);
		double radLng2 = toRadians(longitude2);
		// Latitudes become polar angles from the north pole, so 30° north gives 60° and 30° south
		// gives 120°; negative longitudes are moved into 0..2π.
		if (radLat1 < 0) {
			radLat1 = Math.abs(radLat1) + Math.PI / 2;
		} else {
			radLat1 = Math.PI / 2 - Math.abs(radLat1);
		}
		if (radLng1 < 0) {
			radLng1 = Math.PI * 2 - Math.abs(radLng1);
		}
		if (radLat2 < 0) {
			radLat2 = Math.abs(radLat2) + Math.PI / 2;
		} else {
			radLat2 = Math.PI / 2 - Math.abs(radLat2);
		}
		if (radLng2 < 0) {
			radLng2 = Math.PI * 2 - Math.abs(radLng2);
		}
		// 转换为空间直角坐标
		double x1 = EARTH_RADIUS * Math.cos(radLng1) * Math.sin(radLat1);
		double y1 = Math.sin(radLng1) * EARTH_RADIUS * Math.sin(radLat1);
		double z1 = Math.cos(radLat1) * EARTH_RADIUS;
		double x2 = EARTH_RADIUS * Math.cos(radLng2) * Math.sin(radLat2);
		double y2 = Math.sin(radLng2) * EARTH_RADIUS * Math.sin(radLat2);
		double z2 = Math.cos(radLat2) * EARTH_RADIUS;
		// chord is the straight-line distance between the two points on a sphere of EARTH_RADIUS
		// metres.
		double chord = Math.sqrt((y1 - y2) * (y1 - y2) + (x1 - x2) * (x1 - x2) + (z1 - z2) * (z1 - z2));
		// 由弦长求圆心角，再求弧长
		double twoRadiusSquare = EARTH_RADIUS * EARTH_RADIUS * 2;
		// The law of cosines gives the central angle, cos θ = (2R² − c²) / 2R², and the arc length
		// is θR. Two equator points 90° apart have c = R√2, so θ = π/2 and the result is about
		// 10,018,754 m.
		return Math.acos((twoRadiusSquare - chord * chord) / twoRadiusSquare) * EARTH_RADIUS;
	}

	/**
	 * 获取GPS定位的经度
	 */
	public static double getGpsLongitude() {
		// A blank preference gives 0; a non-numeric stored value makes Double.valueOf throw
		// NumberFormatException.
		String str = AppPrefs.getPrefString("gpsLongitude");
		if (FormatUtil.isBlank(str)) {
			return 0;
		} else {
			return Double.valueOf(str);
		}
	}
	
	/**
	 * 获取百度地图获取GPS定位之后的城市名字
	 * 
	 * @return
	 */
	public static String getGpsCityName() {
		return AppPrefs.getPrefString("gpsCityName");
	}

	/**
	 * 获取GPS定位的纬度
	 */
	public static double getGpsLatitude() {
		// Parses the stored text by the same rules as getGpsLongitude.
		String str = AppPrefs.getPrefString("gpsLatitude");
		if (FormatUtil.isBlank(str)) {
			return 0;
		} else {
			return Double.valueOf(str);
		}
	}
	
	public static String getGpsCoordinate(String orientation){
		String coordinateStr = "";
		if (TextUtils.equals(orientation, "gpsLongitude")) {
			// A parsed value of 0 returns the raw stored text, so "0.0" stays "0.0". Other values
			// are re-formatted from the double, so "116.40" comes back as "116.4".
			if (getGpsLongitude() == 0) {
				coordinateStr = AppPrefs.getPrefString("gpsLongitude");
			}else{
				coordinateStr = getGpsLongitude() + "";
			}
		} else if (TextUtils.equals(orientation, "gpsLatitude")) {
			if (getGpsLatitude() == 0) {
				coordinateStr = AppPrefs.getPrefString("gpsLatitude");
			}else{
				coordinateStr = getGpsLatitude() + "";
			}
		}
		// Any other orientation, or an empty stored value, yields "0".
		return TextUtils.isEmpty(coordinateStr) ? "0" : coordinateStr;
	}

	/**
	 * 按城市分组排列地址，指定城市的地址排在最前面
	 *
	 * @param addresses
	 * @param cityId
	 * @return
	 */
	public static ArrayList<DSAddressItem> groupAddressesByCity(ArrayList<DSAddressItem> addresses, int cityId) {
		// LinkedHashMap keeps the groups in the order in which each city first appears, keyed by
		// CityID as a string.
		LinkedHashMap<String, ArrayList<DSAddressItem>> cityGroups = new LinkedHashMap<>();
		for (DSAddressItem item : addresses) {
			ArrayList<DSAddressItem> group = cityGroups.get("" + item.CityID);
			if (group == null) {
				ArrayList<DSAddressItem> newGroup = new ArrayList<>();
				newGroup.add(item);
				cityGroups.put("" + item.CityID, newGroup);
				continue;
			}
			group.add(item);
		}
		// The input list itself is cleared and refilled, so callers see it reordered in place and
		// get the same object back.
		addresses.clear();
		for (String key : cityGroups.keySet()) {
			if (TextUtils.equals(key, "" + cityId)) {
				// The matching group is inserted at index 0, so with cities 2, 1, 2, 3 and cityId
				// 3 the result is 3, 2, 2, 1.
				addresses.addAll(0, cityGroups.get(key));
				continue;
			}
			addresses.addAll(cityGroups.get(key));
		}
		return addresses;
	}

	/**
	 * 获取用户是否有配送地址
	 * 
	 * @return
	 */
	public static boolean hasDeliveryAddress() {
		int count = AppPrefs.getPrefInt("DeliveryAddressNum");
		// Any non-zero count, a negative one included, returns true.
		return count != 0;
	}

	/**
	 * 设置用户是否有配送地址
	 */
	public static void setDeliveryAddressNum(int num) {
		AppPrefs.setPrefInt("DeliveryAddressNum", num);
	}

	/**
	 * 获取历史记录所跳转到的城市ID
	 * 
	 * @return
	 */
	public static int getRestaurantCityId() {
		int cityId = AppPrefs.getPrefInt("historyRestaurantCityId");
		return cityId;
	}

	/**
	 * 设置历史记录跳转到的城市ID
	 */
	public static void setRestaurantCityId(int cityId) {
		AppPrefs.setPrefInt("historyRestaurantCityId", cityId);
	}

	/**
	 * 获取当前选择的地址
	 * 
	 * @return
	 */
	public static DSAddressItem getCurrentLandmark() {
		DSAddressItem addr;
		String str = AppPrefs.getPrefString("currentLandmark");

		// An empty preference and JSON that fails to parse both yield a new, empty DSAddressItem.
		if (TextUtils.isEmpty(str)) {
			addr = new DSAddressItem();
		} else {
			try {
				addr = JsonUtils.parseObject(str, DSAddressItem.class);
			} catch (Exception e) {
				addr = new DSAddressItem();
			}
		}

		return addr;
	}

	/**
	 * 获取上次操作时选择的地址（如果CityID==0，那么说明根本没有选择过地址）
	 * 
	 * @return
	 */
	public static DSAddressItem getLastLandmark() {
		DSAddressItem addr;
		String str = AppPrefs.getPrefString("lastLandmark");

		// Falls back to an empty item in the same way as getCurrentLandmark.
		if (TextUtils.isEmpty(str)) {
			addr = new DSAddressItem();
		} else {
			try {
				addr = JsonUtils.parseObject(str, DSAddressItem.class);
			} catch (Exception e) {
				addr = new DSAddressItem();
			}
		}

		return addr;
	}

	/**
	 * 在地址切换的时候调用，切换地址
	 */
	public static void saveLandmarks(Context context, DSAddressItem addr) {
		// lastLandmark is overwritten only for an address with a city, so it keeps the last real
		// selection, while currentLandmark always takes the new value.
		if (addr.CityID != 0) {
			AppPrefs.setPrefString("lastLandmark", JsonUtils.toJsonString(addr));
		}
		AppPrefs.setPrefString("currentLandmark", JsonUtils.toJsonString(addr));
	}
	
	/**
	 * 上传常用地址
	 * @param addr
	 */
	public static void uploadLandmark(DSAddressItem addr) {
		// Failures while building or posting the request are swallowed, so the caller gets no
		// signal.
		try {
			JSONObject root = new JSONObject();

			// Each request envelope carries the session's SequenceID and CheckDigit alongside Body
			// and Command.
			root.put("SequenceID", RalsaRioSession.getInstance().sequenceID);
			root.put("CheckDigit", RalsaRioSession.getInstance().checkDigit);

			JSONObject addrInfo = new JSONObject();
			addrInfo.put("CityID", addr.CityID);
			addrInfo.put("AreaID", addr.AreaId);
			addrInfo.put("Longitude", addr.Longitude);
			addrInfo.put("Latitude", addr.Latitude);
			addrInfo.put("LandmarkName", addr.LandmarkName);
			addrInfo.put("Address", addr.Address);
			root.put("Body", addrInfo);

			root.put("Command", "AddLandmark");

			// The single request is wrapped in a JSON array, the same shape HomeDataLoader posts.
			JSONArray requests = new JSONArray();
			requests.put(root);
			String json = requests.toString();
			postRequest(json);
		} catch (Exception e) {
		}
	}

	public static void saveAreas(ArrayList<DSArea> areas){
		// Saving runs on a new AreaSaveThread, so the caller does not wait for it.
		AreaSaveThread thread = new AreaSaveThread(areas);
		thread.start();
	}

	public static void clearCaches(){
		// Its only action is LocationUtils.initAndStartLocation with the application instance.
		LocationUtils.initAndStartLocation(RalsarioApplication.getInstance());
	}
	
	public static void postRequest(String requestsJson){
		try {
			// Posts to AppConfig.commonInterfaceUrl with an EmptyResponseListener, so responses
			// are not processed here.
			NetworkRequests.postJsonArray(AppConfig.commonInterfaceUrl, RalsarioApplication.getInstance(), requestsJson, new EmptyResponseListener());
		} catch (AuthFailureError e) {
			e.printStackTrace();
		}
	}
}
