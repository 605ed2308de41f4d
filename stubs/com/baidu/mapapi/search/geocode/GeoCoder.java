// Stand-in for the Baidu map search SDK (not served by any registry here). There is no map
// service on this machine, so every point is placed in the city of the same settings as the
// location stand-in (com.baidu.location.LocationClient): the Java system property
// ralsario.location.city (default 北京市). The answer comes on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public void reverseGeoCode(ReverseGeoCodeOption option) {
        ReverseGeoCodeResult.AddressComponent addressDetail = new ReverseGeoCodeResult.AddressComponent();
        addressDetail.city = System.getProperty("ralsario.location.city", "北京市");
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(addressDetail);
        result.error = SearchResult.ERRORNO.NO_ERROR;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
    }
}
