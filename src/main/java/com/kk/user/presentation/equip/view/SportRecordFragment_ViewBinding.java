/*
 * Binds the two list views of SportRecordFragment from its root view and clears them again on
 * unbind.
 */
package com.kk.user.presentation.equip.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.ptr.KKPullToRefreshView;

public class SportRecordFragment_ViewBinding implements Unbinder {
    private SportRecordFragment target;

    @UiThread
    public SportRecordFragment_ViewBinding(SportRecordFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or has another view type, so the
        // layout must hold both views.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mRecyclerView'", KKPullToRefreshView.class);
        target.mRlBlankPager = Utils.findRequiredViewAsType(source, R.id.rl_blank_pager, "field 'mRlBlankPager'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SportRecordFragment target = this.target;
        // A second unbind throws, because the first call cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRlBlankPager = null;
    }
}
