/*
 * Keeps zoomLevel equal to the map's zoom each time a status change finishes. Start and
 * in-progress changes do nothing, so zooms in mid-gesture are not recorded.
 */
package com.ralsario.activitys;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;

class MapZoomListener implements BaiduMap.OnMapStatusChangeListener {

    final RalsaRioMapActivity activity;

    MapZoomListener(RalsaRioMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        activity.zoomLevel = mapStatus.zoom;
    }
}
