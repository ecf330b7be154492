/*
 * Stand-in for the Baidu map SDK's MapStatusUpdateFactory (the real SDK is not served by any registry):
 * makes the update that moves the map to a new status.
 */
package com.baidu.mapapi.map;

public class MapStatusUpdateFactory {

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}
