/*
 * Fills the four @BindView fields of ExchangeGoodsRecordActivity from a root view and clears them
 * in unbind. The one-argument constructor searches the activity window's decor view. Each id is
 * required, so a missing view fails at bind time with the quoted field name.
 */
package com.kk.user.presentation.store.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.replace.R;

public class ExchangeGoodsRecordActivity_ViewBinding implements Unbinder {
    private ExchangeGoodsRecordActivity target;

    @UiThread
    public ExchangeGoodsRecordActivity_ViewBinding(ExchangeGoodsRecordActivity target) {
        // Uses the whole window as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExchangeGoodsRecordActivity_ViewBinding(ExchangeGoodsRecordActivity target, View source) {
        this.target = target;

        target.mRcyKbExchangeRecord = Utils.findRequiredViewAsType(source, R.id.rv_kb_exchange_record, "field 'mRcyKbExchangeRecord'", RecyclerView.class);
        // mLlNetError is declared as a plain View, so no type check is needed.
        target.mLlNetError = Utils.findRequiredView(source, R.id.ll_network_error, "field 'mLlNetError'");
        target.mTvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'mTvRefresh'", TextView.class);
        target.mSrLayout = Utils.findRequiredViewAsType(source, R.id.sr_layout, "field 'mSrLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExchangeGoodsRecordActivity target = this.target;
        // Calling unbind twice throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRcyKbExchangeRecord = null;
        target.mLlNetError = null;
        target.mTvRefresh = null;
        target.mSrLayout = null;
    }
}
