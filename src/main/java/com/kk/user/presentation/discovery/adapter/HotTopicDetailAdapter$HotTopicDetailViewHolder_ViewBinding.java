/*
 * Fills the six view fields of HotTopicDetailAdapter.HotTopicDetailViewHolder and clears them
 * again. The constructor finds each view by id in the row view and casts it to the field's type.
 * unbind nulls every field, and it may run only once for each binding.
 */
package com.kk.user.presentation.discovery.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.replace.R;

public class HotTopicDetailAdapter$HotTopicDetailViewHolder_ViewBinding implements Unbinder {
  private HotTopicDetailAdapter.HotTopicDetailViewHolder target;

  @UiThread
  public HotTopicDetailAdapter$HotTopicDetailViewHolder_ViewBinding(HotTopicDetailAdapter.HotTopicDetailViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so the row layout must contain all six ids.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mIvUserType = Utils.findRequiredViewAsType(source, R.id.iv_user_type, "field 'mIvUserType'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvScreenTime = Utils.findRequiredViewAsType(source, R.id.tv_screen_time, "field 'mTvScreenTime'", TextView.class);
    target.mTvCommentString = Utils.findRequiredViewAsType(source, R.id.tv_comment_string, "field 'mTvCommentString'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotTopicDetailAdapter.HotTopicDetailViewHolder target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.mIvAvatar = null;
    target.mIvUserType = null;
    target.mTvName = null;
    target.mTvScreenTime = null;
    target.mTvCommentString = null;
  }
}
