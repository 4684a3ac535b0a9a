/*
 * Returns the absolute path of an "equip" directory and creates it on first use. The directory
 * sits under the app's external files directory, or under internal files storage when external
 * storage is unavailable.
 */
package com.kk.tool.util;

import android.content.Context;

import com.kk.user.KKApplication;

import java.io.File;

/**
 * 设备固件文件所在目录（应用私有目录下的 equip/）。
 */
public class EquipPathUtil {

    public static String getKKEquipPath() {
        Context context = KKApplication.getApp();
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, "equip");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
