/*
 * Butter Knife binder for WithDrawRecordActivity. It assigns each required view from the root to
 * its field on construction and sets them back to null in unbind. Construct it after the layout is
 * set; a missing or mistyped view throws immediately.
 */
package com.kk.user.presentation.live.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.replace.R;
import com.kk.user.widget.ptr.KKPullToRefreshView;

public class WithDrawRecordActivity_ViewBinding implements Unbinder {
    private WithDrawRecordActivity target;

    @UiThread
    public WithDrawRecordActivity_ViewBinding(WithDrawRecordActivity target) {
        // Defaults the search root to the window's decor view, covering the full activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithDrawRecordActivity_ViewBinding(WithDrawRecordActivity target, View source) {
        this.target = target;

        target.rlParent = Utils.findRequiredViewAsType(source, R.id.rlParent, "field 'rlParent'", RelativeLayout.class);
        // The list is looked up as KKPullToRefreshView to match the field type, so a plain
        // RecyclerView at that id would fail the type check.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", KKPullToRefreshView.class);
        target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tvBottom, "field 'tvBottom'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
        target.tvMoneyTip = Utils.findRequiredViewAsType(source, R.id.tvMoneyTip, "field 'tvMoneyTip'", TextView.class);
        target.ivUser = Utils.findRequiredViewAsType(source, R.id.ivUser, "field 'ivUser'", ImageView.class);
        target.mTvRefresh = Utils.findRequiredViewAsType(source, R.id.mTvRefresh, "field 'mTvRefresh'", TextView.class);
        target.mLlNetError = Utils.findRequiredViewAsType(source, R.id.mLlNetError, "field 'mLlNetError'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WithDrawRecordActivity target = this.target;
        // A null target marks the binding as already cleared, so unbind throws if it is called
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is set back to null, releasing the activity's view references.
        target.rlParent = null;
        target.recyclerView = null;
        target.tvBottom = null;
        target.tvMoney = null;
        target.tvMoneyTip = null;
        target.ivUser = null;
        target.mTvRefresh = null;
        target.mLlNetError = null;
    }
}
