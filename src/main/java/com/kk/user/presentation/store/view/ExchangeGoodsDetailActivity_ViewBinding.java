/*
 * Fills the @BindView fields of ExchangeGoodsDetailActivity by looking up each view id under a
 * root view, and sets them back to null in unbind. The one-argument constructor uses the activity
 * window's decor view as that root. Every lookup is required, so a layout that lacks one of these
 * ids fails at bind time, and the failure message names the field.
 */
package com.kk.user.presentation.store.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.replace.R;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.MyDistanceScrollView;

public class ExchangeGoodsDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as already cleared.
     */
    private ExchangeGoodsDetailActivity target;

    @UiThread
    public ExchangeGoodsDetailActivity_ViewBinding(ExchangeGoodsDetailActivity target) {
        // Searches the whole activity window, from the decor view down.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExchangeGoodsDetailActivity_ViewBinding(ExchangeGoodsDetailActivity target, View source) {
        this.target = target;

        // Each lookup also checks the view type, so an id bound to a different widget class in the
        // layout fails here rather than at a later cast.
        target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.kk_tv_webview_scroll_study_course_detail, "field 'mScrollView'", MyDistanceScrollView.class);
        target.kkToolbar = Utils.findRequiredViewAsType(source, R.id.kk_tb_study_course_video_detail_common_toolbar, "field 'kkToolbar'", KKAppBar.class);
        target.mIvTopBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'mIvTopBg'", ImageView.class);
        target.tvGoWatch = Utils.findRequiredViewAsType(source, R.id.tv_go_watch, "field 'tvGoWatch'", TextView.class);
        target.mTvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'mTvGoodsTitle'", TextView.class);
        target.mTvExchangeGoodDetailKbValue = Utils.findRequiredViewAsType(source, R.id.tv_exchange_good_detail_kb_value, "field 'mTvExchangeGoodDetailKbValue'", TextView.class);
        target.mTvExchangeGoodDetailContent = Utils.findRequiredViewAsType(source, R.id.tv_exchange_good_detail_content, "field 'mTvExchangeGoodDetailContent'", TextView.class);
        // Uses the untyped lookup because the field is declared as a plain View.
        target.mLlNetError = Utils.findRequiredView(source, R.id.ll_network_error, "field 'mLlNetError'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ExchangeGoodsDetailActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.rlParent = null;
        target.mScrollView = null;
        target.kkToolbar = null;
        target.mIvTopBg = null;
        target.tvGoWatch = null;
        target.mTvGoodsTitle = null;
        target.mTvExchangeGoodDetailKbValue = null;
        target.mTvExchangeGoodDetailContent = null;
        target.mLlNetError = null;
    }
}
