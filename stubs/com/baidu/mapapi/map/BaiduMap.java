/*
 * Stand-in for the Baidu map SDK's BaiduMap (the real SDK is not served by any registry):
 * keeps the overlays (markers, lines), the map status and the marker click listener the app
 * gives it, so a test can read them; a click on a marker's icon in the MapView reaches the listener.
 */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView mapView;
    final List<OverlayOptions> overlays = new ArrayList<>();
    private MapStatus mapStatus = new MapStatus.Builder().build();
    OnMarkerClickListener onMarkerClickListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setMyLocationEnabled(boolean enabled) {
        // The location layer shows only data given with setMyLocationData, which the app never
        // calls, so there is nothing to show either way.
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void addOverlay(OverlayOptions options) {
        overlays.add(options);
        if (options instanceof MarkerOptions) {
            mapView.addMarker(new Marker((MarkerOptions) options));
        }
        mapView.refresh();
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = update.status;
        mapView.refresh();
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public List<OverlayOptions> getOverlays() {
        return Collections.unmodifiableList(overlays);
    }
}
