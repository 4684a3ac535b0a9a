/*
 * getRealCity strips at most one administrative suffix. The list puts longer suffixes first, so
 * 延边朝鲜族自治州 loses 自治州 and becomes 延边朝鲜族, instead of losing only 州.
 */
package com.kk.user.utils;

import android.text.TextUtils;

/**
 * 城市名规范化：定位得到的“北京市”“延边朝鲜族自治州”等去掉行政区划后缀，与服务器的城市名一致。
 */
public class CityNameUtils {
    private static final String[] SUFFIXES = {"特别行政区", "自治州", "自治县", "地区", "盟", "市", "州", "县"};

    public static String getRealCity(String city) {
        if (TextUtils.isEmpty(city)) {
            return city;
        }
        String name = city.trim();
        for (String suffix : SUFFIXES) {
            // At least two characters must remain: 北京市 (3) becomes 北京, but a two-character name
            // ending in 市 stays whole.
            if (name.length() > suffix.length() + 1 && name.endsWith(suffix)) {
                return name.substring(0, name.length() - suffix.length());
            }
        }
        return name;
    }
}
