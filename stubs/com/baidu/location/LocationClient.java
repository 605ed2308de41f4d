// Stand-in for the Baidu location SDK (not served by any registry here). There is no positioning
// device on this machine, so the location comes from Java system properties:
//   ralsario.location.lat      latitude   (default 39.915)
//   ralsario.location.lon      longitude  (default 116.404)
//   ralsario.location.address  address    (default 北京市东城区东长安街1号)
// (ralsario.location.city, default 北京市, is read by the geocoder stand-in, GeoCoder.)
// Each start() delivers one BDLocation to the registered listeners on the main thread.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient {

    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = readLocation();
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                listener.onReceiveLocation(location);
            }
            // A listener may have stopped the client.
            if (started && option.scanSpan >= 1000) {
                mainHandler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        mainHandler.removeCallbacks(deliver);
        mainHandler.post(deliver);
    }

    public void stop() {
        started = false;
        mainHandler.removeCallbacks(deliver);
    }

    private BDLocation readLocation() {
        double latitude = Double.parseDouble(System.getProperty("ralsario.location.lat", "39.915"));
        double longitude = Double.parseDouble(System.getProperty("ralsario.location.lon", "116.404"));
        String address = option.isNeedAddress
                ? System.getProperty("ralsario.location.address", "北京市东城区东长安街1号") : null;
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        return new BDLocation(latitude, longitude, address, time);
    }
}
