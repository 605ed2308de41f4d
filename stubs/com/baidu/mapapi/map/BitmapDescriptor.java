// Stand-in for the Baidu map SDK (not served by any registry here): a marker's picture; nothing
// is drawn, so it holds nothing.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
