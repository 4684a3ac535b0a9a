/*
 * Keeps one process-wide list of live activities so the app can check whether a screen is open or
 * finish them all at once. Activities register through addActivity and leave through
 * removeActivity, and getInstance creates the single holder on first use.
 */
package com.kk.user.event;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {

    private List<Activity> activities = new ArrayList<>();


    private ActivityStack() {

    }

    private static  ActivityStack instance = null;

    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void exitAllActivity(){
        for (Activity activity : activities) {
            activity.finish();
        }
    }
    public boolean isActivityExist(String className) {

        if (className == null) return false;
        for (Activity activity : activities) {
            // Compares the fully qualified component class name, so passing a simple class name
            // never matches.
            if (activity.getComponentName().getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    public synchronized void removeActivity(Activity activity) {

        if (activity != null) {
            activities.remove(activity);
        }

    }

}
