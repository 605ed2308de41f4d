/*
 * Builds and queues the app's POST requests on one shared Volley queue. postJsonArray and
 * postObjectList add city and split-code query params when the URL is the common interface URL.
 * When offline they fail at once through the callback; otherwise they queue a cookie-carrying
 * request with a 40-second, no-retry policy. buildCookieHeader is called by the cookie request
 * classes when headers are needed, so it reads the stored token, current landmark, session flags
 * and GPS position at that moment. The tags given to addRequest let cancelRequests drop a caller's
 * pending requests.
 */
package com.ralsario.network;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.ralsario.RalsarioApplication;
import com.ralsario.AppConfig;
import com.ralsario.cache.CityStore;
import com.ralsario.models.DSAddressItem;
import com.ralsario.models.utils.RalsaRioSession;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.AppUtils;
import com.ralsario.util.CryptoUtils;
import com.ralsario.util.DebugLog;
import com.ralsario.util.LocationHelper;
import com.ralsario.util.NetworkManager;
import com.daojiagyttddrdesjgyh.R;

import java.util.Map;

import org.json.JSONArray;

public class NetworkRequests {

    private NetworkRequests() {
    }

	/**
	 * Created when the class first loads, so RalsarioApplication.getInstance() must already return
	 * the application by then.
	 */
	public static RequestQueue queue = Volley.newRequestQueue(RalsarioApplication
			.getInstance());

	protected static <T> Response.Listener<JSONArray> createSuccessListener(
			final JsonArrayCallback callback) {
		return new JsonArrayListenerAdapter(callback);
	}

	protected static <T> Response.ErrorListener createErrorListener(
			final JsonArrayCallback callback) {
		return new ErrorListenerAdapter(callback);
	}

	/**
	 * Builds a semicolon-separated cookie such as
	 * "token=abc;areaid=3;cityid=12;lat=..;lon=..;mobile=..;phonetype=1;version=..;". An empty
	 * token leaves out the token pair. Without a landmark, areaid is left out and cityid is looked
	 * up from the GPS city name.
	 */
	static String buildCookieHeader(String token) {
		StringBuffer cookie = new StringBuffer();

		if (!TextUtils.isEmpty(token)) {
			cookie.append("token=" + token + ";");
		}

		DSAddressItem landmark = LocationHelper.getCurrentLandmark();
		if (landmark != null) {

			cookie.append("areaid=" + landmark.AreaId + ";");
			cookie.append("cityid=" + landmark.CityID + ";");

			String lat, lon;
			// A user who is switching login but not yet logged in always gets GPS coordinates.
			// Otherwise the landmark's coordinate is used when it is non-empty, with GPS as the
			// fallback for each of lat and lon separately.
			if (RalsaRioSession.getInstance().isChangeLogin
					&& !RalsaRioSession.getInstance().isLogined) {
				lat = "" + LocationHelper.getGpsLatitude();
			} else {
				lat = !TextUtils.isEmpty(LocationHelper.getCurrentLandmark().Latitude) ? LocationHelper
						.getCurrentLandmark().Latitude : "" + LocationHelper.getGpsLatitude();
			}
			if (RalsaRioSession.getInstance().isChangeLogin
					&& !RalsaRioSession.getInstance().isLogined) {
				lon = "" + LocationHelper.getGpsLongitude();
			} else {
				lon = !TextUtils.isEmpty(LocationHelper.getCurrentLandmark().Longitude) ? LocationHelper
						.getCurrentLandmark().Longitude : "" + LocationHelper.getGpsLongitude();
			}

			cookie.append("lat=" + lat + ";");
			cookie.append("lon=" + lon + ";");
		} else {
			// 如果没有缓存地址信息采用默认地址
			cookie.append("cityid=" + CityStore.getCityIdByName(LocationHelper.getGpsCityName()) + ";");
			cookie.append("lat=" + LocationHelper.getGpsLatitude() + ";");
			cookie.append("lon=" + LocationHelper.getGpsLongitude() + ";");
		}

		cookie.append("mobile=" + CryptoUtils.scrambleText(AppUtils.getAccount()) + ";");

		cookie.append("phonetype=1;");
		cookie.append("version=" + AppUtils.getVersionName() + ";");

		return cookie.toString();
	}

	/**
	 * A request added with a null tag has no tag, so cancelRequests cannot reach it.
	 */
	public static void addRequest(Request<?> request, Object tag) {
		if (tag != null) {
			request.setTag(tag);
		}
		queue.add(request);
	}

