/*
 * Shows one waybill's route on a Baidu map. init takes the waybill id from the launching intent,
 * fills a fixed list of trace rows, asks for storage and location permissions, sets up the map
 * through location(), then calls loadTrack() to fetch the route points from the server. On a
 * successful reply the points become a polyline with start and end markers, and the camera is
 * moved along them. Tapping a marker opens two popups, a centred card from pops() and a bottom
 * trace list from pop(); the two share the popup, mCardView and handler fields.
 */
package com.example.zzproducts.ui.activity.theorder;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.example.zzproducts.R;
import com.example.zzproducts.adapter.TraceAdapter;
import com.example.zzproducts.base.BaseActivity;
import com.example.zzproducts.model.entity.LanLinBean;
import com.example.zzproducts.model.entity.Trace;
import com.example.zzproducts.utils.GsonUtil;
import com.example.zzproducts.utils.SPUtils;
import com.example.zzproducts.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 运输途中页面
 */
public class InTransits extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.image_in_transit_fish)
    ImageView imageInTransitFish;
    @BindView(R.id.in_transit_tobar)
    Toolbar inTransitTobar;
    /**
     * Created in location() and stopped in onDestroy.
     */
    private LocationClient mLocationClient;
    @BindView(R.id.map_in_transit)
    MapView mapView;
    /**
     * Map controller taken from mapView. location() sets it before loadTrack runs, and drawTrack,
     * initMap and the marker helpers all draw through it.
     */
    private BaiduMap baiduMap;
    /**
     * Position of the start marker, set by addStartMarker.
     */
    private LatLng point;
    /**
     * Centred card popup built by pops(). pop()'s runnable shows it, so pops() must have run
     * first.
     */
    private PopupWindow popup;
    private CardView mCardView;

    private RecyclerView mRecyclerView;
    private LinearLayout mLin_in_trace;
    /**
     * Trace rows built once in init and handed to a new TraceAdapter each time pop() runs.
     */
    private List<Trace> mTraceList;
    /**
     * Delay in milliseconds used when pop()'s runnable reposts itself.
     */
    private int detchTime = 5;
    /**
     * Created in init; pop() posts its show runnable here, so a marker tap before init would have
     * no handler.
     */
    private Handler handler;
    /**
     * Waybill id from the "wel" extra, sent as the waybillId form field by loadTrack.
     */
    private String wel;
    /**
     * Route points from the last successful loadTrack reply. drawTrack reads this field again, so
     * it must be set before drawTrack runs.
     */
    private List<LanLinBean.TrackBean> track;

    private void initPer() {
        // Asks for storage and both location permissions in one request with code 100. The request
        // is asynchronous, so init carries on without waiting for the user's answer.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION}, 100);
    }

    @Override
    protected int setView() {
        return R.layout.activity_in_transit;
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        wel = intent.getStringExtra("wel");
        imageInTransitFish.setOnClickListener(this);
        mTraceList = new ArrayList<>();
        // These rows are fixed, not loaded from the server. The first row has type 0 and the other
        // three have type 1.
        mTraceList.add(new Trace(0, "2020-06-23 05:55:23", "目前车辆已抵达浙江省杭州市北服务区"));
        mTraceList.add(new Trace(1, "2020-06-23 05:55:23", "河南省郑州市新郑市-已出发-杭州市滨江区方向-王师傅【13000000000】"));
        mTraceList.add(new Trace(1, "2020-06-23 05:55:23", "司机已到达-河南郑州市新郑市-已取货-王师傅【13000000000】"));
        mTraceList.add(new Trace(1, "2020-06-23 05:55:23", "已抢单-即将取货"));
        // Removes the MapView's child at index 2, which requires the map view to already have at
        // least three children.
        mapView.removeViewAt(2);
        // location() must run before loadTrack() because drawTrack draws through the baiduMap that
        // location() sets.
        initPer();
        handler = new Handler();
        location();
        loadTrack();
    }


    /**
     * 接口   运送途中的坐标点
     */


    private void loadTrack() {
        // Token stored under "tokens", or null when none is stored.
        String token = SPUtils.getString(this, "tokens", null);
        OkHttpClient client = new OkHttpClient.Builder().build();
        FormBody body = new FormBody.Builder().add("waybillId", wel).build();
        client.newCall(new Request.Builder().post(body).
                url(" https://zzdata.example/zzdata/order/downloadlotlat/").header("token", token).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged, so the map is left without a route.
                Log.e("TAG", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read and parsed on the worker thread, and only the map work is moved
                // to the UI thread.
                String string = response.body().string();
                LanLinBean lanLinBean = GsonUtil.GsonToBean(string, LanLinBean.class);
                Log.e("TAG", "onResponse: " + string);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (lanLinBean.isSuccess()) {
                            track = lanLinBean.getTrack();
                            List<LatLng> list = new ArrayList<>();
                            // Each lat and lon string is parsed to a double in reply order, so
                            // list index i matches track index i.
                            for (int i = 0; i < track.size(); i++) {
                                String lat = track.get(i).getLat();
                                String lon = track.get(i).getLon();
                                double v = Double.parseDouble(lat);
                                double v1 = Double.parseDouble(lon);
                                LatLng latLng = new LatLng(v, v1);
                                list.add(latLng);
                            }
                            drawTrack(list);
                        } else {
                            // On a failed reply the server's message is shown as a short toast and
                            // nothing is drawn.
                            ToastUtil.showShort(InTransits.this, lanLinBean.getMsg());
                        }
                    }
                });
            }
        });


    }

    private void drawTrack(List<LatLng> list) {
        // An empty route draws nothing and also skips the markers, which would otherwise read
        // list.get(0).
        if (list.isEmpty()) {
            return;
        }

        // Draws a 14-pixel green line through every point in reply order.
        PolylineOptions options = new PolylineOptions().width(14).color(Color.parseColor("#469d35")).points(list);
        baiduMap.addOverlay(options);
        // Recentres the camera on every point except the last, at zoom 16, so only the final
        // call's position remains. For example, with three points initMap runs for indexes 0 and 1
        // and the map ends centred on index 1; with one point the loop does not run.
        for (int i = 0; i < track.size()-1; i++) {
            LanLinBean.TrackBean trackBean = track.get(i);
            String lat = trackBean.getLat();
            String lon = trackBean.getLon();
            double v = Double.parseDouble(lat);
            double v1 = Double.parseDouble(lon);
            initMap(v,v1);
        }
        // The first point gets the start icon and the last point the end icon; with a single point
        // both markers land on the same spot.
        addStartMarker(list.get(0));
        addEndMarker(list.get(list.size() - 1));

    }
    /**
     * Re-fetches the map controller and jumps the camera straight to the given point at zoom level
     * 16.
     */
    private void initMap(double v, double v1) {
        Log.e("TAG", "initMap: "+v+v1);
        //百度地图
        baiduMap = mapView.getMap();
        //定位地址
        LatLng latLng = new LatLng(v, v1);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(latLng);
        builder.zoom(16);
        //地图移动到定位位置
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * Turns on the my-location layer, creates the location client with options for GPS, bd09ll
     * coordinates and a 1000 ms interval, and installs the marker tap listener that opens the
     * popups.
     */
    private void location() {
        //地图
        baiduMap = mapView.getMap();
        baiduMap.setMyLocationEnabled(true);
        //定位
        mLocationClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        //开启定位
        option.setOpenGps(true);
        //百度坐标系
        option.setCoorType("bd09ll");
        //定位间隔
        option.setScanSpan(1000);
        //添加覆盖处监听器
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(final Marker marker) {
                // Shows the tapped marker's title as a toast. pops() runs before pop() because
                // pop()'s runnable shows popup and anchors it on mCardView, and pops() creates
                // both.
                ToastUtil.showShort(InTransits.this, marker.getTitle());
                //弹出实时轨迹
                pops();
                pop();
                return false;
            }
        });
    }

    //实时轨迹
    private void pops() {
        // Builds the centred card popup without showing it, and keeps it in popup and its card in
        // mCardView for pop() to use.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_intraces, null);
        //控件
        mCardView = view.findViewById(R.id.cardView);
        //管理者
        popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //弹出框背景
        popup.setBackgroundDrawable(new BitmapDrawable());
        //设置可触
        popup.setOutsideTouchable(true);
        //背景可以相应
        popup.setTouchable(true);
        //popup消失
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popup.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back image is the only view wired to this listener, so this is the only case.
            case R.id.image_in_transit_fish:
                finish();
                break;

        }
    }

    private void pop() {
        //设置当前view
        View view = LayoutInflater.from(this).inflate(R.layout.pop_intrace, null);
        //控件
        mRecyclerView = view.findViewById(R.id.recyclerView_inTrace);
        mLin_in_trace = view.findViewById(R.id.lin_in_trace);
        //管理者
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //弹出框背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置可触
        popupWindow.setOutsideTouchable(true);
        //背景可以相应
        popupWindow.setTouchable(true);
        //popup消失
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
            }
        });
        //recyclerView布局方式
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Each call creates a new adapter over the same shared mTraceList.
        TraceAdapter traceAdapter = new TraceAdapter(this, mTraceList);
        mRecyclerView.setAdapter(traceAdapter);
        // The popups are shown from a posted runnable, so they appear on a later pass of the UI
        // loop after the inflated views are set up. The bottom trace list is shown first, then the
        // card popup from pops(), offset 80 px from the centre.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (popupWindow != null) {
                    //显示在底部
                    popupWindow.showAtLocation(mLin_in_trace, Gravity.BOTTOM, 0, 0);
                    // Drops any pending copy of this runnable so the popups are not shown twice
                    // from one post.
                    handler.removeCallbacks(this);
                    //显示
                    popup.showAtLocation(mCardView, Gravity.CENTER, 0, 80);
                } else {
                    handler.postDelayed(this, detchTime);
                }
            }
        };
        handler.post(runnable);
    }


    /**
     * The Baidu MapView needs the activity's resume, pause and destroy forwarded to it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //生命周期管理
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the location client and turns off the my-location layer before the MapView itself
        // is destroyed.
        mLocationClient.stop();
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
    }

    /**
     * Adds a jump-animated end icon at the given point on the map.
     */
    private void addEndMarker(LatLng latLng) {
        LatLng latLng1 = new LatLng(latLng.latitude, latLng.longitude);
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.mipmap.zhoangdian);
        MarkerOptions markerOptions = new MarkerOptions()
                .position(latLng1)
                .title("荷兰")
                .animateType(MarkerOptions.MarkerAnimateType.jump)
                .icon(descriptor);
        baiduMap.addOverlay(markerOptions);
    }

    /**
     * Works like addEndMarker but uses the start icon, and it also stores the position in point.
     */
    private void addStartMarker(LatLng latLng) {
        //位置
        point = new LatLng(latLng.latitude, latLng.longitude);
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.mipmap.shidian);
        MarkerOptions markerOptions = new MarkerOptions()
                .position(point)
                .title("荷兰")
                .animateType(MarkerOptions.MarkerAnimateType.jump)
                .icon(descriptor);

        baiduMap.addOverlay(markerOptions);
    }
}
