/*
 * Connects the list, empty-state image and empty-state container fields of a RewardsRecordActivity
 * to views found by id, and nulls them on unbind. The target reference is cleared before the
 * fields, so a second unbind finds null and throws IllegalStateException.
 */
package com.kk.user.presentation.me.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.ptr.KKPullToRefreshView;

public class RewardsRecordActivity_ViewBinding implements Unbinder {
    private RewardsRecordActivity target;

    @UiThread
    public RewardsRecordActivity_ViewBinding(RewardsRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RewardsRecordActivity_ViewBinding(RewardsRecordActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type, naming the
        // field in the message. A layout change therefore fails here rather than as a later null.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", KKPullToRefreshView.class);
        target.ivNoRecordPic = Utils.findRequiredViewAsType(source, R.id.iv_no_record_pic, "field 'ivNoRecordPic'", ImageView.class);
        target.rlNoRecord = Utils.findRequiredViewAsType(source, R.id.rl_no_record, "field 'rlNoRecord'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RewardsRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.ivNoRecordPic = null;
        target.rlNoRecord = null;
    }
}
