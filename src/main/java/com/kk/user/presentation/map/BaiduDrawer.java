/*
 * Opens an external map app's driving directions after shifting the destination coordinate.
 * buildUrl first converts the point with toBaiduCoordinate, then writes it as "lat,lon" into the
 * destination parameter. startIntent fires the URI as an implicit intent and logs any failure
 * instead of throwing.
 */
package com.kk.user.presentation.map;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class BaiduDrawer implements MapDrawer {
    /**
     * Scale factor for the sine and cosine terms in toBaiduCoordinate.
     */
    private static double X_PI = 52.35987755982988;

    private void startIntent(Activity activity, String url){
        try {

            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        } catch (Exception e) {
            Log.e("DrawPath", e.getMessage());
        }
    }

    /**
     * 构造百度拉起路径规划的协议,路径规划类型(destination,mode)
     */
    private String buildUrl(Coordinate destination) {
        Coordinate transformPoint = toBaiduCoordinate(destination);
        StringBuffer url = new StringBuffer();
        url.append("baidumap://").append("map/direction?")
                .append("destination=").append(transformPoint.latitude).append(",").append(transformPoint.longitude)
                .append("&mode=").append("driving")
                .append("&sy=").append("0")//sy为路径类型
                .append("&index=").append("0")
                .append("&target=").append("1");
        return url.toString();
    }


    @Override
    public void drawExecute(Activity activity, Coordinate destination) {
        startIntent(activity,buildUrl(destination));
    }


    /**
     * 百度坐标转换
     * @param destination 高德地图坐标系
     */
    private Coordinate toBaiduCoordinate(Coordinate destination) {
        // Treats longitude as x and latitude as y, takes the polar radius and angle, perturbs each
        // slightly, then adds fixed offsets. Example: for (0,0), z is 0 and theta is 0.000003, so
        // the result is latitude 0.006 and longitude 0.0065.
        double x = destination.longitude;
        double y = destination.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        double x_ = z * Math.cos(theta) + 0.0065;
        double y_ = z * Math.sin(theta) + 0.006;
        // The constructor takes latitude first, hence y_ before x_.
        return new Coordinate(y_, x_);
    }

}
