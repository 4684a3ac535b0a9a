/*
 * Fills the five view fields of a LiveCourseBuyRecordAdapter.WithDrawViewHolder from one row and
 * clears them again on unbind. Four fields must be TextViews and ivType must be an ImageView; a
 * missing or mistyped view makes construction throw, naming the quoted field.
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

public class LiveCourseBuyRecordAdapter$WithDrawViewHolder_ViewBinding implements Unbinder {
    private LiveCourseBuyRecordAdapter.WithDrawViewHolder target;

    @UiThread
    public LiveCourseBuyRecordAdapter$WithDrawViewHolder_ViewBinding(LiveCourseBuyRecordAdapter.WithDrawViewHolder withDrawViewHolder, View view) {
        this.target = withDrawViewHolder;
        withDrawViewHolder.tvBuyTimeTitle = Utils.findRequiredViewAsType(view, R.id.tv_buy_time_title, "field 'tvBuyTimeTitle'", TextView.class);
        withDrawViewHolder.tvBuyTime = Utils.findRequiredViewAsType(view, R.id.tv_buy_time, "field 'tvBuyTime'", TextView.class);
        withDrawViewHolder.tvOutTimeTitle = Utils.findRequiredViewAsType(view, R.id.tv_out_time_title, "field 'tvOutTimeTitle'", TextView.class);
        withDrawViewHolder.tvOutTime = Utils.findRequiredViewAsType(view, R.id.tv_out_time, "field 'tvOutTime'", TextView.class);
        withDrawViewHolder.ivType = Utils.findRequiredViewAsType(view, R.id.iv_type, "field 'ivType'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // unbind can be used once. The target is cleared before the fields, so a repeated call
        // finds null and throws IllegalStateException.
        LiveCourseBuyRecordAdapter.WithDrawViewHolder withDrawViewHolder = this.target;
        if (withDrawViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        withDrawViewHolder.tvBuyTimeTitle = null;
        withDrawViewHolder.tvBuyTime = null;
        withDrawViewHolder.tvOutTimeTitle = null;
        withDrawViewHolder.tvOutTime = null;
        withDrawViewHolder.ivType = null;
    }
}
