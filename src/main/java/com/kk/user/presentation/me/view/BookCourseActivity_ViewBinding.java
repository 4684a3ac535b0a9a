/*
 * Wires the booking screen's views into a BookCourseActivity and later clears them. The
 * constructor looks up each view by id in a root view and stores it in the matching field of the
 * activity. unbind() nulls the same fields so the activity no longer holds the view tree. The
 * constructor must run once before unbind(), and unbind() may run only once.
 */
package com.kk.user.presentation.me.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.CustomerWheelView;

public class BookCourseActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; set to null by unbind(), which is how a second
     * unbind() is detected.
     */
    private BookCourseActivity target;

    @UiThread
    public BookCourseActivity_ViewBinding(BookCourseActivity target) {
        // With no root view given, the search starts at the window's decor view, so any view in
        // the activity's content can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookCourseActivity_ViewBinding(BookCourseActivity target, View source) {
        this.target = target;

        // Every lookup is required: ButterKnife fails with an exception naming the field if the id
        // is missing or the view is not of the stated type. The activity's fields are never left
        // half-set without an error.
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.llCity = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'llCity'", LinearLayout.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
        target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
        target.wvDate = Utils.findRequiredViewAsType(source, R.id.wv_date, "field 'wvDate'", CustomerWheelView.class);
        target.wvTime = Utils.findRequiredViewAsType(source, R.id.wv_time, "field 'wvTime'", CustomerWheelView.class);
        target.llGymDetail = Utils.findRequiredViewAsType(source, R.id.ll_gym_detail, "field 'llGymDetail'", LinearLayout.class);
        target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
        target.tvClassTime = Utils.findRequiredViewAsType(source, R.id.tv_class_time, "field 'tvClassTime'", TextView.class);
        target.tvClassDesc = Utils.findRequiredViewAsType(source, R.id.tv_class_desc, "field 'tvClassDesc'", TextView.class);
        target.llQuota = Utils.findRequiredViewAsType(source, R.id.ll_quota, "field 'llQuota'", LinearLayout.class);
        target.tvBook = Utils.findRequiredViewAsType(source, R.id.tv_book, "field 'tvBook'", TextView.class);
        target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
        target.tvClassCoach = Utils.findRequiredViewAsType(source, R.id.tv_class_coach, "field 'tvClassCoach'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookCourseActivity target = this.target;
        // Clearing the field before nulling the views makes a repeated call fail here instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field set in the constructor is nulled here. A new bound field needs a line in both
        // places.
        target.tvCity = null;
        target.llCity = null;
        target.tvAddress = null;
        target.tvDistance = null;
        target.llAddress = null;
        target.wvDate = null;
        target.wvTime = null;
        target.llGymDetail = null;
        target.tvClassName = null;
        target.tvClassTime = null;
        target.tvClassDesc = null;
        target.llQuota = null;
        target.tvBook = null;
        target.rlParent = null;
        target.tvClassCoach = null;
    }
}
