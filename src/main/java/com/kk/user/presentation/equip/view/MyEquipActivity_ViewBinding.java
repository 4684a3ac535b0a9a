/*
 * Binds view fields of MyEquipActivity to views in its layout through ButterKnife, and clears them
 * again. Each field is found by id in a source view, which is the window's decor view unless
 * another is given, and is cast to the field's type. A missing or wrongly typed view makes
 * construction fail with a message naming the field. unbind releases every field set here and may
 * be called only once.
 */
package com.kk.user.presentation.equip.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.replace.R;
import com.kk.user.widget.MyNoScrollView;
import com.kk.user.widget.VerticalProgressBar;

/**
 * The activity fields it writes must not be private, since this class assigns them directly from
 * the same package.
 */
public class MyEquipActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private MyEquipActivity target;

  /**
   * Searches the whole window, so it must run after the activity's content view is set or the
   * lookups fail.
   */
  @UiThread
  public MyEquipActivity_ViewBinding(MyEquipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyEquipActivity_ViewBinding(MyEquipActivity target, View source) {
    this.target = target;

    // Title bar views: back button area, title, connection state, sync text, right-hand area and
    // toolbar.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    target.rlayoutLeft = Utils.findRequiredViewAsType(source, R.id.rlayout_left, "field 'rlayoutLeft'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvConnectState = Utils.findRequiredViewAsType(source, R.id.tvConnectState, "field 'tvConnectState'", TextView.class);
    target.syncTv = Utils.findRequiredViewAsType(source, R.id.sync_tv, "field 'syncTv'", TextView.class);
    target.rlayoutRight = Utils.findRequiredViewAsType(source, R.id.rlayout_right, "field 'rlayoutRight'", RelativeLayout.class);
    target.kkToolbar = Utils.findRequiredViewAsType(source, R.id.kkToolbar, "field 'kkToolbar'", Toolbar.class);
    // Top area with four metric tiles for distance, kcal, step and heart, each with an icon, a
    // title, a value and a container.
    target.ivTopCenter = Utils.findRequiredViewAsType(source, R.id.iv_top_center, "field 'ivTopCenter'", ImageView.class);
    target.ivDistance = Utils.findRequiredViewAsType(source, R.id.ivDistance, "field 'ivDistance'", ImageView.class);
    target.ivKcal = Utils.findRequiredViewAsType(source, R.id.ivKcal, "field 'ivKcal'", ImageView.class);
    target.ivStep = Utils.findRequiredViewAsType(source, R.id.ivStep, "field 'ivStep'", ImageView.class);
    target.ivHeart = Utils.findRequiredViewAsType(source, R.id.ivHeart, "field 'ivHeart'", ImageView.class);
    target.tvDistanceTitle = Utils.findRequiredViewAsType(source, R.id.tvDistanceTitle, "field 'tvDistanceTitle'", TextView.class);
    target.tvTodayDistance = Utils.findRequiredViewAsType(source, R.id.tvTodayDistance, "field 'tvTodayDistance'", TextView.class);
    target.distanceUnit = Utils.findRequiredViewAsType(source, R.id.distance_unit, "field 'distanceUnit'", TextView.class);
    target.rlDistance = Utils.findRequiredViewAsType(source, R.id.rlDistance, "field 'rlDistance'", RelativeLayout.class);
    target.tvKcalTitle = Utils.findRequiredViewAsType(source, R.id.tvKcalTitle, "field 'tvKcalTitle'", TextView.class);
    target.tvTodayKcal = Utils.findRequiredViewAsType(source, R.id.tvTodayKcal, "field 'tvTodayKcal'", TextView.class);
    target.rlKcal = Utils.findRequiredViewAsType(source, R.id.rlKcal, "field 'rlKcal'", RelativeLayout.class);
    target.tvStepTitle = Utils.findRequiredViewAsType(source, R.id.tvStepTitle, "field 'tvStepTitle'", TextView.class);
    target.tvTodayStep = Utils.findRequiredViewAsType(source, R.id.tvTodayStep, "field 'tvTodayStep'", TextView.class);
    target.rlStep = Utils.findRequiredViewAsType(source, R.id.rlStep, "field 'rlStep'", RelativeLayout.class);
    target.tvHeartTitle = Utils.findRequiredViewAsType(source, R.id.tvHeartTitle, "field 'tvHeartTitle'", TextView.class);
    target.tvHeartRate = Utils.findRequiredViewAsType(source, R.id.tvHeartRate, "field 'tvHeartRate'", TextView.class);
    // The container id here is rlheart in lower case while the field is rlHeart; the id has to
    // match the layout, not the field name.
    target.rlHeart = Utils.findRequiredViewAsType(source, R.id.rlheart, "field 'rlHeart'", RelativeLayout.class);
    // Centre content of the top area, with its image, value, unit, progress bar and battery text.
    target.ivTopCenterImg = Utils.findRequiredViewAsType(source, R.id.ivTopCenterImg, "field 'ivTopCenterImg'", ImageView.class);
    target.tvTopCenterContent = Utils.findRequiredViewAsType(source, R.id.tvTopCenterContent, "field 'tvTopCenterContent'", TextView.class);
    target.tvTopCenterUnit = Utils.findRequiredViewAsType(source, R.id.tvTopCenterUnit, "field 'tvTopCenterUnit'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", VerticalProgressBar.class);
    target.tvBattery = Utils.findRequiredViewAsType(source, R.id.tvBattery, "field 'tvBattery'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
    // Expandable bottom menu with its arrow, background and the four record entries.
    target.ivDownArrow = Utils.findRequiredViewAsType(source, R.id.ivDownArrow, "field 'ivDownArrow'", ImageView.class);
    target.ivBottomMenuBg = Utils.findRequiredViewAsType(source, R.id.ivBottomMenuBg, "field 'ivBottomMenuBg'", ImageView.class);
    target.tvBottomActiveRecord = Utils.findRequiredViewAsType(source, R.id.tvBottomActiveRecord, "field 'tvBottomActiveRecord'", TextView.class);
    target.tvBottomRunRecord = Utils.findRequiredViewAsType(source, R.id.tvBottomRunRecord, "field 'tvBottomRunRecord'", TextView.class);
    target.tvBottomHeartRecord = Utils.findRequiredViewAsType(source, R.id.tvBottomHeartRecord, "field 'tvBottomHeartRecord'", TextView.class);
    target.tvBottomStepRecord = Utils.findRequiredViewAsType(source, R.id.tvBottomStepRecord, "field 'tvBottomStepRecord'", TextView.class);
    target.rlBottomMenu = Utils.findRequiredViewAsType(source, R.id.rlBottomMenu, "field 'rlBottomMenu'", RelativeLayout.class);
    target.rlLongBottom = Utils.findRequiredViewAsType(source, R.id.rlLongBottom, "field 'rlLongBottom'", RelativeLayout.class);
    // Collapsed bottom bar shortcuts, the wrapping layout and the scroll view.
    target.ivCustomCourse = Utils.findRequiredViewAsType(source, R.id.ivCustomCourse, "field 'ivCustomCourse'", ImageView.class);
    target.ivRun = Utils.findRequiredViewAsType(source, R.id.iv_run, "field 'ivRun'", ImageView.class);
    target.ivUpdate = Utils.findRequiredViewAsType(source, R.id.iv_update, "field 'ivUpdate'", ImageView.class);
    target.ivTopArrow = Utils.findRequiredViewAsType(source, R.id.ivTopArrow, "field 'ivTopArrow'", ImageView.class);
    target.rlShotBottom = Utils.findRequiredViewAsType(source, R.id.rlShotBottom, "field 'rlShotBottom'", RelativeLayout.class);
    target.myLinerlayout = Utils.findRequiredViewAsType(source, R.id.myLinerlayout, "field 'myLinerlayout'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyNoScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEquipActivity target = this.target;
    // A second unbind throws in place of repeating silently; target is cleared before the fields,
    // so the check still holds after a failure partway through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is set back to null, so the activity no longer holds
    // these views.
    target.ivLeft = null;
    target.rlayoutLeft = null;
    target.tvTitle = null;
    target.tvConnectState = null;
    target.syncTv = null;
    target.rlayoutRight = null;
    target.kkToolbar = null;
    target.ivTopCenter = null;
    target.ivDistance = null;
    target.ivKcal = null;
    target.ivStep = null;
    target.ivHeart = null;
    target.tvDistanceTitle = null;
    target.tvTodayDistance = null;
    target.distanceUnit = null;
    target.rlDistance = null;
    target.tvKcalTitle = null;
    target.tvTodayKcal = null;
    target.rlKcal = null;
    target.tvStepTitle = null;
    target.tvTodayStep = null;
    target.rlStep = null;
    target.tvHeartTitle = null;
    target.tvHeartRate = null;
    target.rlHeart = null;
    target.ivTopCenterImg = null;
    target.tvTopCenterContent = null;
    target.tvTopCenterUnit = null;
    target.progressBar = null;
    target.tvBattery = null;
    target.rlTop = null;
    target.ivDownArrow = null;
    target.ivBottomMenuBg = null;
    target.tvBottomActiveRecord = null;
    target.tvBottomRunRecord = null;
    target.tvBottomHeartRecord = null;
    target.tvBottomStepRecord = null;
    target.rlBottomMenu = null;
    target.rlLongBottom = null;
    target.ivCustomCourse = null;
    target.ivRun = null;
    target.ivUpdate = null;
    target.ivTopArrow = null;
    target.rlShotBottom = null;
    target.myLinerlayout = null;
    target.scrollView = null;
  }
}
