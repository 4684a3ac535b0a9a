/*
 * Binds ProgramFragment's expandable list from the inflated layout and releases it again: the
 * constructor assigns mProgamListview, and unbind clears it and the stored target, so a second
 * unbind throws IllegalStateException.
 */
package com.kk.user.presentation.course.online.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.replace.R;
import com.kk.user.widget.MExpandable;

public class ProgramFragment_ViewBinding implements Unbinder {
    private ProgramFragment target;

    @UiThread
    public ProgramFragment_ViewBinding(ProgramFragment target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not an MExpandable.
        target.mProgamListview = Utils.findRequiredViewAsType(source, R.id.m_programs_listview, "field 'mProgamListview'", MExpandable.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProgramFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProgamListview = null;
    }
}
