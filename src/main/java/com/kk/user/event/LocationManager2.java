/*
 * Keeps one shared AMap location client that reports continuously in high-accuracy mode and can
 * keep running in the background behind a status-bar notification. getInstance lazily creates the
 * single instance. init then creates the client, applies the options from buildLocationOption,
 * adjusts the same option object, and enables background location using the notification from
 * buildNotification. getLocationClient returns null and disableBackgroundLocation does nothing
 * until init has run.
 */
package com.kk.user.event;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.kk.user.KKApplication;
import com.kk.user.R;

public class LocationManager2 {

    // 定位参数
    public AMapLocationClientOption locationOption = null;

    // 定位服务类
    public AMapLocationClient locationClient = null;
    private static LocationManager2 instance;


    /************************************************* 定位通知 **************************************/
    private NotificationManager notificationManager = null;
    /**
     * Set once the notification channel has been registered, so later calls on this instance skip
     * creating it again.
     */
    boolean channelCreated = false;

    /**
     * On Android 8.0 (API 26) and later, the notification needs a channel: the code registers one
     * with minimum importance and builds against it. Older versions use the builder constructor
     * without a channel.
     */
    @SuppressLint("NewApi")
    private Notification buildNotification() {

        Notification.Builder builder = null;
        Notification notification = null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            //Android O上对Notification进行了修改，如果设置的targetSDKVersion>=26建议使用此种方式创建通知栏
            if (null == notificationManager) {
                notificationManager = (NotificationManager) KKApplication.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
            }
            // The app's package name is the channel id, and the same id is passed to the builder,
            // so the notification lands in the channel created just below.
            String channelId = KKApplication.getApp().getPackageName();
            if (!channelCreated) {
                NotificationChannel notificationChannel = new NotificationChannel(channelId, "BackgroundLocation", NotificationManager.IMPORTANCE_MIN);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.BLUE);
                notificationChannel.setShowBadge(true);
                notificationManager.createNotificationChannel(notificationChannel);

                channelCreated = true;
            }
            builder = new Notification.Builder(KKApplication.getApp(), channelId);
        } else {
            builder = new Notification.Builder(KKApplication.getApp());
        }
        builder.setSmallIcon(R.mipmap.kk_push_icon)
                .setContentTitle("示例健身")
                .setContentText("跑步正在后台运行")
                .setWhen(System.currentTimeMillis());
        // Uses build() on API 16 and later; getNotification() is the older equivalent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification = builder.build();
        } else {
            notification = builder.getNotification();
        }
        return notification;
    }


    /**
     * Builds a new option set: high-accuracy mode, GPS preferred, 30000 ms network timeout, 1000
     * ms interval, address lookup on, and continuous rather than single-shot location.
     */
    private AMapLocationClientOption buildLocationOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        option.setGpsFirst(true);//设置首次定位是否需要GPS
        option.setHttpTimeOut(30000);//设置网络请求超时时间
        option.setInterval(1000);//设置定位间隔
        option.setNeedAddress(true);//设置是否返回地址信息
        option.setOnceLocation(false);//设置是否单次定位

        return option;
    }

    /**
     * 单例
     */
    public static LocationManager2 getInstance() {
        // Lazy creation with no synchronization, so the first call should happen on one thread.
        if (instance == null)
            instance = new LocationManager2();
        return instance;
    }

    public void disableBackgroundLocation() {
        // Before init, locationClient is null and the call does nothing.
        if (locationClient != null)
            locationClient.disableBackgroundLocation(true);
    }


    public AMapLocationClient getLocationClient() {
        return locationClient;
    }


    public void init() {
        // A second call to init replaces both the client and option references with new objects.
        locationClient = new AMapLocationClient(KKApplication.getApp());
        locationOption = buildLocationOption();
        locationClient.setLocationOption(locationOption);

        // These calls change the option object after it has already been passed to
        // setLocationOption. The interval set here, 2000 ms, differs from the 1000 ms set in
        // buildLocationOption.
        locationOption.setOnceLocation(false);
        locationOption.setNeedAddress(true);
        locationOption.setGpsFirst(true);
        locationOption.setInterval(2000);
        //设置后台持续定位
        locationClient.enableBackgroundLocation(2004, buildNotification());
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
    }
}
