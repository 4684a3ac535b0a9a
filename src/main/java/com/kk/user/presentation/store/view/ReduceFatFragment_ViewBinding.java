/*
 * Connects ReduceFatFragment to its layout. The constructor looks up each view by id in the given
 * root view and stores it in the matching fragment field, and it wires classTabIv's click to
 * onViewClicked through a debouncing listener. unbind undoes both, and it may run only once per
 * binding.
 */
package com.kk.user.presentation.store.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kk.replace.R;
import com.kk.user.widget.carous.CarouselBanner;

public class ReduceFatFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here marks the binding as already released.
     */
    private ReduceFatFragment target;
    /**
     * Kept so unbind can remove the click listener it attached.
     */
    private View classTabIvView;

    /**
     * findRequiredViewAsType throws if a view with that id is missing from source or is not of the
     * stated class, so a layout without any of these views fails here.
     */
    @UiThread
    public ReduceFatFragment_ViewBinding(final ReduceFatFragment target, View source) {
        this.target = target;
        target.cbBanner = Utils.findRequiredViewAsType(source, R.id.cb_banner, "field 'cbBanner'", CarouselBanner.class);
        target.tvGoBuy = Utils.findRequiredViewAsType(source, R.id.tv_add_course_status_user_action, "field 'tvGoBuy'", TextView.class);
        target.rbCourseDetail = Utils.findRequiredViewAsType(source, R.id.rb_course_detail, "field 'rbCourseDetail'", RadioButton.class);
        target.rbUserEffect = Utils.findRequiredViewAsType(source, R.id.rb_user_effect, "field 'rbUserEffect'", RadioButton.class);
        target.rbQuestionsExplain = Utils.findRequiredViewAsType(source, R.id.rb_questions_explain, "field 'rbQuestionsExplain'", RadioButton.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
        target.llCourseTab = Utils.findRequiredViewAsType(source, R.id.ll_course_tab, "field 'llCourseTab'", LinearLayout.class);
        target.llUserEffect = Utils.findRequiredViewAsType(source, R.id.ll_user_effect, "field 'llUserEffect'", LinearLayout.class);
        target.llQuestionsExplain = Utils.findRequiredViewAsType(source, R.id.ll_questions_explain, "field 'llQuestionsExplain'", LinearLayout.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        target.appointmentCourse = Utils.findRequiredViewAsType(source, 2131296348, "field 'appointmentCourse'", TextView.class);
        target.mTvGoMap = Utils.findRequiredViewAsType(source, 2131298186, "field 'mTvGoMap'", TextView.class);
        // classTabIv is found once, then cast and also kept in classTabIvView for unbind.
        View view = Utils.findRequiredView(source, R.id.class_tab_image_view, "field 'classTabIv' and method 'onViewClicked'");
        target.classTabIv = Utils.castView(view, R.id.class_tab_image_view, "field 'classTabIv'", ImageView.class);
        this.classTabIvView = view;
        // The debouncing listener drops clicks that come in close succession before calling
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReduceFatFragment target = this.target;
        if (target != null) {
            // The target is cleared before the fields, so a second unbind call takes the null
            // branch and throws.
            this.target = null;
            target.cbBanner = null;
            target.tvGoBuy = null;
            target.rbCourseDetail = null;
            target.rbUserEffect = null;
            target.rbQuestionsExplain = null;
            target.radioGroup = null;
            target.llCourseTab = null;
            target.llUserEffect = null;
            target.llQuestionsExplain = null;
            target.swipeRefresh = null;
            target.appointmentCourse = null;
            target.mTvGoMap = null;
            target.classTabIv = null;
            // Removing the listener stops a click from reaching the fragment after its fields are
            // nulled.
            this.classTabIvView.setOnClickListener(null);
            this.classTabIvView = null;
            return;
        }
        // Reached when unbind runs a second time.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
