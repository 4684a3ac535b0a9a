/*
 * Strategy for one route target: opens directions to a destination from an activity.
 */
package com.kk.user.presentation.map;

import android.app.Activity;

public interface MapDrawer {

    void drawExecute(Activity activity, Coordinate destination);
}
