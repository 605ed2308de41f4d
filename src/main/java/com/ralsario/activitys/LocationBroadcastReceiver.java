/*
 * Updates the Baidu map of RestaurantAddressMap from location broadcasts. On actionLocationSucceed
 * it closes the locating dialog and draws the GPS fix, using the accuracy saved under gpsRadius.
 * If a latitude or longitude is set, it then recenters on mapCenter at the zoom from
 * computeZoomLevel. On actionLocationFail it centers on map.position at zoom 18; other actions are
 * ignored.
 */
package com.ralsario.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.LocationHelper;

class LocationBroadcastReceiver extends BroadcastReceiver {
    final RestaurantAddressMap map;

    LocationBroadcastReceiver(RestaurantAddressMap map) {
        super();
        this.map = map;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        MapStatusUpdate mapStatusUpdate;

        if (TextUtils.equals(intent.getAction(),
                "actionLocationSucceed")) {
            DialogHelper.dismissDialog(map.locatingDialog);
            String gpsRadius = AppPrefs.getPrefString("gpsRadius");
            // Float.valueOf parses the saved gpsRadius string, so that pref must hold a number; a
            // null or non-numeric value throws before the location data is set.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(Float.valueOf(gpsRadius))
                    .direction(100)
                    .latitude(
                            LocationHelper.getGpsLatitude())
                    .longitude(
                            LocationHelper.getGpsLongitude())
                    .build();
            map.baiduMap.setMyLocationData(locData);

            // The recentering runs when either coordinate string is non-empty, not only when both
            // are.
            if (!TextUtils.isEmpty(map.latitude) || !TextUtils.isEmpty(map.longitude)) {
                float zoomLevel = map.computeZoomLevel();
                mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(map.mapCenter, zoomLevel);
                map.baiduMap.setMapStatus(mapStatusUpdate);

            }
        } else if (TextUtils.equals(intent.getAction(), "actionLocationFail")) {
            // The fallback uses a fixed zoom of 18 on the map's stored position instead of
            // computeZoomLevel.
            mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(map.position, 18f);
            map.baiduMap.setMapStatus(mapStatusUpdate);
        }
    }
}
