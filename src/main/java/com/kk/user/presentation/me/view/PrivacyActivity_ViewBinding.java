/*
 * Wires the two switch fields of a PrivacyActivity to their views and clears them again later. The
 * constructor looks up each view by id under a root view and assigns it straight into the
 * activity's fields. unbind may run only once, because a second call throws.
 */
package com.kk.user.presentation.me.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.CustomSwitchButton;

public class PrivacyActivity_ViewBinding implements Unbinder {
    private PrivacyActivity target;

    @UiThread
    public PrivacyActivity_ViewBinding(PrivacyActivity target) {
        // With only the activity given, the search root is the window's decor view, so ids are
        // found anywhere in the window's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrivacyActivity_ViewBinding(PrivacyActivity target, View source) {
        this.target = target;

        target.csbPrivacy = Utils.findRequiredViewAsType(source, R.id.csb_privacy, "field 'csbPrivacy'", CustomSwitchButton.class);
        target.csbSubscribe = Utils.findRequiredViewAsType(source, R.id.csb_subscribe, "field 'csbSubscribe'", CustomSwitchButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrivacyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.csbPrivacy = null;
        target.csbSubscribe = null;
    }
}
