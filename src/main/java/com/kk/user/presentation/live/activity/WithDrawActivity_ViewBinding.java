/*
 * Butter Knife binder for WithDrawActivity. The constructor looks up each bound id in the given
 * root view and assigns it to the matching field, and unbind sets those fields back to null. It
 * must be built after the layout is inflated, since every lookup is required. unbind may run only
 * once.
 */
package com.kk.user.presentation.live.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.replace.R;

public class WithDrawActivity_ViewBinding implements Unbinder {
    private WithDrawActivity target;

    @UiThread
    public WithDrawActivity_ViewBinding(WithDrawActivity target) {
        // Uses the window's decor view as the root, so the whole activity layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithDrawActivity_ViewBinding(WithDrawActivity target, View source) {
        this.target = target;

        // Each lookup checks both that the view exists and its type. The quoted field name goes
        // into the exception message when either check fails.
        target.rlParent = Utils.findRequiredViewAsType(source, R.id.rlParent, "field 'rlParent'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tvBottom, "field 'tvBottom'", TextView.class);
        target.mTvRefresh = Utils.findRequiredViewAsType(source, R.id.mTvRefresh, "field 'mTvRefresh'", TextView.class);
        target.mLlNetError = Utils.findRequiredViewAsType(source, R.id.mLlNetError, "field 'mLlNetError'", LinearLayout.class);
        target.tvBind = Utils.findRequiredViewAsType(source, R.id.tvBind, "field 'tvBind'", TextView.class);
        target.tvWithDrawRecord = Utils.findRequiredViewAsType(source, R.id.tvWithDrawRecord, "field 'tvWithDrawRecord'", TextView.class);
        target.tvWithDraw = Utils.findRequiredViewAsType(source, R.id.tvWithDraw, "field 'tvWithDraw'", TextView.class);
        target.tvCanWithDrawMoney = Utils.findRequiredViewAsType(source, R.id.tvCanWithDrawMoney, "field 'tvCanWithDrawMoney'", TextView.class);
        target.ivUser = Utils.findRequiredViewAsType(source, R.id.ivUser, "field 'ivUser'", ImageView.class);
        target.ivWx = Utils.findRequiredViewAsType(source, R.id.ivWx, "field 'ivWx'", ImageView.class);
        target.ivRightArrow = Utils.findRequiredViewAsType(source, R.id.ivRightArrow, "field 'ivRightArrow'", ImageView.class);
        target.llWx = Utils.findRequiredViewAsType(source, R.id.llWx, "field 'llWx'", LinearLayout.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
        target.tvSetWxTip = Utils.findRequiredViewAsType(source, R.id.tvSetWxTip, "field 'tvSetWxTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WithDrawActivity target = this.target;
        // target doubles as the bound flag: null means unbind has already run, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every view field drops the activity's references to its views once the binding
        // ends.
        target.rlParent = null;
        target.recyclerView = null;
        target.tvBottom = null;
        target.mTvRefresh = null;
        target.mLlNetError = null;
        target.tvBind = null;
        target.tvWithDrawRecord = null;
        target.tvWithDraw = null;
        target.tvCanWithDrawMoney = null;
        target.ivUser = null;
        target.ivWx = null;
        target.ivRightArrow = null;
        target.llWx = null;
        target.tvNickName = null;
        target.tvSetWxTip = null;
    }
}
