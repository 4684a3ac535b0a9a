/*
 * Fills the nine @BindView fields of a PrivateCourseIntroduceView with views found by id under a
 * source view, and nulls them again on unbind. ButterKnife.bind(this, mView) in the widget's init
 * reaches the two-argument constructor with the inflated layout as source. Each
 * findRequiredViewAsType call throws if its id is missing or the view has another type, so binding
 * fails at once when the intro layout no longer matches these fields.
 */
package com.kk.user.presentation.course.privately.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.replace.R;

public class PrivateCourseIntroduceView_ViewBinding implements Unbinder {
    private PrivateCourseIntroduceView target;

    @UiThread
    public PrivateCourseIntroduceView_ViewBinding(PrivateCourseIntroduceView target) {
        // Uses the widget itself as the search root; this finds the views once the intro layout
        // has been added as a child, since the lookup covers descendants.
        this(target, target);
    }

    @UiThread
    public PrivateCourseIntroduceView_ViewBinding(PrivateCourseIntroduceView target, View source) {
        this.target = target;

        target.mTvIntroduceLeftTitle = Utils.findRequiredViewAsType(source, R.id.tv_introduce_left_title, "field 'mTvIntroduceLeftTitle'", TextView.class);
        target.mTvIntroduceRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_introduce_right_title, "field 'mTvIntroduceRightTitle'", TextView.class);
        target.mTvIntroduceLeftType = Utils.findRequiredViewAsType(source, R.id.tv_introduce_left_type, "field 'mTvIntroduceLeftType'", TextView.class);
        target.mTvIntroduceLeftPrice = Utils.findRequiredViewAsType(source, R.id.tv_introduce_left_price, "field 'mTvIntroduceLeftPrice'", TextView.class);
        target.mTvIntroduceLeftUnit = Utils.findRequiredViewAsType(source, R.id.tv_introduce_left_unit, "field 'mTvIntroduceLeftUnit'", TextView.class);
        target.mLlIntroduceRightPrice = Utils.findRequiredViewAsType(source, R.id.ll_introduce_right_price, "field 'mLlIntroduceRightPrice'", LinearLayout.class);
        target.mTvIntroduceLeftDes = Utils.findRequiredViewAsType(source, R.id.tv_introduce_left_des, "field 'mTvIntroduceLeftDes'", TextView.class);
        target.mTvIntroduceRightDes = Utils.findRequiredViewAsType(source, R.id.tv_introduce_right_des, "field 'mTvIntroduceRightDes'", TextView.class);
        target.mLlIntroduce = Utils.findRequiredViewAsType(source, R.id.ll_introduce, "field 'mLlIntroduce'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrivateCourseIntroduceView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target makes unbind one-shot; a second call throws at the check above.
        this.target = null;

        // The fields are nulled so the widget no longer holds its child views after unbinding.
        target.mTvIntroduceLeftTitle = null;
        target.mTvIntroduceRightTitle = null;
        target.mTvIntroduceLeftType = null;
        target.mTvIntroduceLeftPrice = null;
        target.mTvIntroduceLeftUnit = null;
        target.mLlIntroduceRightPrice = null;
        target.mTvIntroduceLeftDes = null;
        target.mTvIntroduceRightDes = null;
        target.mLlIntroduce = null;
    }
}
