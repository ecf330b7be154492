/*
 * Stand-in for the Baidu map SDK's BitmapDescriptor (the real SDK is not served by any registry):
 * the image of a marker, kept as the app's drawable resource id.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
