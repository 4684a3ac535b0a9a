package cn.addapp.pickers.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Stand-in for AndroidPicker's ScreenUtils (cn.addapp.pickers), which no registry serves: the
 * screen's size from the context's display metrics.
 */
public class ScreenUtils {

    public static DisplayMetrics displayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int widthPixels(Context context) {
        return displayMetrics(context).widthPixels;
    }

    public static int heightPixels(Context context) {
        return displayMetrics(context).heightPixels;
    }

    public static float density(Context context) {
        return displayMetrics(context).density;
    }
}
