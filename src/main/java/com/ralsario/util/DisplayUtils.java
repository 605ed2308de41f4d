/*
 * Converts dp and pixels at the app's current screen density, and measures map distance by passing
 * each point's longitude, then latitude, to LocationHelper.
 */
package com.ralsario.util;

import com.baidu.mapapi.model.LatLng;
import com.ralsario.RalsarioApplication;

/**
 * dp与像素的换算（按应用当前屏幕密度），以及地图上两点的距离
 */
public class DisplayUtils {

    private DisplayUtils() {
    }

    private static float density() {
        return RalsarioApplication.getInstance().getResources().getDisplayMetrics().density;
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds positive values to nearest: 3 dp at density 1.5
        // gives 4.5 + 0.5, so 5 px.
        return (int) (dp * density() + 0.5f);
    }

    public static int pxToDp(float px) {
        return (int) (px / density() + 0.5f);
    }

    /**
     * 两个坐标点之间的距离（米）
     */
    public static double distanceBetween(LatLng start, LatLng end) {
        return LocationHelper.getDistance(start.longitude, start.latitude, end.longitude, end.latitude);
    }
}
