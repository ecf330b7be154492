/*
 * Stand-in for the Baidu location SDK's LocationClientOption (the real SDK is not served by any
 * registry); the stand-in LocationClient never looks for a position, so nothing is kept.
 */
package com.baidu.location;

public class LocationClientOption {

    public void setOpenGps(boolean openGps) {
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
    }
}
