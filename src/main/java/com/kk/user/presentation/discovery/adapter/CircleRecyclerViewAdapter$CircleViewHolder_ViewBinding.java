/*
 * Connects each view field of a CircleViewHolder to the child view with the matching resource id
 * inside the item layout, and clears those fields again. The constructor keeps the holder as
 * target, looks up each id in the source view, checks its type and assigns it to the field. unbind
 * then sets each of the 23 fields it filled back to null and drops the target. An unbind call
 * works only once per binding object, because a later call finds no target and throws.
 */
package com.kk.user.presentation.discovery.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.RatioLayout;

public class CircleRecyclerViewAdapter$CircleViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It becomes null once unbind has run, and the check in unbind uses that
   * to reject a second call.
   */
  private CircleRecyclerViewAdapter.CircleViewHolder target;

  /**
   * Each lookup below uses ButterKnife's findRequiredViewAsType, which throws
   * IllegalStateException when the id is absent from the source hierarchy. The quoted field text
   * only goes into that error message.
   */
  @UiThread
  public CircleRecyclerViewAdapter$CircleViewHolder_ViewBinding(
      CircleRecyclerViewAdapter.CircleViewHolder target, View source) {
    this.target = target;

    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.ivUserType = Utils.findRequiredViewAsType(source, R.id.iv_user_type, "field 'ivUserType'", ImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.ivEssence = Utils.findRequiredViewAsType(source, R.id.iv_essence, "field 'ivEssence'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvShortContent = Utils.findRequiredViewAsType(source, R.id.tv_short_content, "field 'tvShortContent'", TextView.class);
    target.tvFullContent = Utils.findRequiredViewAsType(source, R.id.tv_full_content, "field 'tvFullContent'", TextView.class);
    // viewLine is declared as a plain View, so it uses findRequiredView and no class is passed for
    // a cast.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvSwitch = Utils.findRequiredViewAsType(source, R.id.tv_switch, "field 'tvSwitch'", TextView.class);
    target.tvAudio = Utils.findRequiredViewAsType(source, R.id.tv_audio, "field 'tvAudio'", TextView.class);
    target.llAudio = Utils.findRequiredViewAsType(source, R.id.ll_audio, "field 'llAudio'", LinearLayout.class);
    target.ivVideoThumb = Utils.findRequiredViewAsType(source, R.id.iv_video_thumb, "field 'ivVideoThumb'", ImageView.class);
    target.ivStartVideo = Utils.findRequiredViewAsType(source, R.id.iv_start_video, "field 'ivStartVideo'", ImageView.class);
    // rlVideo is typed as the app's RatioLayout, so the layout element with this id must be that
    // widget or the typed lookup fails.
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RatioLayout.class);
    // The field name and the id differ here (gvImages, gv_image). Only the id decides which view
    // is found, so renaming the field means changing the holder's @BindView as well.
    target.gvImages = Utils.findRequiredViewAsType(source, R.id.gv_image, "field 'gvImages'", GridView.class);
    target.ivHorizontalPic = Utils.findRequiredViewAsType(source, R.id.iv_horizontal_pic, "field 'ivHorizontalPic'", ImageView.class);
    target.btComment = Utils.findRequiredViewAsType(source, R.id.bt_comment, "field 'btComment'", Button.class);
    target.llLikePanel = Utils.findRequiredViewAsType(source, R.id.ll_like_panel, "field 'llLikePanel'", LinearLayout.class);
    target.tvLikes = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLikes'", TextView.class);
    target.llCommentPanel = Utils.findRequiredViewAsType(source, R.id.ll_comment_panel, "field 'llCommentPanel'", LinearLayout.class);
    target.llComments = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComments'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied into a local first, so the fields can still be cleared after this.target is
    // set to null.
    CircleRecyclerViewAdapter.CircleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines every view field of the holder is null, so code that reads the holder
    // after unbind hits a NullPointerException.
    target.llRoot = null;
    target.ivAvatar = null;
    target.tvNickname = null;
    target.ivUserType = null;
    target.ivMore = null;
    target.ivEssence = null;
    target.tvTime = null;
    target.tvShortContent = null;
    target.tvFullContent = null;
    target.viewLine = null;
    target.tvSwitch = null;
    target.tvAudio = null;
    target.llAudio = null;
    target.ivVideoThumb = null;
    target.ivStartVideo = null;
    target.rlVideo = null;
    target.gvImages = null;
    target.ivHorizontalPic = null;
    target.btComment = null;
    target.llLikePanel = null;
    target.tvLikes = null;
    target.llCommentPanel = null;
    target.llComments = null;
  }
}
