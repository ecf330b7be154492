/*
 * Stand-in for the Baidu map SDK's MapView (the real SDK is not served by any registry): a plain
 * view with no tiles and no drawing. It starts with three children of its own, as the app expects
 * (it removes child 2): 0 a blank map area, 1 the centre and zoom of the map status, 2 the map's
 * logo. Each marker is an icon view; clicking it calls the map's OnMarkerClickListener.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap(this);
    private final TextView statusView;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(242, 239, 233));
        addView(new View(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        statusView = new TextView(context);
        statusView.setTextColor(Color.DKGRAY);
        addView(statusView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        TextView logo = new TextView(context);
        logo.setText("Baidu Map");
        logo.setTextColor(Color.GRAY);
        addView(logo, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
        // Nothing to resume: no tiles are loaded and nothing runs in the background.
    }

    public void onPause() {
        // Nothing to pause (see onResume).
    }

    public void onDestroy() {
        // Nothing to release (see onResume).
    }

    void addMarker(final Marker marker) {
        ImageView icon = new ImageView(getContext());
        if (marker.options.icon != null) {
            icon.setImageResource(marker.options.icon.resourceId);
        }
        icon.setContentDescription(marker.options.title);
        icon.setTag(marker);
        icon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (map.onMarkerClickListener != null) {
                    map.onMarkerClickListener.onMarkerClick(marker);
                }
            }
        });
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    void refresh() {
        MapStatus status = map.getMapStatus();
        statusView.setText(status.target == null ? "" : status.target + "  zoom " + status.zoom);
    }
}
