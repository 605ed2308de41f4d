/*
 * Handles each fix from the Baidu location client. It logs the fix's fields, then stores the
 * address and coordinates in preferences, unless the user fixed the location manually. When an
 * address is present, it passes latitude and longitude to the application's updateLocation. When
 * no address comes back, it clears the stored values and broadcasts actionLocationFail. In every
 * case it stops the shared client at the end, so a new fix needs a new start.
 */
package com.ralsario;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.DebugLog;

public class AppLocationListener implements BDLocationListener {

	final RalsarioApplication app;

	public AppLocationListener(RalsarioApplication application) {
		this.app = application;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		StringBuffer sb = new StringBuffer(256);
		sb.append("time : ");
		sb.append(location.getTime());
		sb.append("\nerror code : ");
		sb.append(location.getLocType());
		sb.append("\nlatitude : ");
		sb.append(location.getLatitude());
		sb.append("\nlontitude : ");
		sb.append(location.getLongitude());
		sb.append("\nradius : ");
		sb.append(location.getRadius());
		// Speed, satellites and direction are logged only for GPS fixes; network fixes log the
		// operator instead.
		if (location.getLocType() == BDLocation.TypeGpsLocation){
			sb.append("\nspeed : ");
			sb.append(location.getSpeed());
			sb.append("\nsatellite : ");
			sb.append(location.getSatelliteNumber());
			sb.append("\ndirection : ");
			sb.append(location.getDirection());
			sb.append("\naddr : ");
			sb.append(location.getAddrStr());
		} else if (location.getLocType() == BDLocation.TypeNetWorkLocation){
			sb.append("\naddr : ");
			sb.append(location.getAddrStr());
	        //运营商信息
			sb.append("\noperationers : ");
			sb.append(location.getOperators());
		}
		DebugLog.log(sb.toString());
		
		String addr = location.getAddrStr();
		float radius = location.getRadius();
		
		// A gpsManualSet of 0 lets this fix overwrite the stored GPS data; any other value keeps
		// the stored coordinates and only reports them onward.
		if (AppPrefs.getPrefInt("gpsManualSet") == 0) {
			if (!TextUtils.isEmpty(addr)) {
				AppPrefs.setPrefString("gpsCityName", addr);
				AppPrefs.setPrefString("gpsRadius", radius+"");
				AppPrefs.setPrefString("gpsLongitude",  ""+location.getLongitude());
				AppPrefs.setPrefString("gpsLatitude",  ""+location.getLatitude());
				app.updateLocation(""+location.getLatitude(), ""+location.getLongitude());
			} else {
				// An empty address counts as failure: the coordinates are reset to "0" even if the
				// fix carried numbers.
				AppPrefs.setPrefString("gpsCityName", "");
				AppPrefs.setPrefString("gpsLongitude",  "0");
				AppPrefs.setPrefString("gpsLatitude",  "0");
				LocalBroadcastManager.getInstance(RalsarioApplication.getInstance()).sendBroadcast(new Intent("actionLocationFail"));
			}
		}else{
			app.updateLocation(""+AppPrefs.getPrefString("gpsLatitude"), ""+AppPrefs.getPrefString("gpsLongitude"));
		}

		// Stopping here makes the listener fire once per start of the client.
		app.locationClient.stop();

	}
}
