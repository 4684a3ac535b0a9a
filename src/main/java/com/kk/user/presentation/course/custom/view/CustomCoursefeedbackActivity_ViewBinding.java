/*
 * Butter Knife Unbinder that fills the activity's ten @BindView fields from a view tree and sets
 * them back to null on unbind. The fields are only usable between construction and unbind, so code
 * such as findViews that touches them has to run inside that window.
 */
package com.kk.user.presentation.course.custom.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.HorizontalScaleScrollView;

public class CustomCoursefeedbackActivity_ViewBinding implements Unbinder {
  private CustomCoursefeedbackActivity target;

  @UiThread
  public CustomCoursefeedbackActivity_ViewBinding(CustomCoursefeedbackActivity target) {
    // The one-argument form searches the whole window decor view, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomCoursefeedbackActivity_ViewBinding(CustomCoursefeedbackActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another class. Every id below must therefore exist in the layout with the listed type, and
    // the quoted string names the field in that message.
    target.mCouseBack = Utils.findRequiredViewAsType(source, R.id.course_back, "field 'mCouseBack'", LinearLayout.class);
    target.mFeedbackNoChange = Utils.findRequiredViewAsType(source, R.id.feedback_no_change, "field 'mFeedbackNoChange'", RelativeLayout.class);
    target.mFeedbackPrompt = Utils.findRequiredViewAsType(source, R.id.feedback_prompt, "field 'mFeedbackPrompt'", TextView.class);
    target.mFeedbackShow = Utils.findRequiredViewAsType(source, R.id.feedback_sow, "field 'mFeedbackShow'", TextView.class);
    target.mScaleviewWeight = Utils.findRequiredViewAsType(source, R.id.scaleview_weight, "field 'mScaleviewWeight'", HorizontalScaleScrollView.class);
    target.mFeedbackChange = Utils.findRequiredViewAsType(source, R.id.feedback_change, "field 'mFeedbackChange'", RelativeLayout.class);
    target.mTvStartPractice = Utils.findRequiredViewAsType(source, R.id.tv_start_practice, "field 'mTvStartPractice'", TextView.class);
    target.mStartTraining = Utils.findRequiredViewAsType(source, R.id.start_training, "field 'mStartTraining'", FrameLayout.class);
    target.mFeedbackNoChangeIv = Utils.findRequiredViewAsType(source, R.id.feedback_no_change_iv, "field 'mFeedbackNoChangeIv'", ImageView.class);
    target.mFeedbackChangeIv = Utils.findRequiredViewAsType(source, R.id.feedback_change_iv, "field 'mFeedbackChangeIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomCoursefeedbackActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that reads these fields gets null.
    target.mCouseBack = null;
    target.mFeedbackNoChange = null;
    target.mFeedbackPrompt = null;
    target.mFeedbackShow = null;
    target.mScaleviewWeight = null;
    target.mFeedbackChange = null;
    target.mTvStartPractice = null;
    target.mStartTraining = null;
    target.mFeedbackNoChangeIv = null;
    target.mFeedbackChangeIv = null;
  }
}
