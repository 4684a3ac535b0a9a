/*
 * Looks up the tag, content and deal-value text views of one row and stores them in a
 * LiveAccountAdapter$LiveMiddleListViewHolder. unbind releases them again.
 */
package com.kk.user.presentation.live.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class LiveAccountAdapter$LiveMiddleListViewHolder_ViewBinding implements Unbinder {
    private LiveAccountAdapter$LiveMiddleListViewHolder target;

    @UiThread
    public LiveAccountAdapter$LiveMiddleListViewHolder_ViewBinding(LiveAccountAdapter$LiveMiddleListViewHolder liveAccountAdapter$LiveMiddleListViewHolder, View view) {
        this.target = liveAccountAdapter$LiveMiddleListViewHolder;
        liveAccountAdapter$LiveMiddleListViewHolder.tvTag = Utils.findRequiredViewAsType(view, R.id.tv_tag, "field 'tvTag'", TextView.class);
        liveAccountAdapter$LiveMiddleListViewHolder.tvContent = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'tvContent'", TextView.class);
        liveAccountAdapter$LiveMiddleListViewHolder.tvDealValue = Utils.findRequiredViewAsType(view, R.id.tv_deal_value, "field 'tvDealValue'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local and nulled before the views are cleared, so a second
        // unbind hits the null check and throws.
        LiveAccountAdapter$LiveMiddleListViewHolder liveAccountAdapter$LiveMiddleListViewHolder = this.target;
        if (liveAccountAdapter$LiveMiddleListViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        liveAccountAdapter$LiveMiddleListViewHolder.tvTag = null;
        liveAccountAdapter$LiveMiddleListViewHolder.tvContent = null;
        liveAccountAdapter$LiveMiddleListViewHolder.tvDealValue = null;
    }
}
