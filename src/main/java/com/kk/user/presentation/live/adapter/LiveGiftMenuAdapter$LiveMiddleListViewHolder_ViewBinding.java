/*
 * Connects a LiveGiftMenuAdapter.LiveMiddleListViewHolder to one row's item container, gift icon,
 * gift name and value views, and disconnects them on unbind.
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

public class LiveGiftMenuAdapter$LiveMiddleListViewHolder_ViewBinding implements Unbinder {
    private LiveGiftMenuAdapter.LiveMiddleListViewHolder target;

    @UiThread
    public LiveGiftMenuAdapter$LiveMiddleListViewHolder_ViewBinding(LiveGiftMenuAdapter.LiveMiddleListViewHolder liveMiddleListViewHolder, View view) {
        this.target = liveMiddleListViewHolder;
        // layout_item is declared as a plain View, so findRequiredView is used with no type check.
        // The other three views are checked against ImageView or TextView and throw on a mismatch.
        liveMiddleListViewHolder.layout_item = Utils.findRequiredView(view, R.id.layout_item, "field 'layout_item'");
        liveMiddleListViewHolder.ivGiftIcon = Utils.findRequiredViewAsType(view, R.id.iv_gift_icon, "field 'ivGiftIcon'", ImageView.class);
        liveMiddleListViewHolder.tvGiftName = Utils.findRequiredViewAsType(view, R.id.tv_gift_name, "field 'tvGiftName'", TextView.class);
        liveMiddleListViewHolder.tvValue = Utils.findRequiredViewAsType(view, R.id.tv_value, "field 'tvValue'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Once unbind has nulled target, any further call throws instead of clearing the fields
        // again.
        LiveGiftMenuAdapter.LiveMiddleListViewHolder liveMiddleListViewHolder = this.target;
        if (liveMiddleListViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        liveMiddleListViewHolder.layout_item = null;
        liveMiddleListViewHolder.ivGiftIcon = null;
        liveMiddleListViewHolder.tvGiftName = null;
        liveMiddleListViewHolder.tvValue = null;
    }
}
