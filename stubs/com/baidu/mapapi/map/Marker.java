/*
 * Stand-in for the Baidu map SDK's Marker (the real SDK is not served by any registry):
 * a marker on the map, handed to BaiduMap.OnMarkerClickListener when its icon is clicked.
 */
package com.baidu.mapapi.map;

public class Marker {

    final MarkerOptions options;

    Marker(MarkerOptions options) {
        this.options = options;
    }

    public String getTitle() {
        return options.title;
    }
}
