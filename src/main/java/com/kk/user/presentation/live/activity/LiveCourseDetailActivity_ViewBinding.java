/*
 * Connects the activity's view fields to the views in its layout and later clears them. The
 * constructor looks up each field's view by id under a root view and assigns it straight to the
 * field; unbind sets every one of those fields back to null and can be called only once.
 */
package com.kk.user.presentation.live.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.presentation.live.widget.LookDetailPopView;
import com.kk.user.widget.ImageFrameCustomView;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.MyDistanceScrollView;

public class LiveCourseDetailActivity_ViewBinding implements Unbinder {
  /**
   * This holds the bound activity until unbind; a null value marks bindings that are already
   * cleared.
   */
  private LiveCourseDetailActivity target;

  /**
   * This convenience constructor uses the window's decor view as the root, so the activity's
   * content view must already be set before it runs.
   */
  @UiThread
  public LiveCourseDetailActivity_ViewBinding(LiveCourseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveCourseDetailActivity_ViewBinding(LiveCourseDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error that names the field if the id is missing under
    // the root or the view has another type. The lookup order does not matter because each field
    // is independent.
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", MyDistanceScrollView.class);
    target.kkToolbar = Utils.findRequiredViewAsType(source, R.id.kk_toolbar, "field 'kkToolbar'", KKAppBar.class);
    target.mRlHeaderParent = Utils.findRequiredViewAsType(source, R.id.rl_header_parent, "field 'mRlHeaderParent'", RelativeLayout.class);
    target.tvLookDetail = Utils.findRequiredViewAsType(source, R.id.tv_look_detail, "field 'tvLookDetail'", TextView.class);
    target.layoutLookDetail = Utils.findRequiredViewAsType(source, R.id.layout_look_detail, "field 'layoutLookDetail'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.mTvRefresh = Utils.findRequiredViewAsType(source, R.id.mTvRefresh, "field 'mTvRefresh'", TextView.class);
    target.mLlNetError = Utils.findRequiredViewAsType(source, R.id.mLlNetError, "field 'mLlNetError'", LinearLayout.class);
    target.ivTopPic = Utils.findRequiredViewAsType(source, R.id.iv_top_pic, "field 'ivTopPic'", ImageView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseKeyWord = Utils.findRequiredViewAsType(source, R.id.tv_course_key_word, "field 'tvCourseKeyWord'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvStrong = Utils.findRequiredViewAsType(source, R.id.tv_strong, "field 'tvStrong'", TextView.class);
    target.tvConsume = Utils.findRequiredViewAsType(source, R.id.tv_consume, "field 'tvConsume'", TextView.class);
    target.tvPurpose = Utils.findRequiredViewAsType(source, R.id.tv_purpose, "field 'tvPurpose'", TextView.class);
    target.tvTrainPart = Utils.findRequiredViewAsType(source, R.id.tv_train_part, "field 'tvTrainPart'", TextView.class);
    target.tvEquipment = Utils.findRequiredViewAsType(source, R.id.tv_equipment, "field 'tvEquipment'", TextView.class);
    target.tvBefore = Utils.findRequiredViewAsType(source, R.id.tv_before, "field 'tvBefore'", TextView.class);
    target.tvIn = Utils.findRequiredViewAsType(source, R.id.tv_in, "field 'tvIn'", TextView.class);
    target.tvAfter = Utils.findRequiredViewAsType(source, R.id.tv_after, "field 'tvAfter'", TextView.class);
    target.tvLiveState = Utils.findRequiredViewAsType(source, R.id.tv_live_state, "field 'tvLiveState'", TextView.class);
    target.tvLookInstructions = Utils.findRequiredViewAsType(source, R.id.tv_look_instructions, "field 'tvLookInstructions'", TextView.class);
    target.tvGoWatch = Utils.findRequiredViewAsType(source, R.id.tv_go_watch, "field 'tvGoWatch'", TextView.class);
    target.ivStateAnim = Utils.findRequiredViewAsType(source, R.id.iv_state_anim, "field 'ivStateAnim'", ImageFrameCustomView.class);
    target.mLayoutTrainer = Utils.findRequiredViewAsType(source, R.id.mLayoutTrainer, "field 'mLayoutTrainer'", LinearLayout.class);
    target.lookDetail = Utils.findRequiredViewAsType(source, R.id.lookDetail, "field 'lookDetail'", LookDetailPopView.class);
    target.layoutLiveState = Utils.findRequiredViewAsType(source, R.id.layout_live_state, "field 'layoutLiveState'", LinearLayout.class);
    // These fields are all set before the activity's findViews runs its view setup, which reads
    // many of them.
    target.mLayoutTrainerParent = Utils.findRequiredViewAsType(source, R.id.mLayoutTrainerParent, "field 'mLayoutTrainerParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveCourseDetailActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing; the target reference is
    // dropped before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once this runs, the activity's view fields are all null, so any activity code that reads
    // them after unbind sees null instead of a view.
    target.rlParent = null;
    target.mScrollView = null;
    target.kkToolbar = null;
    target.mRlHeaderParent = null;
    target.tvLookDetail = null;
    target.layoutLookDetail = null;
    target.llBottom = null;
    target.mTvRefresh = null;
    target.mLlNetError = null;
    target.ivTopPic = null;
    target.tvCourseName = null;
    target.tvCourseKeyWord = null;
    target.tvStartTime = null;
    target.tvStrong = null;
    target.tvConsume = null;
    target.tvPurpose = null;
    target.tvTrainPart = null;
    target.tvEquipment = null;
    target.tvBefore = null;
    target.tvIn = null;
    target.tvAfter = null;
    target.tvLiveState = null;
    target.tvLookInstructions = null;
    target.tvGoWatch = null;
    target.ivStateAnim = null;
    target.mLayoutTrainer = null;
    target.lookDetail = null;
    target.layoutLiveState = null;
    target.mLayoutTrainerParent = null;
  }
}
