/*
 * Generated ButterKnife binder that fills CourseFragment's five view fields from a root view and
 * clears them again in unbind.
 */
package com.kk.user.presentation.me.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.ptr.KKPullToRefreshView;

public class CourseFragment_ViewBinding implements Unbinder {
    private CourseFragment target;

    @UiThread
    public CourseFragment_ViewBinding(CourseFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", KKPullToRefreshView.class);
        target.ivBlankCenter = Utils.findRequiredViewAsType(source, R.id.iv_blank_center, "field 'ivBlankCenter'", ImageView.class);
        target.ivBlankBottom = Utils.findRequiredViewAsType(source, R.id.iv_blank_bottom, "field 'ivBlankBottom'", ImageView.class);
        target.rlBlank = Utils.findRequiredViewAsType(source, R.id.rl_blank, "field 'rlBlank'", RelativeLayout.class);
        target.tvBuyReduceCourse = Utils.findRequiredViewAsType(source, R.id.tv_buy_reduce_course, "field 'tvBuyReduceCourse'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseFragment target = this.target;
        // A second unbind throws, because target is cleared here before the fields are reset.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.ivBlankCenter = null;
        target.ivBlankBottom = null;
        target.rlBlank = null;
        target.tvBuyReduceCourse = null;
    }
}
