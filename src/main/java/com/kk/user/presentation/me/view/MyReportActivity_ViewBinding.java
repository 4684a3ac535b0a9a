/*
 * Binds and releases MyReportActivity's five view fields. The one-argument constructor uses the
 * activity window's decor view as the root and delegates to the two-argument one. That constructor
 * looks up each id with Butter Knife's findRequiredViewAsType. unbind clears every field and drops
 * the target.
 */
package com.kk.user.presentation.me.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.replace.R;
import com.kk.user.widget.ptr.KKPullToRefreshView;

public class MyReportActivity_ViewBinding implements Unbinder {
    private MyReportActivity target;

    @UiThread
    public MyReportActivity_ViewBinding(MyReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyReportActivity_ViewBinding(MyReportActivity target, View source) {
        this.target = target;

        // Required lookups mean the layout must contain all five ids, tvKnowCourse included, or
        // binding fails here.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", KKPullToRefreshView.class);
        target.ivBlank = Utils.findRequiredViewAsType(source, R.id.ivBlank, "field 'ivBlank'", ImageView.class);
        target.tvBlank = Utils.findRequiredViewAsType(source, R.id.tvBlank, "field 'tvBlank'", TextView.class);
        target.llBlank = Utils.findRequiredViewAsType(source, R.id.llBlank, "field 'llBlank'", LinearLayout.class);
        target.mTvKnowCourse = Utils.findRequiredViewAsType(source, R.id.tvKnowCourse, "field 'mTvKnowCourse'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyReportActivity target = this.target;
        // Calling unbind twice throws, because the first call nulls the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.ivBlank = null;
        target.tvBlank = null;
        target.llBlank = null;
        target.mTvKnowCourse = null;
    }
}
