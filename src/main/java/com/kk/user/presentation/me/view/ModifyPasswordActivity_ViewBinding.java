/*
 * Butter Knife binding for ModifyPasswordActivity. A constructor finds the three EditText fields
 * and the confirm button inside a root view and writes them into the activity's package-visible
 * fields. unbind later clears those fields together with the activity reference.
 */
package com.kk.user.presentation.me.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.replace.R;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
    private ModifyPasswordActivity activity;

    @UiThread
    public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity activity) {
        // With no root view given, the window's decor view is searched, so it covers the whole
        // layout.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity activity, View object) {
        this.activity = activity;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        activity.etOldPsw = Utils.findRequiredViewAsType(object, R.id.etOldPsw, "field 'etOldPsw'", EditText.class);
        activity.etNewPsw = Utils.findRequiredViewAsType(object, R.id.etNewPsw, "field 'etNewPsw'", EditText.class);
        activity.etConfirmPsw = Utils.findRequiredViewAsType(object, R.id.etConfirmPsw, "field 'etConfirmPsw'", EditText.class);
        activity.btConfirm = Utils.findRequiredViewAsType(object, R.id.btConfirm, "field 'btConfirm'", Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ModifyPasswordActivity activity = this.activity;
        // The activity reference is cleared on the first call, so calling unbind a second time
        // fails here.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        activity.etOldPsw = null;
        activity.etNewPsw = null;
        activity.etConfirmPsw = null;
        activity.btConfirm = null;
    }
}
