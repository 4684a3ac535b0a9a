/*
 * Turns a display label into a route launcher and runs it, and reports which labels are usable
 * based on installed packages. maps checks three package names in a fixed order. execute picks a
 * drawer for the chosen label and calls it. The last drawer is kept so that back can ask a web
 * drawer to close the view it added.
 */
package com.kk.user.presentation.map;

import android.app.Activity;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class MapNavigator {
    private Activity activity;
    private MapDrawer drawer;
    private InstalledMapFinder installedMaps;

    public MapNavigator(Activity activity) {
        this.activity = activity;
        installedMaps = new InstalledMapFinder(activity);
    }

    /**
     * drawer is reset first, so an unmatched label leaves it null and execute then throws
     * NullPointerException.
     */
    private void selectDrawer(String map) {
        drawer = null;
        switch(map) {
            case "高德地图":
                 //驾车
                drawer = new AmapDrawer();
                break;
            case "百度地图":
                drawer = new BaiduDrawer();
                break;
            case "腾讯地图":
                drawer = new TencentDrawer();
                break;
            case "网站导航":
                drawer = new WebDrawer();
        }
    }

    /**
     * Returns true when the caller should run its default back handling. Only a WebDrawer is
     * consulted, through a reflective call to its destroy. That call returns false after removing
     * a shown web view and true when none was shown. Reflection errors are printed and fall
     * through to true.
     */
    public boolean back() {
        if(drawer != null && drawer instanceof WebDrawer) {
            Class cls = drawer.getClass();
            try {
                return (boolean)cls.getDeclaredMethod("destroy").invoke(drawer);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    public void destroy() {
        if(installedMaps != null) {
            installedMaps.destroy();
            installedMaps = null;
        }
        if(drawer != null) {
            drawer = null;
        }
    }

    /**
     * 打开地图导航驾车路径规划页面
     */
    public void execute(Coordinate destination, String map) {
        selectDrawer(map);
        drawer.drawExecute(activity, destination);
    }

    /**
     * The web label is never added here, so it is reachable only by passing it to execute
     * directly.
     */
    public List<String> maps() {
        List<String> maps = new ArrayList<>();
        if(installedMaps.match("com.autonavi.minimap")){
            maps.add("高德地图");
        }
        if(installedMaps.match("com.baidu.BaiduMap")){
            maps.add("百度地图");
        }
        if(installedMaps.match("com.tencent.map")){
            maps.add("腾讯地图");
        }
        return maps;
    }

}
