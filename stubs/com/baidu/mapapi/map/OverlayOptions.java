/*
 * Stand-in for the Baidu map SDK's OverlayOptions (the real SDK is not served by any registry):
 * what BaiduMap.addOverlay takes, a marker or a line.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
