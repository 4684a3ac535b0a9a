/*
 * ButterKnife binding that fills BaseInfoFragment's annotated view fields from the inflated layout
 * and clears them again on unbind. Each lookup uses the ID from the matching @BindView, plus a
 * field description that ButterKnife puts in its error when the view is missing or has another
 * type.
 */
package com.kk.user.presentation.course.custom.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.HorizontalScaleScrollView;

public class BaseInfoFragment_ViewBinding implements Unbinder {
    private BaseInfoFragment target;

    @UiThread
    public BaseInfoFragment_ViewBinding(BaseInfoFragment target, View source) {
        this.target = target;

        // Each required lookup throws if the ID is absent from source, so the layout must contain
        // all eight views.
        target.mIvHeight = Utils.findRequiredViewAsType(source, R.id.iv_head_bg, "field 'mIvHeight'", ImageView.class);
        target.mScaleviewHeight = Utils.findRequiredViewAsType(source, R.id.scaleview_height, "field 'mScaleviewHeight'", HorizontalScaleScrollView.class);
        target.mTvScaleHeight = Utils.findRequiredViewAsType(source, R.id.tv_scale_height, "field 'mTvScaleHeight'", TextView.class);
        target.mIvWeight = Utils.findRequiredViewAsType(source, R.id.iv_hotdog_bg, "field 'mIvWeight'", ImageView.class);
        target.mScaleviewWeight = Utils.findRequiredViewAsType(source, R.id.scaleview_weight, "field 'mScaleviewWeight'", HorizontalScaleScrollView.class);
        target.mTvScaleWeight = Utils.findRequiredViewAsType(source, R.id.tv_scale_weight, "field 'mTvScaleWeight'", TextView.class);
        target.mTvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'mTvNext'", TextView.class);
        target.mPageBg = Utils.findRequiredViewAsType(source, R.id.page_bg, "field 'mPageBg'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Taking a local copy and then nulling the field drops the binding's reference to the
        // fragment. It also makes a second unbind see null and throw.
        BaseInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every view field keeps the fragment from holding views after unbinding.
        target.mIvHeight = null;
        target.mScaleviewHeight = null;
        target.mTvScaleHeight = null;
        target.mIvWeight = null;
        target.mScaleviewWeight = null;
        target.mTvScaleWeight = null;
        target.mTvNext = null;
        target.mPageBg = null;
    }
}
