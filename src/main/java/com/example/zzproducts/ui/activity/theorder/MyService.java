/*
 * Runs in the background and sends the device's location to the server. onCreate chooses a
 * location provider and, if a location permission is granted, asks for updates at most every 2000
 * ms. Each fix goes through updateWithNewLocation to uploadPosition, which posts the latitude, the
 * longitude and the stored therid. onStartCommand reads therid, puts the service in the foreground
 * in a way that depends on the Android version, takes a partial wake lock and returns
 * START_STICKY. onDestroy stops the updates and releases the lock.
 */
package com.example.zzproducts.ui.activity.theorder;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;

import com.example.zzproducts.R;
import com.example.zzproducts.model.entity.back.MyBackBeans;
import com.example.zzproducts.ui.activity.infors.Chatmessage;
import com.example.zzproducts.utils.GsonUtil;
import com.example.zzproducts.utils.SPUtils;
import com.example.zzproducts.utils.ToastUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MyService extends Service {
    /**
     * Foreground notification id shared by this service and GrayInnerServices. sendNotification
     * uses id 1 instead.
     */
    private static final int GRAY_SERVICE_ID = 1001;
    private NotificationManager notifyManager;
    private Notification notification;
    private LocationManager locationManager;

    private PowerManager pm;
    /**
     * Created once by acquireWakeLock and released in onDestroy.
     */
    private PowerManager.WakeLock wakeLock;
    /**
     * Id sent with every upload. It is re-read from the "therid" preference on each start command.
     */
    private String therid;


    /**
     * Only location fixes are acted on; status and provider changes are ignored.
     */
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            updateWithNewLocation(location);
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {
        }

        @Override
        public void onProviderEnabled(String s) {
        }

        @Override
        public void onProviderDisabled(String s) {
        }
    };

    @SuppressLint("InvalidWakeLockTag")
    private void acquireWakeLock() {
        // The null check turns repeat calls from onStart and onStartCommand into no-ops once the
        // lock exists. A partial lock keeps the CPU running with the screen off, and it is
        // acquired without a timeout, so it stays held until onDestroy releases it.
        if (null == wakeLock) {
            PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK
                    | PowerManager.ON_AFTER_RELEASE, "PostLocationService");
            if (null != wakeLock) {
                wakeLock.acquire();
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("TAG", "startShipPing: " + "location");
        locationManager =
                (LocationManager) this.getSystemService(LOCATION_SERVICE);//获取系统位置服务管理器
          /*
            Criteria 类可用于选择最适合基于一组条件的位置提供商。
            应用程序可用于使用getBestProvider（Criteria，boolean）查找最佳的提供程序。
         */
        Criteria criteria = new Criteria();//获取条件集
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);//这个标准确定提供者返回的位置精度
        criteria.setAltitudeRequired(false);//是否需要高度
        criteria.setBearingRequired(false);//是否需要方向
        criteria.setCostAllowed(true);//是否允许付费
        criteria.setPowerRequirement(Criteria.POWER_LOW);//返回的位置供应商的耗电量
        //获取此条件的可用的确定最匹配位置提供者提供名称
        String provider = locationManager.getBestProvider(criteria, true);
        Log.e("TAG", "startShipPing: " + provider);
        // Updates are requested only when fine or coarse location is granted and an enabled
        // provider was found. Otherwise the service keeps running but sends no positions.
        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.d("TAG", "onCreate: 没有权限 ");
        } else if (provider != null) {
            // Updates then arrive at most every 2000 ms, with no minimum distance, on this
            // thread's looper.
            locationManager.getLastKnownLocation(provider);//获得设备最后一个方位信息
            //Returns the last known location of the provider,获取上次已知的定位信息
            locationManager.requestLocationUpdates(provider, 2000, 0, locationListener);
        }
    }

    /**
     * The older start hook also takes the wake lock, and the null check in acquireWakeLock keeps
     * it to one lock.
     */
    @SuppressLint("InvalidWakeLockTag")
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        acquireWakeLock();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Read again on every start, so an id newly stored in preferences is used by later
        // uploads.
        therid = SPUtils.getString(this, "therid", null);
        // Chooses how to enter the foreground by API level. Below 18 it uses a bare notification,
        // and 19 to 24 use the same plus GrayInnerServices. Both 18 and 25 or higher take
        // sendNotification, because 18 fits neither range.
        if (Build.VERSION.SDK_INT < 18) {
            //API < 18
            startForeground(GRAY_SERVICE_ID, new Notification());

        } else if (Build.VERSION.SDK_INT > 18 && Build.VERSION.SDK_INT < 25) {
            //18 < API < 25，同时启动内部Service
            startService(new Intent(this, GrayInnerServices.class));
            startForeground(GRAY_SERVICE_ID, new Notification());

        } else {
            //其余版本通过通知前台运行
            sendNotification("");
        }
        acquireWakeLock();
        // START_STICKY asks the system to recreate the service after it has been killed.
        return START_STICKY;
    }


    /**
     * Helper started from onStartCommand on API 19 to 24. It enters the foreground with the same
     * id as MyService, leaves it at once and removes its notification, then stops itself from a
     * new thread.
     */
    public static class GrayInnerServices extends Service {

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            startForeground(GRAY_SERVICE_ID, new Notification());
            stopForeground(true);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    GrayInnerServices.this.stopSelf();
                }
            }).start();
            return super.onStartCommand(intent, flags, startId);
        }

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }

    private void updateWithNewLocation(Location location) {
        // A null fix is ignored; otherwise the fix is logged and uploaded.
        if (location != null) {
            double lat = location.getLatitude();
            double lng = location.getLongitude();
            String latLongString = "纬度:" + lat + "经度:" + lng;
            Log.e("TAG", "updateWithNewLocation: " + latLongString);
            /**
             *  获取到司机的经纬度
             */
            uploadPosition(lat, lng);
        }
    }

    /*8.0服务适配*/
    private void sendNotification(String con) {
        notifyManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Notification channels exist only from Android 8.0 (O), so the channel is created only
        // there; earlier versions ignore the channel id set below.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("notification_id", "notification_name", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setShowBadge(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            notifyManager.createNotificationChannel(notificationChannel);

        }
        Intent intent = new Intent();
        intent.setClass(MyService.this, Chatmessage.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent that opens
        // Chatmessage and updates its extras each time.
        PendingIntent pi = PendingIntent.getActivity(MyService.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.car)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setFullScreenIntent(pi, true)
                .setContentText(con)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setWhen(System.currentTimeMillis())
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setContentIntent(pi)
                .setChannelId("notification_id")
                .setOngoing(false)
                .build();

        // Uses id 1 here, not GRAY_SERVICE_ID.
        startForeground(1, notification);
    }

    /**
     * 接口  司机实时上传坐标
     */
    private void uploadPosition(double lat, double lng) {
        // Token stored under "tokens", or null when absent. Only whether it exists is logged, not
        // its value.
        final String token = SPUtils.getString(this, "tokens", null);
        Log.e("TAG", "team: " + (token == null ? "null" : "***"));
        Log.e("TAG", "therid: " + therid);
        OkHttpClient client = new OkHttpClient.Builder().build();
        // The coordinates are sent as decimal strings built by string concatenation; for example,
        // 30.25 becomes "30.25".
        FormBody body = new FormBody.Builder()
                .add("id", therid)
                .add("lat", lat + "")
                .add("lon", lng + "")
                .build();
        // Every fix builds a new OkHttpClient and posts asynchronously, and the callbacks run on
        // an OkHttp worker thread.
        client.newCall(new Request.Builder().
                post(body).header("token", token).
                url(" https://zzdata.example/zzdata/order/uploadlotlat/").build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showShort(MyService.this, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Success and failure are both only logged with the server's message, and a failed
                // upload is not sent again.
                String s = response.body().string();
                MyBackBeans myBackBeans = GsonUtil.GsonToBean(s, MyBackBeans.class);
                boolean success = myBackBeans.isSuccess();
                if (success) {
                    Log.e("TAG", "onResponse: " + myBackBeans.getMsg());
                } else {
                    Log.e("TAG", "onResponse: " + myBackBeans.getMsg());
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        // Stops the location updates before releasing the wake lock that the start calls took.
        if (locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
        wakeLock.release();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // This is a started-only service, so binding returns null.
        return null;
    }
}
