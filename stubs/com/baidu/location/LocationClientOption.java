// Stand-in for the Baidu location SDK (not served by any registry here): the options that
// LocationClient reads (whether an address is wanted, and the repeat interval).
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    boolean isNeedAddress;
    int scanSpan;

    /** The stand-in has a single source, the location settings, whatever the mode. */
    public void setLocationMode(LocationMode mode) {
    }

    /** The set coordinates are handed on as they are. */
    public void setCoorType(String coorType) {
    }

    /** There is no GPS receiver to open. */
    public void setOpenGps(boolean openGps) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    /** Under 1000 ms one location is given per start; otherwise one every scanSpan ms. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
