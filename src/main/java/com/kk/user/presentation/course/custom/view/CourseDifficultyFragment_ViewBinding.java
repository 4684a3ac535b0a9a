/*
 * ButterKnife binding that fills CourseDifficultyFragment's four annotated view fields from the
 * inflated layout and clears them on unbind. Each required lookup throws when its ID is missing
 * from source or the view has another type.
 */
package com.kk.user.presentation.course.custom.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class CourseDifficultyFragment_ViewBinding implements Unbinder {
    private CourseDifficultyFragment target;

    @UiThread
    public CourseDifficultyFragment_ViewBinding(CourseDifficultyFragment target, View source) {
        this.target = target;

        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
        target.mNext = Utils.findRequiredViewAsType(source, R.id.next, "field 'mNext'", TextView.class);
        target.mIvBody = Utils.findRequiredViewAsType(source, R.id.iv_body, "field 'mIvBody'", ImageView.class);
        target.mPageBg = Utils.findRequiredViewAsType(source, R.id.page_bg, "field 'mPageBg'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseDifficultyFragment target = this.target;
        // Nulling the field first makes any later unbind call throw instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment no longer refers to these views once unbind returns.
        target.mRadioGroup = null;
        target.mNext = null;
        target.mIvBody = null;
        target.mPageBg = null;
    }
}
