/*
 * Each run of onHandleWork builds a fresh high-accuracy, GPS-first location client and then reads
 * AppFlags.backgroundTracking: when true it schedules the next run and starts updates, and when
 * false it stops and destroys the new client. The listener copies a fix with error code 0 field by
 * field into the broadcast extras. After any callback, the listener stops and destroys the client.
 * The client, its option and the broadcast objects are instance fields shared by onHandleWork and
 * the listener.
 */
package com.kk.user.core.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import com.kk.user.config.AppFlags;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * Job service that takes location fixes and, while AppFlags.backgroundTracking is true, enqueues itself again
 * every 3 seconds. Each successful fix goes out as a local "kk_map" broadcast.
 */
public class AlarmMapService extends JobIntentService {

    /**
     * Replaced by a new client on every onHandleWork; destroyLocation acts on whichever client
     * this field holds at that moment.
     */
    public AMapLocationClient locationClient;
    public AMapLocationClientOption locationOption = null;

    private LocalBroadcastManager broadcastManager;
    private Intent mapIntent;

    /**
     * One listener instance is registered on every client this service creates.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation location) {
            // A null location skips both branches but still reaches destroyLocation below.
            if (null != location) {
                Log.e("wl", "onLocationChanged: " + location.getLatitude());
                StringBuffer sb = new StringBuffer();
                //errCode等于0代表定位成功，其他的为定位失败
                if (location.getErrorCode() == 0) {

                    // Extras are primitive copies of the fix, so receivers read lon and lat as
                    // doubles, time as a long, accuracy and speed as floats and error_code as an
                    // int.
                    broadcastManager = LocalBroadcastManager.getInstance(AlarmMapService.this);
                    mapIntent = new Intent("kk_map");
                    mapIntent.putExtra("lon", location.getLongitude());
                    mapIntent.putExtra("lat", location.getLatitude());
                    mapIntent.putExtra("time", location.getTime());
                    mapIntent.putExtra("accuracy", location.getAccuracy());
                    mapIntent.putExtra("speed", location.getSpeed());
                    mapIntent.putExtra("error_code", location.getErrorCode());
                    broadcastManager.sendBroadcast(mapIntent);

                } else {
                    //定位失败
                    sb.append("定位失败" + "\n");
                    sb.append("错误码:" + location.getErrorCode() + "\n");
                    sb.append("错误信息:" + location.getErrorInfo() + "\n");
                    sb.append("错误描述:" + location.getLocationDetail() + "\n");
                }

            }

            // Runs for success, failure and null alike, so the client started in
            // updateLocationState is torn down after its first callback.
            destroyLocation();
        }
    };

    /**
     * This stops updates and destroys the client. Each run creates a new client.
     */
    private void destroyLocation() {
        //停止定位
        Log.e("wl", "destroyLocation: ");
        // Guards the case where no client has been created yet.
        if (null != locationClient) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
    }

    /**
     * default 获取默认的定位参数
     */
    private AMapLocationClientOption createLocationOption() {
        // The 1000 ms interval with once-location off asks for repeated fixes, and 30000 ms bounds
        // each network request.
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        option.setGpsFirst(true);//设置gps优先
        option.setHttpTimeOut(30000);//设置网络请求超时时间
        option.setInterval(1000);//设置定位间隔
        option.setNeedAddress(true);//设置返回逆地理地址信息
        option.setOnceLocation(false);//设置非单次定位
        return option;
    }

    /**
     * All enqueues of this service go through JobIntentService with job id 1000, including those
     * from startAlarm, so they share one id.
     */
    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, AlarmMapService.class, 1000, work);
    }

    /**
     * Must run before updateLocationState, which dereferences locationClient without a null check.
     */
    private void initLocationClient() {
        //初始化client
        locationClient = new AMapLocationClient(this.getApplicationContext());
        locationOption = createLocationOption();
        // 设置定位参数和定位监听
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(locationListener);
        // These setters change the option after setLocationOption has already received it;
        // createLocationOption set the same three values.
        locationOption.setOnceLocation(false);//设置非单次定位
        locationOption.setNeedAddress(true);//设置返回逆地理地址信息
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式

    }

    /**
     * 启动或停止定位
     */
    private void updateLocationState() {
        // The flag is read on every run, so the first run that sees false schedules nothing and
        // ends the chain.
        if (AppFlags.backgroundTracking) {
            // The 3-second re-enqueue is scheduled before updates start, so the next run is queued
            // even if no fix ever arrives.
            startAlarm();
            Log.e("wl", "startLocation: ");
            locationClient.startLocation();
        } else {
            Log.e("wl", "stopLocation: ");
            // The client here was just created by initLocationClient and never started in this
            // run.
            locationClient.stopLocation();
            destroyLocation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void startAlarm() {
        // Emits once after 3 seconds and enqueues on the main thread; the returned subscription is
        // not kept, so the pending enqueue is not cancelled from here.
        Observable.just(1)
                .delay(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        Intent i = new Intent(AlarmMapService.this, AlarmMapService.class);
                        AlarmMapService.enqueueWork(AlarmMapService.this, i);
                    }
                });
    }

    /**
     * The contents of the incoming intent are ignored; every run does the same work.
     */
    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        initLocationClient();
        updateLocationState();
        Log.e("wl", "onHandleWork: ");
    }
}
