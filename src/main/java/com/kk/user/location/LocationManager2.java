/*
 * Wraps the AMap location client as a process-wide singleton that turns each fix into a
 * LocationInfo for one registered LocationCallback. onStartLocation stores the callback, sets
 * high-accuracy options with address lookup, GPS first and a 1000 ms interval, then starts the
 * client. onLocationChanged reports either a result or an error code, and stops the client unless
 * keepAlive is set. Call keepLocation before onStartLocation to keep fixes coming, and call
 * removeILocationCallback when done.
 */
package com.kk.user.location;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.kk.tool.util.ToastUtil;
import com.kk.user.KKApplication;

/**
 * 与gps交互的定位类
 * 
 */
public class LocationManager2 implements AMapLocationListener {

    private AMapLocationClient locationClient = null;

    // 地位参数
    private AMapLocationClientOption locationOption = null;

    // 回调类
    private LocationCallback callback = null;

    private boolean keepAlive = false;

    /**
     * Any exception here is only printed, which leaves the client or the options null for later
     * calls.
     */
    private LocationManager2() {
        try {
            locationClient = new AMapLocationClient(KKApplication.getApp().getApplicationContext());
            locationOption = new AMapLocationClientOption();
            // 设置定位模式为高精度模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClient.setLocationListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyOptions() {
        // 设置是否需要显示地址信息
        locationOption.setNeedAddress(true);

        // 设置是否优先返回GPS定位结果
        locationOption.setGpsFirst(true);

        // Fix interval in milliseconds; it only matters while keepAlive keeps the client running.
        locationOption.setInterval(1000);
    }

    public static LocationManager2 getLocation() {
        return SingletonHolder.instance;
    }

    @Override
    protected void finalize() throws Throwable {
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
        super.finalize();
    }

    /**
     * 保持定位
     */
    public LocationManager2 keepLocation(boolean flag){
        // Returns this so calls can chain, e.g.
        // getLocation().keepLocation(true).onStartLocation(cb).
        this.keepAlive = flag;
        return this;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Null results are ignored. Error code 0 counts as success, and any other code goes to
        // onLocationError.
        if (location != null) {
            //定位成功
            if (location.getErrorCode() == 0) {
                LocationInfo locationInfo = new LocationInfo();
                locationInfo.setCity(location.getCity());
                locationInfo.setCity_code(location.getCityCode());
                locationInfo.setProvince(location.getProvince());
                locationInfo.setAddress(location.getAddress());
                locationInfo.setGeoLat(location.getLatitude());
                locationInfo.setGeoLng(location.getLongitude());
                // Stop before the callback runs, so a one-shot request ends after its first
                // result.
                if (!keepAlive)
                    locationClient.stopLocation();
                if (callback != null) {
                    callback.onLocation(locationInfo);//接口回调位置信息
                }
            } else {//定位失败
                if (!keepAlive)
                    locationClient.stopLocation();

                if (callback != null) {
                    callback.onLocationError(location.getErrorCode());
                }

            }
        }
    }

    public void onStartLocation(LocationCallback callback) {
        try {
            // Replaces any earlier callback, so only one listener gets results at a time.
            this.callback = callback;
            applyOptions();
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        } catch (Exception e) {
            ToastUtil.showToast("当前定位失败，建议手动开启");
            // Start failures reach the callback as code 1010, through the same path as SDK errors.
            this.callback.onLocationError(1010);
            e.printStackTrace();
        }

    }

    /**
     * 定位成功回调接口被回调完成后，删除上面强引用的回调接口
     */
    public void removeILocationCallback() {
        //不保持定位了
        this.keepAlive = false;
        //清除原有的回调接口
        this.callback = null;
    }

    private static class SingletonHolder {
        /**
         * The holder class delays creation until the first getLocation call, and JVM class
         * initialization makes that creation thread-safe.
         */
        private static final LocationManager2 instance = new LocationManager2();
    }
}
