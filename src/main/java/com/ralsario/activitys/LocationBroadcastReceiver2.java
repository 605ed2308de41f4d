package com.ralsario.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.ralsario.util.AppPrefs;
import com.ralsario.util.DialogHelper;
import com.ralsario.util.LocationHelper;
import com.ralsario.util.ToastUtil;
import com.daojiagyttddrdesjgyh.R;

class LocationBroadcastReceiver2 extends BroadcastReceiver {

    final SelectPositonFromMap mapActivity;

    LocationBroadcastReceiver2(SelectPositonFromMap mapActivity) {
        this.mapActivity = mapActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (TextUtils.equals(action, "actionLocationSucceed")) {
            DialogHelper.dismissDialog(mapActivity.loadingDialog);
            mapActivity.currentLatLng = new LatLng(LocationHelper.getGpsLatitude(), LocationHelper.getGpsLongitude());
            String radius = AppPrefs.getPrefString("gpsRadius");
            MyLocationData locData = new MyLocationData.Builder().accuracy(Float.valueOf(radius)).direction(100).latitude(mapActivity.currentLatLng.latitude)
                    .longitude(mapActivity.currentLatLng.longitude).build();
            mapActivity.baiduMap.setMyLocationData(locData);
            if (mapActivity.firstLocation) {
                mapActivity.firstLocation = false;
                if (mapActivity.hasCityParam) {
                    if (!mapActivity.hasLandmark && mapActivity.useGpsCity) {
                        SelectPositonFromMap.moveToZoom(mapActivity, 13f);
                        return;
                    }
                    if (mapActivity.landmarkItem != null) {
                        if (!TextUtils.isEmpty(mapActivity.landmarkItem.Latitude) && !TextUtils.isEmpty(mapActivity.landmarkItem.Longitude)) {
                            mapActivity.targetLatLng = new LatLng(TextUtils.isEmpty(mapActivity.landmarkItem.Latitude) ? 0 : Double.valueOf(mapActivity.landmarkItem.Latitude),
                                    TextUtils.isEmpty(mapActivity.landmarkItem.Longitude) ? 0 : Double.valueOf(mapActivity.landmarkItem.Longitude));
                        } else {
                            SelectPositonFromMap.moveToZoom(mapActivity, 13f);
                            return;
                        }
                    } else if (mapActivity.landmarkItem == null && (LocationHelper.getGpsLatitude() != 0.0 || LocationHelper.getGpsLongitude() != 0.0) && mapActivity.currentLatLng != null) {
                        mapActivity.targetLatLng = mapActivity.currentLatLng;
                    } else {
                        SelectPositonFromMap.moveToZoom(mapActivity, 13f);
                        return;
                    }
                } else {
                    if (mapActivity.useLandmarkCoords) {
                        if (TextUtils.isEmpty(mapActivity.landmarkItem.Latitude) || TextUtils.isEmpty(mapActivity.landmarkItem.Longitude) || "0".equals(mapActivity.landmarkItem.Latitude)
                                || "0".equals(mapActivity.landmarkItem.Longitude)) {
                            SelectPositonFromMap.moveToZoom(mapActivity, 13f);
                            return;
                        } else {
                            mapActivity.targetLatLng = new LatLng(TextUtils.isEmpty(mapActivity.landmarkItem.Latitude) ? 0 : Double.valueOf(mapActivity.landmarkItem.Latitude),
                                    TextUtils.isEmpty(mapActivity.landmarkItem.Longitude) ? 0 : Double.valueOf(mapActivity.landmarkItem.Longitude));
                        }
                    }

                }
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(mapActivity.targetLatLng).zoom(18.0f);
                mapActivity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            } else {
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(mapActivity.currentLatLng).zoom(18.0f);
                mapActivity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }

            if (mapActivity.targetLatLng != null) {
                SelectPositonFromMap.moveMapTo(mapActivity, mapActivity.targetLatLng);
            }
            mapActivity.locating = false;
        } else if (TextUtils.equals(action, "actionLocationFail")) {
            mapActivity.firstLocation = false;
            ToastUtil.showToast(mapActivity, mapActivity.getString(R.string.ralsario_error_not_location), 2000);
            SelectPositonFromMap.moveToZoom(mapActivity, 12f);
            DialogHelper.dismissDialog(mapActivity.loadingDialog);
        }

    }
}
