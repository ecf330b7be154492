/*
 * Stand-in for the Baidu map SDK's LatLng (the real SDK is not served by any registry):
 * a point on the map in degrees, as the app builds it from the track coordinates.
 */
package com.baidu.mapapi.model;

public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return latitude + "," + longitude;
    }
}
