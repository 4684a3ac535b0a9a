/*
 * Opens an external map app's driving route plan. invokeNavi builds a custom-scheme URI with a
 * fixed destination label and the coordinates as "lat,lon". drawExecute converts the Double
 * coordinates to strings. openTencentMap builds the URI, starts it with an ACTION_VIEW intent, and
 * logs any exception instead of throwing.
 */
package com.kk.user.presentation.map;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class TencentDrawer implements MapDrawer {


    @Override
    public void drawExecute(Activity activity, Coordinate destination) {
        // String.valueOf on a null Double yields "null", which is then placed in the URI as is.
        String latitude = String.valueOf(destination.latitude);
        String longitude = String.valueOf(destination.longitude);
        openTencentMap(activity,latitude,longitude);

    }
    public String invokeNavi(String endPoiName,String endLatitude,
                             String endLongitude) {

        StringBuilder stringBuilder =
                new StringBuilder("qqmap://map/routeplan?type=drive");
        stringBuilder.append("&to=").append(endPoiName);
        stringBuilder.append("&tocoord=");
        stringBuilder.append(endLatitude).append(",").append(endLongitude);
        stringBuilder.append("&policy=2");
        stringBuilder.append("&referer=myapp");
        return stringBuilder.toString();
    }



    /**
     * 实现腾讯地图的路线规划以及导航
     *
     * @param latitude
     *            纬度
     * @param longitude
     *            经度
     */
    public void openTencentMap(Activity activity, String latitude, String longitude) {
        try {
            String endPoiName = "地图选点";
            String endLatitude = latitude;
            String endLongitude = longitude;

            // The outer-class qualifier just calls invokeNavi on this instance.
            String url = TencentDrawer.this.invokeNavi(endPoiName,
                    endLatitude, endLongitude);

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        } catch (Exception e) {
            Log.e("DrawPath", e.getMessage());
        }
    }
}
