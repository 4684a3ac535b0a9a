/*
 * Assigns CourseMapActivity's mapView field from the window's view hierarchy and clears it on
 * unbind. The lookup fails with a message naming the field when the id is absent. unbind() works
 * once per binding object and clears its stored target before nulling the field.
 */
package com.kk.user.presentation.course.offline.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.kk.user.R;

public class CourseMapActivity_ViewBinding implements Unbinder {
    private CourseMapActivity target;

    @UiThread
    public CourseMapActivity_ViewBinding(CourseMapActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseMapActivity_ViewBinding(CourseMapActivity target, View source) {
        this.target = target;

        target.mapView = Utils.findRequiredViewAsType(source, R.id.course_map, "field 'mapView'", MapView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseMapActivity target = this.target;
        // Calling unbind() a second time throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapView = null;
    }
}
