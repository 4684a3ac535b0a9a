package cn.addapp.pickers.util;

import android.content.Context;

/**
 * Stand-in for AndroidPicker's ScreenUtils (cn.addapp.pickers), which no registry serves: the
 * screen's width from the context's display metrics.
 */
public class ScreenUtils {

    public static int widthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
