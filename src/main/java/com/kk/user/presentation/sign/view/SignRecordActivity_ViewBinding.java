/*
 * Butter Knife binding for SignRecordActivity. The constructor finds the three annotated views
 * under the given root, the window's decor view by default, and assigns them to the activity's
 * fields, failing if any is missing. unbind clears those fields and the stored target, so a second
 * unbind throws IllegalStateException.
 */
package com.kk.user.presentation.sign.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class SignRecordActivity_ViewBinding implements Unbinder {
    private SignRecordActivity target;

    @UiThread
    public SignRecordActivity_ViewBinding(SignRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignRecordActivity_ViewBinding(SignRecordActivity target, View source) {
        this.target = target;

        target.mRecy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'mRecy'", RecyclerView.class);
        target.mRlParent = Utils.findRequiredView(source, R.id.rl_parent, "field 'mRlParent'");
        target.mTvBuyRightNow = Utils.findRequiredViewAsType(source, R.id.tv_buy_right_now, "field 'mTvBuyRightNow'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignRecordActivity target = this.target;
        // The target doubles as the bound flag: null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecy = null;
        target.mRlParent = null;
        target.mTvBuyRightNow = null;
    }
}
