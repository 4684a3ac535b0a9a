package com.bugtags.library;

import android.app.Activity;
import android.view.MotionEvent;

/**
 * Stand-in for Bugtags (bug reporting service), which no registry serves. No report is sent
 * anywhere; it only keeps the screen that is in front and counts touches, which is all the
 * service's hooks observe.
 */
public class Bugtags {
    private static String currentScreen;
    private static int touchCount;

    public static void onResume(Activity activity) {
        currentScreen = activity.getClass().getName();
    }

    public static void onPause(Activity activity) {
        if (activity.getClass().getName().equals(currentScreen)) {
            currentScreen = null;
        }
    }

    public static void onDispatchTouchEvent(Activity activity, MotionEvent event) {
        if (event != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchCount++;
        }
    }

    public static String getCurrentScreen() {
        return currentScreen;
    }
}
