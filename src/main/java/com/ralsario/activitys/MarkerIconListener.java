/*
 * Volley success listener for a marker icon download. It draws the received bitmap as a marker at
 * the stored position and z-index, which are fixed when the listener is built.
 */
package com.ralsario.activitys;

import android.graphics.Bitmap;

import com.android.volley.Response;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

/**
 * 说明:图标加载成功后，在地图上绘制相对应的标志。
 */
class MarkerIconListener implements Response.Listener {

    final RalsaRioMapActivity activity; final LatLng position; final int zIndex;

    MarkerIconListener(RalsaRioMapActivity activity, LatLng latLng, int zIndex) {
        this.activity = activity;
        position = latLng;
        this.zIndex = zIndex;
    }

    /**
     * Each call adds a new overlay. Calling it twice puts two markers on the same spot.
     */
    public void addMarkerIcon(Bitmap bitmap) {
        //定义Maker坐标点
        MarkerOptions option;
        BitmapDescriptor mbitmap = BitmapDescriptorFactory
                .fromBitmap(bitmap);
        option = new MarkerOptions().position(position)
                .zIndex(zIndex).icon(mbitmap);
        //在地图上添加Marker，并显示
        activity.baiduMap.addOverlay(option);
    }

    @Override
    public void onResponse(Object response) {
        // Response.Listener is used without a type, so the response arrives as Object. The request
        // must deliver a Bitmap, or this cast throws ClassCastException.
        Bitmap bitmap = (Bitmap) response;
        addMarkerIcon(bitmap);
    }
}
