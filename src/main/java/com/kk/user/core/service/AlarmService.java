/*
 * Location service built on IntentService: onCreate attaches the listener to a client taken from
 * LocationManager2, and on Android 8.0 and later it first registers a minimum-importance channel
 * named after the package and enters the foreground. Each handled intent reads
 * AppFlags.backgroundTracking: when true it schedules another startService call 4 seconds later
 * and starts location, and when false it stops and releases the client. The listener sends a
 * successful fix as a "kk_map" local broadcast and then releases the client, which sets the shared
 * locationClient field to null.
 */
package com.kk.user.core.service;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.kk.user.KKApplication;
import com.kk.user.config.AppFlags;
import com.kk.user.event.LocationManager2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class AlarmService extends IntentService {

    /**
     * Set in initLocationClient and reset to null by releaseLocationClient, so callers must check
     * or re-create it.
     */
    public AMapLocationClient locationClient;

    private static final String TAG = AlarmService.class.getSimpleName();

    private LocalBroadcastManager broadcastManager;
    private Intent broadcastIntent;

    /**
     * Attached in initLocationClient and unregistered in releaseLocationClient.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {
                Log.e("wl", "onLocationChanged: " + location.getLatitude());
                StringBuffer sb = new StringBuffer();
                //errCode等于0代表定位成功，其他的为定位失败
                if (location.getErrorCode() == 0) {

                    broadcastManager = LocalBroadcastManager.getInstance(AlarmService.this);
                    broadcastIntent = new Intent("kk_map");
                    // The whole AMapLocation goes in as a Parcelable under "location", so
                    // receivers read that one extra rather than separate fields.
                    broadcastIntent.putExtra("location", location);
                    broadcastManager.sendBroadcast(broadcastIntent);

                } else {
                    //定位失败
                    sb.append("定位失败" + "\n");
                    sb.append("错误码:" + location.getErrorCode() + "\n");
                    sb.append("错误信息:" + location.getErrorInfo() + "\n");
                    sb.append("错误描述:" + location.getLocationDetail() + "\n");
                }

            }

            // Runs after null, failed and successful callbacks alike, so the client is released
            // after its first callback.
            releaseLocationClient();
        }
    };

    /**
     * The name passed to IntentService here is the simple class name, "AlarmService", used for its
     * worker thread.
     */
    public AlarmService() {
        super(TAG);
    }

    public AlarmService(String name) {
        super(name);
    }

    /**
     * 重新开启定位
     */
    private void restartLocation() {
        // The next start is scheduled before location starts, so the 4-second chain continues even
        // without a fix; this needs locationClient to be non-null.
        startAlarm();
        Log.e(TAG, "onLocationChanged-startLocation: ");
        locationClient.startLocation();
    }

    @Override
    public void onCreate() {
        Log.e(TAG, "AlarmService-onCreate: ");
        NotificationManager notificationManager = (NotificationManager) KKApplication
                .getApp().getSystemService(Context.NOTIFICATION_SERVICE);

        //sdk >= 8.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // The channel id is the package name, the same id buildNotification sets, and
            // startForeground is reached only on Android 8.0 and later.
            notificationManager.createNotificationChannel(new NotificationChannel(KKApplication
                    .getApp().getPackageName(), "快快", NotificationManager.IMPORTANCE_MIN));
            startForeground(1, buildNotification());

        }

        // The client is set up once per service instance, before super.onCreate starts the
        // IntentService worker.
        initLocationClient();
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("wl", "service _ onDestroy: ");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        Log.e(TAG, "AlarmService-onHandleIntent: ");
        // The flag is read per intent; the false branch never calls startAlarm, so the 4-second
        // chain stops there.
        if (AppFlags.backgroundTracking) {
            restartLocation();
        } else {
            // The listener may already have released and nulled the client, so it is re-created
            // just to stop and release it.
            if (locationClient == null) {
                initLocationClient();
            }
            locationClient.stopLocation();
            releaseLocationClient();
        }

    }

    /**
     * 延迟四秒后再次启动服务
     */
    public void startAlarm() {
        // Emits once after 4 seconds and calls startService on the main thread, which delivers a
        // new intent to onHandleIntent and creates the service again if it has stopped.
        Observable.just(1)
                .delay(4, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    startService(new Intent(this, AlarmService.class));
                });
    }

    /**
     * 构建前台service状态栏目的Notification
     *
     * @return
     */
    private Notification buildNotification() {
        Notification.Builder builder = new Notification.Builder(this)
                // builder 设置Notification属性
                .setSmallIcon(2131623949) // 设置状态栏的小图标
                .setContentTitle("快快服务").setContentText("我正在运行");

        //设置通知渠道id
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id is attached only on 8.0 and later, matching the channel created in
            // onCreate.
            builder.setChannelId(KKApplication.getApp().getPackageName());
        }

        return builder.build();
    }

    /////////////////////定位/////////////////////////
    private void initLocationClient() {


        // 初始化定位参数
        LocationManager2.getInstance().init();
        // 设置定位回调监听
        locationClient = LocationManager2.getInstance().getLocationClient();
        // Options are set inside LocationManager2's init; only the listener is attached here.
        locationClient.setLocationListener(locationListener);
    }

    /**
     * 销毁定位client
     */
    private void releaseLocationClient() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.unRegisterLocationListener(locationListener);

            //销毁定位client
            locationClient.onDestroy();
            // Clearing the field is what lets onHandleIntent's stop branch see that it must create
            // a client again before stopping it.
            locationClient = null;
        }
    }

}
