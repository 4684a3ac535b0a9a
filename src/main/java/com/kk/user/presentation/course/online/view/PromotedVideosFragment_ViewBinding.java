/*
 * Binds PromotedVideosFragment's grid from the inflated layout and releases it again: the
 * constructor assigns promRecyclerView, and unbind clears it and the stored target, so a second
 * unbind throws IllegalStateException.
 */
package com.kk.user.presentation.course.online.view;

import android.view.View;
import android.widget.GridView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.replace.R;

public class PromotedVideosFragment_ViewBinding implements Unbinder {
    private PromotedVideosFragment target;

    @UiThread
    public PromotedVideosFragment_ViewBinding(PromotedVideosFragment target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not a GridView.
        target.promRecyclerView = Utils.findRequiredViewAsType(source, R.id.prom_recyclerview, "field 'promRecyclerView'", GridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PromotedVideosFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.promRecyclerView = null;
    }
}
