// Stand-in for the Baidu map SDK (not served by any registry here): there are no gestures on a map
// that is not drawn, so these switches change nothing.
package com.baidu.mapapi.map;

public class UiSettings {

    UiSettings() {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
    }
}
