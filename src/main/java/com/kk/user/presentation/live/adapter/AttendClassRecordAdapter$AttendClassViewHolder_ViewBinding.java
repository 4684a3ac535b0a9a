/*
 * Wires an AttendClassViewHolder to the views of one inflated row, then releases them again. The
 * constructor looks up six views by id and stores each one in the holder's matching field. unbind
 * clears the stored holder first and then nulls those fields, so a binding can be unbound only
 * once.
 */
package com.kk.user.presentation.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class AttendClassRecordAdapter$AttendClassViewHolder_ViewBinding implements Unbinder {
    private AttendClassRecordAdapter.AttendClassViewHolder target;

    @UiThread
    public AttendClassRecordAdapter$AttendClassViewHolder_ViewBinding(AttendClassRecordAdapter.AttendClassViewHolder attendClassViewHolder, View view) {
        this.target = attendClassViewHolder;
        attendClassViewHolder.mIvIcon = Utils.findRequiredViewAsType(view, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        attendClassViewHolder.mTvLiveClassName = Utils.findRequiredViewAsType(view, R.id.tv_live_class_name, "field 'mTvLiveClassName'", TextView.class);
        attendClassViewHolder.mTvLiveClassContent = Utils.findRequiredViewAsType(view, R.id.tv_live_class_content, "field 'mTvLiveClassContent'", TextView.class);
        attendClassViewHolder.mTvLiveTag = Utils.findRequiredViewAsType(view, R.id.tv_live_tag, "field 'mTvLiveTag'", TextView.class);
        attendClassViewHolder.mTvAttendClassTime = Utils.findRequiredViewAsType(view, R.id.tv_attend_class_time, "field 'mTvAttendClassTime'", TextView.class);
        attendClassViewHolder.mTvClassTime = Utils.findRequiredViewAsType(view, R.id.tv_class_time, "field 'mTvClassTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AttendClassRecordAdapter.AttendClassViewHolder attendClassViewHolder = this.target;
        // A null target means unbind already ran, so a second call fails loudly instead of
        // silently doing nothing.
        if (attendClassViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        attendClassViewHolder.mIvIcon = null;
        attendClassViewHolder.mTvLiveClassName = null;
        attendClassViewHolder.mTvLiveClassContent = null;
        attendClassViewHolder.mTvLiveTag = null;
        attendClassViewHolder.mTvAttendClassTime = null;
        attendClassViewHolder.mTvClassTime = null;
    }
}
