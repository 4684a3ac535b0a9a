/*
 * Reads the UMENG_CHANNEL metadata value through AppUtils and returns it unchanged.
 */
package com.kk.user.utils;

import android.content.Context;

import com.kk.tool.util.AppUtils;

public class ChannelUtils {

    public static String getUMengMetadata(Context context) {
        String val = AppUtils.getMetadata(context, "UMENG_CHANNEL");
        return val;
    }
}
