/*
 * Handles location broadcasts for the map picker. On success it stores the GPS fix as the current
 * position, shows it on the map with the stored radius as accuracy, and decides where to center
 * the map. On failure it shows a toast and moves to the city center at zoom 12. Only the first
 * success after isMapReady is set picks a start point, from the address being added or edited,
 * falling back to the city center at zoom 13. Later successes just follow the current position.
 */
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

class SelectPositionLocationBroadcastReceiver extends BroadcastReceiver {

    final SelectPositonFromMap mapActivity;

    SelectPositionLocationBroadcastReceiver(SelectPositonFromMap mapActivity) {
        this.mapActivity = mapActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (TextUtils.equals(action, "actionLocationSucceed")) {
            DialogHelper.dismissDialog(mapActivity.loadingDialog);
            mapActivity.currentPosition = new LatLng(LocationHelper.getGpsLatitude(), LocationHelper.getGpsLongitude());
            // The radius is read as text and parsed with Float.valueOf, so a missing or
            // non-numeric preference throws here.
            String radius = AppPrefs.getPrefString("gpsRadius");
            MyLocationData locData = new MyLocationData.Builder().accuracy(Float.valueOf(radius)).direction(100).latitude(mapActivity.currentPosition.latitude)
                    .longitude(mapActivity.currentPosition.longitude).build();
            mapActivity.baiduMap.setMyLocationData(locData);
            if (mapActivity.isMapReady) {
                // Clearing the flag first means later broadcasts take the plain
                // follow-current-position branch below.
                mapActivity.isMapReady = false;
                if (mapActivity.isAddAddress) {
                    // When adding outside an order after a city change, the map goes straight to
                    // the city center.
                    if (!mapActivity.isFromOrder && mapActivity.isChangeCityId) {
                        mapActivity.moveToCityCenter(13f);
                        return;
                    }
                    if (mapActivity.editAddressItem != null) {
                        if (!TextUtils.isEmpty(mapActivity.editAddressItem.Latitude) && !TextUtils.isEmpty(mapActivity.editAddressItem.Longitude)) {
                            // Both coordinates are known to be non-empty here, so the ternaries
                            // never actually pick 0.
                            mapActivity.initialPosition = new LatLng(TextUtils.isEmpty(mapActivity.editAddressItem.Latitude) ? 0 : Double.valueOf(mapActivity.editAddressItem.Latitude),
                                    TextUtils.isEmpty(mapActivity.editAddressItem.Longitude) ? 0 : Double.valueOf(mapActivity.editAddressItem.Longitude));
                        } else {
                            mapActivity.moveToCityCenter(13f);
                            return;
                        }
                    } else if (mapActivity.editAddressItem == null && (LocationHelper.getGpsLatitude() != 0.0 || LocationHelper.getGpsLongitude() != 0.0) && mapActivity.currentPosition != null) {
                        // This branch is taken only when the GPS fix is not exactly 0,0. That fix
                        // then becomes the start point.
                        mapActivity.initialPosition = mapActivity.currentPosition;
                    } else {
                        mapActivity.moveToCityCenter(13f);
                        return;
                    }
                } else {
                    if (mapActivity.isEditAddress) {
                        // Edit mode needs a non-null editAddressItem. Empty or "0" coordinates
                        // fall back to the city center.
                        if (TextUtils.isEmpty(mapActivity.editAddressItem.Latitude) || TextUtils.isEmpty(mapActivity.editAddressItem.Longitude) || "0".equals(mapActivity.editAddressItem.Latitude)
                                || "0".equals(mapActivity.editAddressItem.Longitude)) {
                            mapActivity.moveToCityCenter(13f);
                            return;
                        } else {
                            mapActivity.initialPosition = new LatLng(TextUtils.isEmpty(mapActivity.editAddressItem.Latitude) ? 0 : Double.valueOf(mapActivity.editAddressItem.Latitude),
                                    TextUtils.isEmpty(mapActivity.editAddressItem.Longitude) ? 0 : Double.valueOf(mapActivity.editAddressItem.Longitude));
                        }
                    }

                }
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(mapActivity.initialPosition).zoom(18.0f);
                mapActivity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            } else {
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(mapActivity.currentPosition).zoom(18.0f);
                mapActivity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }

            // In neither add nor edit mode, initialPosition is not set here, so landmarks are
            // fetched only if it already holds a value.
            if (mapActivity.initialPosition != null) {
                mapActivity.fetchLandmarksByCoord(mapActivity.initialPosition);
            }
            mapActivity.isLocating = false;
        } else if (TextUtils.equals(action, "actionLocationFail")) {
            // Clearing the flag here sends a later successful fix down the follow-current-position
            // branch.
            mapActivity.isMapReady = false;
            ToastUtil.showToast(mapActivity, mapActivity.getString(R.string.ralsario_error_not_location), 2000);
            mapActivity.moveToCityCenter(12f);
            DialogHelper.dismissDialog(mapActivity.loadingDialog);
        }

    }
}
