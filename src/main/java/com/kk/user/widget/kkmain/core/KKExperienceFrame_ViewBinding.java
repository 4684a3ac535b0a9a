/*
 * Assigns each of KKExperienceFrame's sixteen view fields from its layout id and clears them all
 * again on unbind. Lookups use ButterKnife's required-view helper, so a missing id or a view of
 * the wrong type fails at binding time instead of leaving a null field. The constructor and unbind
 * touch the same sixteen fields, so adding or removing a bound view means changing both lists
 * together.
 */
package com.kk.user.widget.kkmain.core;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class KKExperienceFrame_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind; null afterwards marks the bindings as cleared.
   */
  private KKExperienceFrame target;

  @UiThread
  public KKExperienceFrame_ViewBinding(KKExperienceFrame target) {
    // The frame serves as its own view source because its layout is inflated directly into it.
    this(target, target);
  }

  @UiThread
  public KKExperienceFrame_ViewBinding(KKExperienceFrame target, View source) {
    this.target = target;

    // The quoted field name only labels the error message when a lookup fails.
    target.mTvSportTime = Utils.findRequiredViewAsType(source, R.id.tv_sporttime, "field 'mTvSportTime'", TextView.class);
    target.mTvBurn = Utils.findRequiredViewAsType(source, R.id.tv_burn, "field 'mTvBurn'", TextView.class);
    target.mTvMyData = Utils.findRequiredViewAsType(source, R.id.tv_mydata, "field 'mTvMyData'", TextView.class);
    target.mRecyclerCLass = Utils.findRequiredViewAsType(source, R.id.recycler_class_list, "field 'mRecyclerCLass'", RecyclerView.class);
    target.mLlIndexClass2 = Utils.findRequiredViewAsType(source, R.id.ll_index_class_2, "field 'mLlIndexClass2'", LinearLayout.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'mTvSign'", TextView.class);
    target.experiencePic = Utils.findRequiredViewAsType(source, R.id.experience_pic, "field 'experiencePic'", ImageView.class);
    target.experiencePic1 = Utils.findRequiredViewAsType(source, R.id.experience_pic1, "field 'experiencePic1'", ImageView.class);
    target.experienceTitle = Utils.findRequiredViewAsType(source, R.id.experience_title, "field 'experienceTitle'", TextView.class);
    target.experienceSubjcet = Utils.findRequiredViewAsType(source, R.id.experience_Subjcet, "field 'experienceSubjcet'", TextView.class);
    target.experienceTitle2 = Utils.findRequiredViewAsType(source, R.id.experience_title2, "field 'experienceTitle2'", TextView.class);
    target.experienceSubjcet2 = Utils.findRequiredViewAsType(source, R.id.experience_Subjcet2, "field 'experienceSubjcet2'", TextView.class);
    target.experienceLinear = Utils.findRequiredViewAsType(source, R.id.experience_linear, "field 'experienceLinear'", LinearLayout.class);
    target.fl_food = Utils.findRequiredViewAsType(source, R.id.fl_food, "field 'fl_food'", FrameLayout.class);
    // frame_live must be a KKLiveFrame, the frame that setLiveEntity later fills with live-class
    // data.
    target.frame_live = Utils.findRequiredViewAsType(source, R.id.frame_live, "field 'frame_live'", KKLiveFrame.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KKExperienceFrame target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any frame method that reads these fields sees null, so binding has to happen
    // again before the frame's setters or click handlers are used.
    target.mTvSportTime = null;
    target.mTvBurn = null;
    target.mTvMyData = null;
    target.mRecyclerCLass = null;
    target.mLlIndexClass2 = null;
    target.mTvTip = null;
    target.mTvSign = null;
    target.experiencePic = null;
    target.experiencePic1 = null;
    target.experienceTitle = null;
    target.experienceSubjcet = null;
    target.experienceTitle2 = null;
    target.experienceSubjcet2 = null;
    target.experienceLinear = null;
    target.fl_food = null;
    target.frame_live = null;
  }
}
