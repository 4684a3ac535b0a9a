/*
 * Binds CoursePlayerActivity's views by resource id and connects eight of them to click handlers.
 * Seven of those forward the clicked view to target.onClick(v), and the manual connect text calls
 * target.onViewClicked() with no argument. Each clickable view is also kept in a private field, so
 * unbind can remove its listener as well as null the target's fields. The rest, such as the kcal
 * and time texts and the device status circles, are bound directly as their types. Any missing id
 * or wrong type fails while the constructor runs, naming the field.
 */
package com.kk.user.presentation.course.online.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kk.user.R;

public class CoursePlayerActivity_ViewBinding implements Unbinder {
  private CoursePlayerActivity target;

  /**
   * The view* fields hold the clickable views only so unbind can detach their listeners. The
   * target's own fields are nulled first, so these references are the ones still available for
   * that step.
   */
  private View viewPreBtn;

  private View viewNextBtn;

  private View viewPlayerMusicBtn;

  private View viewPlayerPauseBtn;

  private View viewPlayerClose;

  private View viewPlayerHelp;

  private View viewPalyerRlyControl;

  private View viewManualConnectDevices;

  @UiThread
  public CoursePlayerActivity_ViewBinding(CoursePlayerActivity target) {
    // Without an explicit root, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoursePlayerActivity_ViewBinding(final CoursePlayerActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are found first and then cast, so the same View instance can be both
    // assigned to the field and wired to the listener. The quoted description appears in the error
    // if the id is missing.
    view = Utils.findRequiredView(source, R.id.pre_btn, "field 'preBtn' and method 'onClick'");
    target.preBtn = Utils.castView(view, R.id.pre_btn, "field 'preBtn'", ImageView.class);
    viewPreBtn = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to the target.
    // onClick receives the clicked view, so the activity can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onClick'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", ImageView.class);
    viewNextBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.player_music_btn, "field 'playerMusicBtn' and method 'onClick'");
    target.playerMusicBtn = Utils.castView(view, R.id.player_music_btn, "field 'playerMusicBtn'", ImageView.class);
    viewPlayerMusicBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.player_pause_btn, "field 'playerPauseBtn' and method 'onClick'");
    target.playerPauseBtn = Utils.castView(view, R.id.player_pause_btn, "field 'playerPauseBtn'", ImageView.class);
    viewPlayerPauseBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views take no clicks, so a typed lookup is enough and no listener reference is kept.
    target.playerKcal = Utils.findRequiredViewAsType(source, R.id.player_kcal, "field 'playerKcal'", TextView.class);
    target.playerTime = Utils.findRequiredViewAsType(source, R.id.player_time, "field 'playerTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.player_close, "field 'playerClose' and method 'onClick'");
    target.playerClose = Utils.castView(view, R.id.player_close, "field 'playerClose'", ImageView.class);
    viewPlayerClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.videoInformation = Utils.findRequiredViewAsType(source, R.id.video_information, "field 'videoInformation'", RelativeLayout.class);
    target.playerActionDesc = Utils.findRequiredViewAsType(source, R.id.player_action_desc, "field 'playerActionDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.player_help, "field 'playerHelp' and method 'onClick'");
    target.playerHelp = Utils.castView(view, R.id.player_help, "field 'playerHelp'", LinearLayout.class);
    viewPlayerHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.palyer_rly_control, "field 'palyerRlyControl' and method 'onClick'");
    target.palyerRlyControl = Utils.castView(view, R.id.palyer_rly_control, "field 'palyerRlyControl'", RelativeLayout.class);
    viewPalyerRlyControl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.palyerLayer = Utils.findRequiredViewAsType(source, R.id.palyer_layer, "field 'palyerLayer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_manual_connect_devices, "field 'tvManualConnectDevices' and method 'onViewClicked'");
    target.tvManualConnectDevices = Utils.castView(view, R.id.tv_manual_connect_devices, "field 'tvManualConnectDevices'", TextView.class);
    viewManualConnectDevices = view;
    // This listener calls onViewClicked without the view, unlike the seven that forward to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mLayoutDevice = Utils.findRequiredViewAsType(source, R.id.layout_device, "field 'mLayoutDevice'", LinearLayout.class);
    target.mLayoutArmDevice = Utils.findRequiredViewAsType(source, R.id.layout_arm_device, "field 'mLayoutArmDevice'", FrameLayout.class);
    // DevicesStatusCircleView is not imported, so it is a type from this same package.
    target.mCircleArm = Utils.findRequiredViewAsType(source, R.id.circle_arm, "field 'mCircleArm'", DevicesStatusCircleView.class);
    target.mTvHeartBeat = Utils.findRequiredViewAsType(source, R.id.tv_heart_beat, "field 'mTvHeartBeat'", TextView.class);
    target.mIvDefaultHeartBeat = Utils.findRequiredViewAsType(source, R.id.iv_default_heart_beat, "field 'mIvDefaultHeartBeat'", ImageView.class);
    target.mLayoutLeftKnee = Utils.findRequiredViewAsType(source, R.id.layout_left_knee, "field 'mLayoutLeftKnee'", FrameLayout.class);
    target.mCirceLeftKnee = Utils.findRequiredViewAsType(source, R.id.circle_left_knee, "field 'mCirceLeftKnee'", DevicesStatusCircleView.class);
    target.mIvLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'mIvLeftIcon'", ImageView.class);
    target.mLayoutRightKnee = Utils.findRequiredViewAsType(source, R.id.layout_right_knee, "field 'mLayoutRightKnee'", FrameLayout.class);
    target.mCircleRightKnee = Utils.findRequiredViewAsType(source, R.id.circle_right_knee, "field 'mCircleRightKnee'", DevicesStatusCircleView.class);
    target.mIvRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'mIvRightIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursePlayerActivity target = this.target;
    // A cleared target marks this binding as already unbound, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preBtn = null;
    target.nextBtn = null;
    target.playerMusicBtn = null;
    target.playerPauseBtn = null;
    target.playerKcal = null;
    target.playerTime = null;
    target.playerClose = null;
    target.videoInformation = null;
    target.playerActionDesc = null;
    target.playerHelp = null;
    target.palyerRlyControl = null;
    target.palyerLayer = null;
    target.tvManualConnectDevices = null;
    target.mLayoutDevice = null;
    target.mLayoutArmDevice = null;
    target.mCircleArm = null;
    target.mTvHeartBeat = null;
    target.mIvDefaultHeartBeat = null;
    target.mLayoutLeftKnee = null;
    target.mCirceLeftKnee = null;
    target.mIvLeftIcon = null;
    target.mLayoutRightKnee = null;
    target.mCircleRightKnee = null;
    target.mIvRightIcon = null;

    // Removing each listener drops the anonymous classes' hold on the activity; the view fields
    // are then nulled.
    viewPreBtn.setOnClickListener(null);
    viewPreBtn = null;
    viewNextBtn.setOnClickListener(null);
    viewNextBtn = null;
    viewPlayerMusicBtn.setOnClickListener(null);
    viewPlayerMusicBtn = null;
    viewPlayerPauseBtn.setOnClickListener(null);
    viewPlayerPauseBtn = null;
    viewPlayerClose.setOnClickListener(null);
    viewPlayerClose = null;
    viewPlayerHelp.setOnClickListener(null);
    viewPlayerHelp = null;
    viewPalyerRlyControl.setOnClickListener(null);
    viewPalyerRlyControl = null;
    viewManualConnectDevices.setOnClickListener(null);
    viewManualConnectDevices = null;
  }
}
