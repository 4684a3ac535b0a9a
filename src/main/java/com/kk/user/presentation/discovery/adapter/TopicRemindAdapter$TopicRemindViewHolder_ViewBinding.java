/*
 * Connects each view field of a TopicRemindViewHolder to the child view with the matching id
 * inside the item view, and releases those references on unbind. The constructor does every lookup
 * at once; unbind may run only once per binding.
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

public class TopicRemindAdapter$TopicRemindViewHolder_ViewBinding implements Unbinder {
  private TopicRemindAdapter.TopicRemindViewHolder target;

  @UiThread
  public TopicRemindAdapter$TopicRemindViewHolder_ViewBinding(
      TopicRemindAdapter.TopicRemindViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted field name goes into that error message.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.item_hot_comment_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.item_hot_comment_nick, "field 'tvNickName'", TextView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.item_hot_comment_like_icon, "field 'ivLike'", ImageView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.item_hot_comment_comment, "field 'tvComment'", TextView.class);
    target.tvCommented = Utils.findRequiredViewAsType(source, R.id.item_hot_comment_commented, "field 'tvCommented'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.item_hot_comment_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_hot_comment_time, "field 'tvTime'", TextView.class);
    target.ivMediaPic = Utils.findRequiredViewAsType(source, R.id.item_hot_comment_media_thumb, "field 'ivMediaPic'", ImageView.class);
    target.ivVideoStart = Utils.findRequiredViewAsType(source, R.id.item_hot_comment_media_video_icon, "field 'ivVideoStart'", ImageView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.item_hot_comment_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicRemindAdapter.TopicRemindViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the holder's references to the item's views.
    target.ivAvatar = null;
    target.tvNickName = null;
    target.ivLike = null;
    target.tvComment = null;
    target.tvCommented = null;
    target.tvContent = null;
    target.tvTime = null;
    target.ivMediaPic = null;
    target.ivVideoStart = null;
    target.llRoot = null;
  }
}
