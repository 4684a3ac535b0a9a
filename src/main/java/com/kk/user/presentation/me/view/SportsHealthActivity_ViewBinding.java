/*
 * Fills the list, empty-layout and buy-button fields of a SportsHealthActivity from views found by
 * id under a root view, and clears them on unbind. Unbind drops the target first, so a second call
 * throws IllegalStateException.
 */
package com.kk.user.presentation.me.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.ptr.KKPullToRefreshView;

public class SportsHealthActivity_ViewBinding implements Unbinder {
    private SportsHealthActivity target;

    @UiThread
    public SportsHealthActivity_ViewBinding(SportsHealthActivity target) {
        // With only the activity given, the window's decor view is the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SportsHealthActivity_ViewBinding(SportsHealthActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", KKPullToRefreshView.class);
        target.recycler_no_date = Utils.findRequiredViewAsType(source, R.id.recycler_no_date, "field 'recycler_no_date'", RelativeLayout.class);
        // A missing id, or a view that is not a TextView, makes this throw with mTvBuyRightNow
        // named in the message.
        target.mTvBuyRightNow = Utils.findRequiredViewAsType(source, R.id.tv_buy_right_now, "field 'mTvBuyRightNow'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SportsHealthActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.recycler_no_date = null;
        target.mTvBuyRightNow = null;
    }
}