    /**
     * Writes into params only when obj is a Context: the djinfo string, with empty userid and
     * cityid, plus an empty token entry. Otherwise params is left untouched.
     */
    private static void addSessionHeaders(Object obj,Map<String,String> params){
        if(obj instanceof Context){
            StringBuilder hdInfo = new StringBuilder();
            hdInfo.append("userid").append("=").append("").append(";");
            hdInfo.append("appname").append("=").append(AppUtils.getAppName()).append(";");
            hdInfo.append("cityid").append("=").append("").append(";");
            String location = "";
            hdInfo.append("location").append("=").append(location);
            hdInfo.append("version").append("=").append(AppUtils.getVersionName());

            params.put("djinfo", hdInfo.toString());
            params.put("token", "");
        }
    }

	public static <T> void postJsonArray(String actionName, Object tag,  String jsonBody, JsonArrayCallback callback)
			throws AuthFailureError {
		String url = actionName;
		// Only the common interface URL gets the CityID and SplitCode query params. With no
		// current landmark the GPS city is sent.
		if (TextUtils.equals(url, AppConfig.commonInterfaceUrl)) {
			DSAddressItem landmark = LocationHelper.getCurrentLandmark();
			url = url
					+ "?CityID="
					+ (landmark != null ? landmark.CityID
							: CityStore.getCityIdByName(LocationHelper.getGpsCityName()))
					+ "&SplitCode="
					+ AppPrefs
					.getPrefString("SplitCode");
		}

		// When offline, the callback runs synchronously on the caller's thread and no request is
		// queued.
		if (!NetworkManager.isNetworkAvailable()) {
			String message = RalsarioApplication.getInstance().getString(
					R.string.prompt_error_network);
			callback.onFailure(new VolleyError(message));
		} else {
			DebugLog.log("request >>> " + url + jsonBody);
			CookieJsonArrayRequest request = new CookieJsonArrayRequest(
					Request.Method.POST, url, jsonBody, createSuccessListener(callback),
					createErrorListener(callback));
			// A 40000 ms timeout with 0 retries; the backoff multiplier of 1 has no effect because
			// there is no retry.
			request.setRetryPolicy(new DefaultRetryPolicy(40000, 0, 1));
			addRequest(request, tag);
		}
	}

	public static void cancelRequests(Object tag) {
		// Cancelled requests do not have their responses or errors delivered, so their callbacks
		// stay silent.
		queue.cancelAll(tag);
	}
	
	public static void postRequest(Object tag, String requestBody,
			ListResultCallback callback, Class<?>... resultTypes) throws AuthFailureError {
		// Always passes the common interface URL, so the CityID and SplitCode params are always
		// appended.
		postObjectList(AppConfig.commonInterfaceUrl, tag, requestBody, callback, resultTypes);
	}
	

	/**
	 * @param actionName
	 * @param jsonBody
	 * 			request body in jsonFormat
	 * @param callback
	 * @param resultTypes
	 * 			result type of each element; elements are only parsed when
	 * 			the response array has as many elements as resultTypes
	 */
	public static void postObjectList(String actionName, Object tag,
			String jsonBody, ListResultCallback callback, Class<?>... resultTypes) throws AuthFailureError {
		String url = actionName;
		if (TextUtils.equals(url, AppConfig.commonInterfaceUrl)) {
			DSAddressItem landmark = LocationHelper.getCurrentLandmark();
			url = url
					+ "?CityID="
					+ (landmark != null ? landmark.CityID
							: CityStore.getCityIdByName(LocationHelper.getGpsCityName()))
					+ "&SplitCode="
					+ AppPrefs
					.getPrefString("SplitCode");
		}

		if (!NetworkManager.isNetworkAvailable()) {
			String message = RalsarioApplication.getInstance().getString(
					R.string.prompt_error_network);
			// The offline case reports status 130 directly instead of going through
			// ListRequest.lastStatusCode.
			callback.onListError(130, message);
		} else {
			DebugLog.log("request >>> " + url + jsonBody);

			CookieListRequest request = new CookieListRequest(Request.Method.POST, url, jsonBody,
					callback, resultTypes);
			// The same 40-second, no-retry policy as postJsonArray.
			request.setRetryPolicy(new DefaultRetryPolicy(40000, 0, 1));
			addRequest(request, tag);
		}
	}

}
