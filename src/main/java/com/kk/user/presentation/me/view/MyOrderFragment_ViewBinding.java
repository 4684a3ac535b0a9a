/*
 * Binds and releases MyOrderFragment's four view fields. The constructor looks each id up in the
 * given root view with Butter Knife's findRequiredViewAsType and assigns it to the fragment's
 * package-private fields. unbind clears the same fields and forgets the target.
 */
package com.kk.user.presentation.me.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.replace.R;
import com.kk.user.widget.ptr.KKPullToRefreshView;

public class MyOrderFragment_ViewBinding implements Unbinder {
    private MyOrderFragment target;

    @UiThread
    public MyOrderFragment_ViewBinding(MyOrderFragment target, View source) {
        this.target = target;

        // Each lookup is required, so a layout lacking any of these ids fails here at bind time.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", KKPullToRefreshView.class);
        target.ivBlank = Utils.findRequiredViewAsType(source, R.id.ivBlank, "field 'ivBlank'", ImageView.class);
        target.tvBlank = Utils.findRequiredViewAsType(source, R.id.tvBlank, "field 'tvBlank'", TextView.class);
        target.llBlank = Utils.findRequiredViewAsType(source, R.id.llBlank, "field 'llBlank'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyOrderFragment target = this.target;
        // A second unbind throws, since the first call has already nulled the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.ivBlank = null;
        target.tvBlank = null;
        target.llBlank = null;
    }
}
