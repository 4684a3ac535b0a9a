/*
 * Binds CourseBuyFragment's three annotated view fields to views in the inflated layout, and
 * clears them again. The constructor looks up each id under source and casts it to the field's
 * type; unbind nulls the fields and forgets the target.
 */
package com.kk.user.presentation.store.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.replace.R;
import com.kk.user.widget.carous.CarouselBanner;

public class CourseBuyFragment_ViewBinding implements Unbinder {
    private CourseBuyFragment target;

    @UiThread
    public CourseBuyFragment_ViewBinding(CourseBuyFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type. The
        // "field '...'" text is used in that error message.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", CarouselBanner.class);
        target.mCourseByView = Utils.findRequiredViewAsType(source, R.id.mCourseByView, "field 'mCourseByView'", LinearLayout.class);
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.mSwipeRefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseBuyFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields are nulled, so later calls see the
        // binding as cleared.
        this.target = null;

        target.mBanner = null;
        target.mCourseByView = null;
        target.mSwipeRefresh = null;
    }
}
