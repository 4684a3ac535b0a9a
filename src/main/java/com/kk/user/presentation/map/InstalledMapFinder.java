/*
 * Takes a snapshot of installed package names once, in the constructor, and answers membership
 * queries against that list. Apps installed later are not seen. match does a linear scan of the
 * list. Do not call match after destroy, because destroy sets the list to null.
 */
package com.kk.user.presentation.map;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 查找手机上安装的目标地图软件（高德地图，百度地图，腾讯地图）
 */

public class InstalledMapFinder {
    private Context context;
    private List<String> packageNames;

    public InstalledMapFinder(Context context) {
        this.context = context;
        packageNames = new ArrayList<>();
        loadPackages();
    }

    /**
     * 加载所有应用列表
     */
    private void loadPackages() {
        PackageManager pkgManager = context.getPackageManager();
        // Flag 0 requests only basic package info. The snapshot holds only what the system reports
        // to this app at that moment.
        List<PackageInfo> list = pkgManager.getInstalledPackages(0); // 获取所有已安装程序的包信息
        if(list != null) {
            for (int i = 0; i < list.size(); i++) {
                PackageInfo info = list.get(i);
                packageNames.add(info.packageName);
            }
        }
    }

    /**
     * 回收资源
     */
    public void destroy() {
        if(packageNames != null) {
            packageNames.clear();
            packageNames = null;
        }
    }

    /**
     * 查看包名是否已安装
     *
     * @param name
     * @return 匹配结果
     */
    public boolean match(String name) {
        return packageNames.contains(name);
    }


}
