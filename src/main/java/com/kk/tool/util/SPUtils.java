/*
 * Caches one wrapper per preferences file name, so repeated getInstance calls with the same name
 * share one SharedPreferences. Only boolean values are read and written. Writes use apply, which
 * saves to disk in the background.
 */
package com.kk.tool.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.kk.user.KKApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * 按名字分文件的 SharedPreferences。
 */
public class SPUtils {
    private static final Map<String, SPUtils> instances = new HashMap<>();
    private final SharedPreferences sp;

    private SPUtils(String name) {
        sp = KKApplication.getApp().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * The method is synchronized because HashMap is not thread-safe, and this keeps the cache to a
     * single instance per name.
     */
    public static synchronized SPUtils getInstance(String name) {
        SPUtils instance = instances.get(name);
        if (instance == null) {
            instance = new SPUtils(name);
            instances.put(name, instance);
        }
        return instance;
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }
}
