/*
 * Binds the activity's six annotated view fields by id, looking them up in the window's decor view
 * unless another root view is given, and clears them again on unbind.
 */
package com.kk.user.presentation.discovery.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.ptr.KKPullToRefreshView;

public class HotTopicDetailActivity_ViewBinding implements Unbinder {
  private HotTopicDetailActivity target;

  @UiThread
  public HotTopicDetailActivity_ViewBinding(HotTopicDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotTopicDetailActivity_ViewBinding(HotTopicDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // is of a different type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", KKPullToRefreshView.class);
    target.mIvLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'mIvLike'", ImageView.class);
    target.mTvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'mTvLike'", TextView.class);
    target.mLlLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'mLlLike'", LinearLayout.class);
    target.mEtComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEtComment'", EditText.class);
    target.mActivityHotTopicDetail = Utils.findRequiredViewAsType(source, R.id.activity_hot_topic_detail, "field 'mActivityHotTopicDetail'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotTopicDetailActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its bound views.
    target.mRecyclerView = null;
    target.mIvLike = null;
    target.mTvLike = null;
    target.mLlLike = null;
    target.mEtComment = null;
    target.mActivityHotTopicDetail = null;
  }
}
