// Stand-in for the Baidu location SDK (not served by any registry here): one location fix, as
// built by the stand-in LocationClient from this machine's location settings.
package com.baidu.location;

public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;

    private final double latitude;
    private final double longitude;
    private final String addrStr;
    private final String time;

    BDLocation(double latitude, double longitude, String addrStr, String time) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.addrStr = addrStr;
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    /** The fix comes from settings, not from a GPS receiver, so it counts as a network fix. */
    public int getLocType() {
        return TypeNetWorkLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** The set point is taken as exact. */
    public float getRadius() {
        return 0f;
    }

    public float getSpeed() {
        return 0f;
    }

    public int getSatelliteNumber() {
        return 0;
    }

    public float getDirection() {
        return 0f;
    }

    /** Null when the client's option did not ask for an address. */
    public String getAddrStr() {
        return addrStr;
    }

    /** No operator is known. */
    public int getOperators() {
        return 0;
    }
}
