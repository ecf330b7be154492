package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's MapView (the real SDK is not served by any registry): a plain
 * renderer with no tiles. It starts with three children of its own, as the app expects (it removes
 * child 2): 0 draws the lines of its BaiduMap, 1 shows the centre and zoom, 2 is the map's logo.
 * Each marker is an icon view at its position (Web Mercator around the map status's target), and
 * clicking it calls the map's OnMarkerClickListener.
 */
public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap(this);
    private final TextView statusView;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(242, 239, 233));
        addView(new LineLayer(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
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
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    void refresh() {
        MapStatus status = map.getMapStatus();
        statusView.setText(status.target == null ? "" : status.target + "  zoom " + status.zoom);
        getChildAt(0).invalidate();
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getTag() instanceof Marker) {
                PointF p = project(((Marker) child.getTag()).options.position);
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                // The icon's bottom centre sits on the point.
                child.layout((int) p.x - w / 2, (int) p.y - h, (int) p.x - w / 2 + w, (int) p.y);
            }
        }
    }

    /** Screen position of a point, with the map status's target (or else the first overlay point) in the middle. */
    private PointF project(LatLng point) {
        LatLng centre = map.getMapStatus().target;
        if (centre == null) {
            OverlayOptions first = map.overlays.get(0);
            centre = first instanceof MarkerOptions ? ((MarkerOptions) first).position : ((PolylineOptions) first).points.get(0);
        }
        double pixelsPerDegree = 256 * Math.pow(2, map.getMapStatus().zoom) / 360 * getResources().getDisplayMetrics().density;
        float x = (float) (getWidth() / 2.0 + (point.longitude - centre.longitude) * pixelsPerDegree);
        float y = (float) (getHeight() / 2.0 - (mercator(point.latitude) - mercator(centre.latitude)) * pixelsPerDegree);
        return new PointF(x, y);
    }

    private static double mercator(double latitude) {
        return Math.toDegrees(Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2)));
    }

    /** Child 0: draws the map's lines. */
    private class LineLayer extends View {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        LineLayer(Context context) {
            super(context);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            for (OverlayOptions overlay : map.overlays) {
                if (overlay instanceof PolylineOptions && !((PolylineOptions) overlay).points.isEmpty()) {
                    PolylineOptions line = (PolylineOptions) overlay;
                    Path path = new Path();
                    for (int i = 0; i < line.points.size(); i++) {
                        PointF p = project(line.points.get(i));
                        if (i == 0) {
                            path.moveTo(p.x, p.y);
                        } else {
                            path.lineTo(p.x, p.y);
                        }
                    }
                    paint.setColor(line.color);
                    paint.setStrokeWidth(line.width);
                    canvas.drawPath(path, paint);
                }
            }
        }
    }
}
