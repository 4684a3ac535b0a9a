/*
 * Connects the six view fields of that holder to views in the row by id, and releases them again.
 * The constructor looks up each view and checks its class, failing at once if a view is missing or
 * of another type. unbind clears the fields and can run only once per binding object.
 */
package com.kk.user.presentation.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class LiveMiddleGridAdapter$LiveMiddleListViewHolder_ViewBinding implements Unbinder {
  private LiveMiddleGridAdapter$LiveMiddleListViewHolder target;

  @UiThread
  public LiveMiddleGridAdapter$LiveMiddleListViewHolder_ViewBinding(
      LiveMiddleGridAdapter$LiveMiddleListViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in its message, when the id is absent or the
    // view is not the expected class. A layout that no longer matches therefore fails when the row
    // is bound.
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", ImageView.class);
    target.mIvTixian = Utils.findRequiredViewAsType(source, R.id.iv_tixian, "field 'mIvTixian'", ImageView.class);
    target.mLlRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'mLlRight'", LinearLayout.class);
    target.mTvTixianTitle = Utils.findRequiredViewAsType(source, R.id.tv_tixian_title, "field 'mTvTixianTitle'", TextView.class);
    target.mTvTixianValue = Utils.findRequiredViewAsType(source, R.id.tv_tixian_value, "field 'mTvTixianValue'", TextView.class);
    target.mTvGo = Utils.findRequiredViewAsType(source, R.id.tv_go, "field 'mTvGo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveMiddleGridAdapter$LiveMiddleListViewHolder target = this.target;
    // The first unbind sets target to null, so any second call lands here and throws rather than
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlRoot = null;
    target.mIvTixian = null;
    target.mLlRight = null;
    target.mTvTixianTitle = null;
    target.mTvTixianValue = null;
    target.mTvGo = null;
  }
}
