/*
 * Stand-in for the Baidu map SDK's MapStatusUpdate (the real SDK is not served by any registry):
 * a change of map status, applied by BaiduMap.setMapStatus.
 */
package com.baidu.mapapi.map;

public class MapStatusUpdate {

    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
