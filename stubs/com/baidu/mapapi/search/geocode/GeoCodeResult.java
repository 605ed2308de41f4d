// Stand-in for the Baidu map search SDK (not served by any registry here): the answer to an
// address-to-point search, which this project never asks for.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
