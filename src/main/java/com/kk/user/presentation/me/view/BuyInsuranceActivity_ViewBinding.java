/*
 * Wires the six views of BuyInsuranceActivity, the three input fields, the checkbox and the two
 * clickable texts, into its fields and clears them again. The constructor fills them from a root
 * view, and unbind() nulls them. unbind() may run only once.
 */
package com.kk.user.presentation.me.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class BuyInsuranceActivity_ViewBinding implements Unbinder {
    private BuyInsuranceActivity target;

    @UiThread
    public BuyInsuranceActivity_ViewBinding(BuyInsuranceActivity target) {
        // Uses the window's decor view as the root, so the search covers the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BuyInsuranceActivity_ViewBinding(BuyInsuranceActivity target, View source) {
        this.target = target;

        // Each view is required: a missing id or wrong type makes ButterKnife throw with the field
        // name in the message.
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_idCard, "field 'etIdCard'", EditText.class);
        target.cbxInsurence = Utils.findRequiredViewAsType(source, R.id.cbx_insurence, "field 'cbxInsurence'", CheckBox.class);
        target.tvInsurenceRule = Utils.findRequiredViewAsType(source, R.id.tv_insurence_rule, "field 'tvInsurenceRule'", TextView.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BuyInsuranceActivity target = this.target;
        // The target is cleared first, so a second call throws instead of quietly passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;
        target.etPhone = null;
        target.etIdCard = null;
        target.cbxInsurence = null;
        target.tvInsurenceRule = null;
        target.tvSubmit = null;
    }
}
