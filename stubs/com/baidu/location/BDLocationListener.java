// Stand-in for the Baidu location SDK (not served by any registry here): the listener that
// LocationClient hands each location to.
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
