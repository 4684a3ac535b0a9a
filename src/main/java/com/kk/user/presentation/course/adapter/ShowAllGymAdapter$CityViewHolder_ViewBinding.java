/*
 * Binds a ShowAllGymAdapter.CityViewHolder's name text and bold line to views found in its row,
 * and clears them on unbind. The holder reference is dropped in unbind, so a second unbind throws
 * IllegalStateException.
 */
package com.kk.user.presentation.course.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.replace.R;

@SuppressWarnings("ALL")
public class ShowAllGymAdapter$CityViewHolder_ViewBinding implements Unbinder {
    private ShowAllGymAdapter.CityViewHolder target;

    @UiThread
    public ShowAllGymAdapter$CityViewHolder_ViewBinding(ShowAllGymAdapter.CityViewHolder target, View source) {
        this.target = target;

        // A missing id fails at once with the field description in the message, rather than
        // leaving the field null.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.vBoldLine = Utils.findRequiredView(source, R.id.v_bold_line, "field 'vBoldLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ShowAllGymAdapter.CityViewHolder target = this.target;
        // Fails if bindings were already cleared by an earlier unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.vBoldLine = null;
    }
}
