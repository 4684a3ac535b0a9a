/*
 * Fills a ShowAllGymAdapter.GymViewHold's name, address, rating bar and tap area from its row
 * view, and nulls all four in unbind. Each lookup checks the view's class, so a view of another
 * type at that id fails during binding rather than later.
 */
package com.kk.user.presentation.course.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.replace.R;
import com.kk.user.widget.RatingBar;

@SuppressWarnings("ALL")
public class ShowAllGymAdapter$GymViewHold_ViewBinding implements Unbinder {
    private ShowAllGymAdapter.GymViewHold target;

    @UiThread
    public ShowAllGymAdapter$GymViewHold_ViewBinding(ShowAllGymAdapter.GymViewHold target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        // The rating bar is the app's own RatingBar widget type, not the platform one.
        target.rbStar = Utils.findRequiredViewAsType(source, R.id.rb_star, "field 'rbStar'", RatingBar.class);
        target.rlGym = Utils.findRequiredViewAsType(source, R.id.rl_gym, "field 'rlGym'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShowAllGymAdapter.GymViewHold target = this.target;
        // Guards against a second unbind after the target was cleared; the target is nulled before
        // the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvAddress = null;
        target.rbStar = null;
        target.rlGym = null;
    }
}
