/*
 * Looks up the number text, alias text and parent container of one gift-amount row for a
 * LiveGiftNumSelectMenuAdapter.LiveMiddleListViewHolder, and nulls them on unbind.
 */
package com.kk.user.presentation.live.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class LiveGiftNumSelectMenuAdapter$LiveMiddleListViewHolder_ViewBinding implements Unbinder {
    private LiveGiftNumSelectMenuAdapter.LiveMiddleListViewHolder target;

    @UiThread
    public LiveGiftNumSelectMenuAdapter$LiveMiddleListViewHolder_ViewBinding(LiveGiftNumSelectMenuAdapter.LiveMiddleListViewHolder liveMiddleListViewHolder, View view) {
        this.target = liveMiddleListViewHolder;
        liveMiddleListViewHolder.tv_gift_num = Utils.findRequiredViewAsType(view, R.id.tv_gift_num, "field 'tv_gift_num'", TextView.class);
        liveMiddleListViewHolder.tv_gift_num_alias = Utils.findRequiredViewAsType(view, R.id.tv_gift_num_alias, "field 'tv_gift_num_alias'", TextView.class);
        // layout_parent is fetched as a plain View, while the two text fields are checked to be
        // TextViews. Any missing id throws, naming the quoted field.
        liveMiddleListViewHolder.layout_parent = Utils.findRequiredView(view, R.id.layout_parent, "field 'layout_parent'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind finds target already null and throws.
        LiveGiftNumSelectMenuAdapter.LiveMiddleListViewHolder liveMiddleListViewHolder = this.target;
        if (liveMiddleListViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        liveMiddleListViewHolder.tv_gift_num = null;
        liveMiddleListViewHolder.tv_gift_num_alias = null;
        liveMiddleListViewHolder.layout_parent = null;
    }
}
