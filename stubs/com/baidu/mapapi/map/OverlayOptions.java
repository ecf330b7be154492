package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's OverlayOptions (the real SDK is not served by any registry):
 * what BaiduMap.addOverlay takes, a marker or a line.
 */
public abstract class OverlayOptions {
}
