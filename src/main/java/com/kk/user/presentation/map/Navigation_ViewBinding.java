/*
 * Binds the activity's map view field from a view hierarchy, which defaults to the window's decor
 * view, and clears the field on unbind. findRequiredViewAsType fails when the map id is missing or
 * has another type. unbind may run only once; a second call throws IllegalStateException because
 * target is already null.
 */
package com.kk.user.presentation.map;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.kk.user.R;

public class Navigation_ViewBinding implements Unbinder {
    private Navigation target;

    @UiThread
    public Navigation_ViewBinding(Navigation target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Navigation_ViewBinding(Navigation target, View source) {
        this.target = target;

        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Navigation target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMapView = null;
    }
}
