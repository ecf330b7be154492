package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's LocationClientOption (the real SDK is not served by any
 * registry): how a LocationClient is to find the device's position.
 */
public class LocationClientOption {

    boolean openGps;
    String coorType;
    int scanSpan;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
