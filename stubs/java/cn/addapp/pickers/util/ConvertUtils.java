package cn.addapp.pickers.util;

import android.content.res.Resources;

/**
 * Stand-in for AndroidPicker's ConvertUtils (cn.addapp.pickers), which no registry serves: dp to
 * pixels with the system display density.
 */
public class ConvertUtils {

    public static int toPx(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
