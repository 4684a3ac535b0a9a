/*
 * Looks up seven views of a NewPrivateCourseActivity by id, casts each to its field's type and
 * stores it on the activity, then clears those fields again in unbind. Each lookup goes through
 * findRequiredViewAsType, which throws if the id is absent or the view has another type. So a
 * layout that lacks any of these ids fails at bind time rather than later.
 */
package com.kk.user.presentation.course.privately.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.replace.R;
import com.kk.user.widget.ChoosePrivateMessageItem;

public class NewPrivateCourseActivity_ViewBinding implements Unbinder {
    private NewPrivateCourseActivity target;

    @UiThread
    public NewPrivateCourseActivity_ViewBinding(NewPrivateCourseActivity target) {
        // Searches from the window's decor view, so the activity's content view must be set before
        // this runs or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewPrivateCourseActivity_ViewBinding(NewPrivateCourseActivity target, View source) {
        this.target = target;

        target.mLayoutChooseGym = Utils.findRequiredViewAsType(source, R.id.layout_choose_gym, "field 'mLayoutChooseGym'", ChoosePrivateMessageItem.class);
        target.mLayoutChooseDate = Utils.findRequiredViewAsType(source, R.id.layout_choose_date, "field 'mLayoutChooseDate'", ChoosePrivateMessageItem.class);
        target.mLayoutChooseTime = Utils.findRequiredViewAsType(source, R.id.layout_choose_time, "field 'mLayoutChooseTime'", ChoosePrivateMessageItem.class);
        target.mTvGym = Utils.findRequiredViewAsType(source, R.id.tv_gym, "field 'mTvGym'", TextView.class);
        target.mTvConfirmBook = Utils.findRequiredViewAsType(source, R.id.tv_confirm_book, "field 'mTvConfirmBook'", TextView.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'mRadioGroup'", RadioGroup.class);
        target.mIvIntroduce = Utils.findRequiredViewAsType(source, R.id.iv_introduce, "field 'mIvIntroduce'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewPrivateCourseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target first makes unbind one-shot: a second call hits the check above and
        // throws.
        this.target = null;

        target.mLayoutChooseGym = null;
        target.mLayoutChooseDate = null;
        target.mLayoutChooseTime = null;
        target.mTvGym = null;
        target.mTvConfirmBook = null;
        target.mRadioGroup = null;
        target.mIvIntroduce = null;
    }
}
