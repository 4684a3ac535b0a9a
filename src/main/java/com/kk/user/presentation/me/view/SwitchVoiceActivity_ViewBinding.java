/*
 * Binds the two radio buttons and their group in a SwitchVoiceActivity to views found by id, then
 * nulls them on unbind. A second unbind throws because the target is already null.
 */
package com.kk.user.presentation.me.view;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class SwitchVoiceActivity_ViewBinding implements Unbinder {
    private SwitchVoiceActivity target;

    @UiThread
    public SwitchVoiceActivity_ViewBinding(SwitchVoiceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SwitchVoiceActivity_ViewBinding(SwitchVoiceActivity target, View source) {
        this.target = target;

        target.rbSexMale = Utils.findRequiredViewAsType(source, R.id.rb_sex_male, "field 'rbSexMale'", RadioButton.class);
        target.rbSexFemale = Utils.findRequiredViewAsType(source, R.id.rb_sex_female, "field 'rbSexFemale'", RadioButton.class);
        // A missing id, or a view that is not a RadioGroup, throws here with rgSex in the message,
        // so the activity's listener setup never sees a null group.
        target.rgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rgSex'", RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SwitchVoiceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rbSexMale = null;
        target.rbSexFemale = null;
        target.rgSex = null;
    }
}
