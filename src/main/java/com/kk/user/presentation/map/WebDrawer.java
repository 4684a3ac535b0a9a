/*
 * Shows route planning in an in-app web view laid over the activity instead of launching another
 * app. drawExecute creates the view on first use, loads a navigation URL built from the
 * destination, and adds the view as full-screen content. destroy detaches and drops the view. It
 * returns false when a view was removed and true when none was shown, which tells
 * MapNavigator.back whether default back handling should run.
 */
package com.kk.user.presentation.map;

import android.app.Activity;
import android.view.ViewGroup;

public class WebDrawer implements MapDrawer {
    private WebNavigationView webView;

    /**
     * 构造网页拉起路径规划的协议,路径规划类型（startpoint, to ,mode）
     */
    private String buildUrl(Coordinate destination) {
        StringBuffer url = new StringBuffer();
        url.append("https://uri.amap.com/navigation?")
                .append("startpoint")
                .append("&to=").append(destination.longitude).append(",").append(destination.latitude) //终点
                .append("&").append("mode=").append("car")  //car显示驾车结果
                .append("&").append("policy=").append("1")
                .append("&").append("src=").append("mypage")    //调用方的应用名称
                .append("&").append("coordinate=").append("gaode")   //GCJ02坐标系（火星坐标系）
                .append("&").append("callnative=").append("0");  //0 为在浏览器中响应

        return url.toString();
    }

    public boolean destroy() {
        if(webView != null) {
            ViewGroup group = (ViewGroup)webView.getParent();
            group.removeView(webView);
            webView = null;
            return false;
        }
        return true;
    }

    @Override
    public void drawExecute(Activity activity, Coordinate destination) {
        if(webView == null) {
            webView = new WebNavigationView(activity);
        }
        webView.loadUrl(buildUrl(destination));
        activity.addContentView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

}
