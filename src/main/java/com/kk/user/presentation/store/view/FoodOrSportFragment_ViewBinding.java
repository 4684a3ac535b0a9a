/*
 * Binds the fragment's single pull-to-refresh list field from the given root view and clears it in
 * unbind. The only constructor takes an explicit source view.
 */
package com.kk.user.presentation.store.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.replace.R;
import com.kk.user.widget.ptr.KKPullToRefreshView;

public class FoodOrSportFragment_ViewBinding implements Unbinder {
    private FoodOrSportFragment target;

    @UiThread
    public FoodOrSportFragment_ViewBinding(FoodOrSportFragment target, View source) {
        this.target = target;

        // The lookup is required and type-checked, so the layout must contain R.id.recyclerview as
        // a KKPullToRefreshView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", KKPullToRefreshView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FoodOrSportFragment target = this.target;
        // Calling unbind twice throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
