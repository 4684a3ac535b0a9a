/*
 * Launches an external map app's driving route screen for a destination. buildUrl writes the
 * destination into a custom-scheme route URI, and startIntent fires it as an implicit intent that
 * carries only that URI as data.
 */
package com.kk.user.presentation.map;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class AmapDrawer implements MapDrawer {
    /**
     * 构造高德拉起路径规划的协议，路径规划类型（sourceApplication，dlat/dlon）
     */
    private String buildUrl(Coordinate destination) {
        StringBuffer url = new StringBuffer();
        url.append("androidamap://").append("route?")
                .append("sourceApplication=").append("demoapp")
                .append("&dlat=").append(destination.latitude)
                .append("&dlon=").append(destination.longitude)
                .append("&dev=").append("0")//dev=0表示坐标系为未加密坐标系,dev＝1表示坐标系为加密坐标系
                .append("&t=").append("2");//t为路径类型

        return url.toString();
    }

    @Override
    public void drawExecute(Activity activity, Coordinate destination) {
        startIntent(activity,buildUrl(destination));

    }

    private void startIntent(Activity activity,String url){
        try {
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        } catch (Exception e) {
            Log.e("DrawPath", e.getMessage());
        }
    }
}
