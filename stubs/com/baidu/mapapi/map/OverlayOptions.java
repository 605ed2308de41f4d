// Stand-in for the Baidu map SDK (not served by any registry here): something put on the map
// (a marker or a line).
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
