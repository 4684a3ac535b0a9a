/*
 * Long-running service that, on creation, initializes JPush, requests the user profile with
 * request code 1100 and tries to enter the foreground. When the profile response arrives, it is
 * stored and alarm settings are registered through AlarmScheduler. onStartCommand returns
 * START_STICKY, and onDestroy, onLowMemory, onTrimMemory and onTaskRemoved each call startService
 * on this service again; onTaskRemoved also marks the session as logged out. Before Android 4.3 it
 * calls startForeground directly; otherwise it binds KKPushService and does the foreground work in
 * the connection callback.
 */
package com.kk.user.core.service;

import android.app.Notification;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import cn.jpush.android.api.JPushInterface;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.tool.util.LogUtils;
import com.kk.user.request.UserProfileFetcher;
import com.kk.user.event.AlarmScheduler;
import com.kk.user.event.LoginSession;
import com.kk.user.event.UserProfileStore;
import com.kk.user.entity.KKUserProfileEntity;

public class PushService extends Service implements HttpDataListener {
    /**
     * The process id doubles as the notification id for every startForeground call here, so both
     * services use the same id.
     */
    private final int processId = android.os.Process.myPid();

    @Override
    public void onCreate() {
        LogUtils.i("GrayService->onCreate");
        super.onCreate();
        //极光推送
        JPushInterface.init(this);
        UserProfileFetcher userProfileFetcher = new UserProfileFetcher();
        // Request code 1100 is the value onDataReady checks; this service receives the result as
        // the listener.
        userProfileFetcher.execute(new BaseRequest("PushService", 1100, this));
        setForeground();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.i("GrayService->onStartCommand");
        // START_STICKY asks the system to recreate the service after it is killed, and onCreate
        // then runs again, repeating the JPush init and profile request.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {

        LogUtils.i("GrayService->onDestroy");
        super.onDestroy();
        // 若Service被杀死，则重新启动Service
        restartService();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        LogUtils.i("GrayService->onLowMemory");
        restartService();
    }

    @Override
    public void onTrimMemory(int level) {
        LogUtils.i("GrayService->onTrimMemory");
        super.onTrimMemory(level);
        restartService();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        LogUtils.i("GrayService->onTaskRemoved");
        super.onTaskRemoved(rootIntent);
        // Task removal clears the login status before the restart.
        LoginSession.getInstance().setLoginStatus(false);
        restartService();
    }

    private ForegroundServiceConnection serviceConnection;

    /**
     * 低版本直接启动前台服务，否则绑定KKPushService后在连接回调中处理前台服务
     */
    public void setForeground() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {  //Android 4.3以下
            startForeground(processId, createNotification());
            return;
        }
        // The connection is created at most once per bind; onServiceConnected clears it after
        // unbinding, so a later call makes a new one.
        if (serviceConnection == null) serviceConnection = new ForegroundServiceConnection();
        bindService(new Intent(this, KKPushService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 重启服务
     */
    private void restartService() {
        try {
            // Exceptions from startService are caught and only logged, so the lifecycle callbacks
            // that call this do not throw from here.
            this.startService(new Intent(getApplicationContext(), PushService.class));
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * 前台服务产生的通知
     *
     * @return
     */
    private Notification createNotification() {
        Notification notification = new Notification();
        return notification;
    }

    @Override
    public void onDataReady(HttpResponse response) {
        if (response.requestCode == 1100) {
            // The response is cast directly, so the fetcher's response for code 1100 must be a
            // KKUserProfileEntity.
            UserProfileStore.initProfile((KKUserProfileEntity) response);
            AlarmScheduler.getInstance().init().onRegistAlarmSetting();
        }
    }

    @Override
    public void onDataError(int errCode, String errMsg) {

    }

    /**
     * 与KKPushService binding 的连接
     */
    private class ForegroundServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtils.i("MyService: onServiceConnected");
            // The cast holds only because KKPushService returns a LocalBinder and runs in this
            // process.
            Service notificationService = ((KKPushService.LocalBinder) service).getService();
            // 两个service使用同一通知id启动前台服务，随后停止KKPushService的前台状态
            if(Build.VERSION.SDK_INT<Build.VERSION_CODES.O_MR1){ //Android 8.1以下
                startForeground(processId, createNotification());
                notificationService.startForeground(processId, createNotification());
                notificationService.stopForeground(true);
            }
            // Unbinding as soon as the work is done ends the binding; clearing the field lets
            // setForeground bind again later.
            unbindService(serviceConnection);
            serviceConnection = null;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtils.i("MyService: onServiceDisconnected");
        }
    }

}
