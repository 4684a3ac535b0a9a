/*
 * Connects the eight view fields of a HotTopicViewHolder to the views with the matching ids in the
 * item layout, and clears them again in unbind. Each lookup checks the view type and names the
 * field in its error when the id is absent. unbind nulls all eight fields and can run only once.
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

import com.kk.user.R;

public class HotTopicAdapter$HotTopicViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind. The check in unbind uses that to reject a second call.
   */
  private HotTopicAdapter.HotTopicViewHolder target;

  @UiThread
  public HotTopicAdapter$HotTopicViewHolder_ViewBinding(HotTopicAdapter.HotTopicViewHolder target,
      View source) {
    this.target = target;

    // The holder's fields are package-private, and this class sits in the same package, which is
    // what lets it assign them directly.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.ivPic1 = Utils.findRequiredViewAsType(source, R.id.iv_pic1, "field 'ivPic1'", ImageView.class);
    target.mTvTopicLabel = Utils.findRequiredViewAsType(source, R.id.tv_topic_label, "field 'mTvTopicLabel'", TextView.class);
    target.mTvTopicTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'mTvTopicTitle'", TextView.class);
    target.mTvTopicBrief = Utils.findRequiredViewAsType(source, R.id.tv_topic_brief, "field 'mTvTopicBrief'", TextView.class);
    target.mTvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'mTvLikeCount'", TextView.class);
    target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mTvCommentCount'", TextView.class);
    target.mTvScreenTime = Utils.findRequiredViewAsType(source, R.id.tv_screen_time, "field 'mTvScreenTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotTopicAdapter.HotTopicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so even a partial failure below still blocks another
    // unbind.
    this.target = null;

    target.llRoot = null;
    target.ivPic1 = null;
    target.mTvTopicLabel = null;
    target.mTvTopicTitle = null;
    target.mTvTopicBrief = null;
    target.mTvLikeCount = null;
    target.mTvCommentCount = null;
    target.mTvScreenTime = null;
  }
}
