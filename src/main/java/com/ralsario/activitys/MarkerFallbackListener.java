/*
 * Volley error listener for a marker icon download. When the download fails, it decodes the
 * bundled icon resource and adds a marker with it at the given position and z-index on the Baidu
 * map.
 */
package com.ralsario.activitys;

import android.graphics.BitmapFactory;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

class MarkerFallbackListener implements Response.ErrorListener {

    /**
     * All four values are fixed at construction, so each listener draws exactly one marker.
     */
    final RalsaRioMapActivity activity; final int iconResId; final LatLng position; final int zIndex;

    MarkerFallbackListener(RalsaRioMapActivity activity, int iconResId, LatLng latLng, int zIndex) {
        this.activity = activity;
        this.iconResId = iconResId;
        position = latLng;
        this.zIndex = zIndex;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(activity.getResources(),
                        iconResId));
        MarkerOptions option;
        // zIndex sets the stacking of overlapping markers: a higher value draws on top.
        option = new MarkerOptions().position(position).zIndex(zIndex).icon(bitmap);
        activity.baiduMap.addOverlay(option);
    }
}
