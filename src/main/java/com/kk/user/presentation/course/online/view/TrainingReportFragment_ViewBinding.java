/*
 * Connects TrainingReportFragment's fourteen @BindView fields to views found by id under the
 * source view it is given, and unbind sets all fourteen back to null. Unlike the activity binding,
 * it has no constructor that finds its own root. Each lookup checks the view's class against the
 * field and throws if the id is missing or has the wrong type, naming the field in its message.
 * The target reference is dropped on unbind, so a second call to unbind throws.
 */
package com.kk.user.presentation.course.online.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class TrainingReportFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value means the bindings were already cleared.
   */
  private TrainingReportFragment target;

  @UiThread
  public TrainingReportFragment_ViewBinding(TrainingReportFragment target, View source) {
    // The source is the root that all fourteen ids are searched under, so it must contain the
    // report layout.
    this.target = target;

    target.mTrainingReortIv = Utils.findRequiredViewAsType(source, R.id.iv_training_report, "field 'mTrainingReortIv'", ImageView.class);
    target.mProgramNmberName = Utils.findRequiredViewAsType(source, R.id.tv_program_number_name, "field 'mProgramNmberName'", TextView.class);
    target.mProgramNmberValue = Utils.findRequiredViewAsType(source, R.id.tv_program_number_value, "field 'mProgramNmberValue'", TextView.class);
    target.mProgramNmberNameTwo = Utils.findRequiredViewAsType(source, R.id.tv_program_number_name_two, "field 'mProgramNmberNameTwo'", TextView.class);
    target.mProgramNmberValueTwo = Utils.findRequiredViewAsType(source, R.id.tv_program_number_value_two, "field 'mProgramNmberValueTwo'", TextView.class);
    target.mProgramNmberNameThr = Utils.findRequiredViewAsType(source, R.id.tv_program_number_name_thr, "field 'mProgramNmberNameThr'", TextView.class);
    target.mProgramNmberValueThr = Utils.findRequiredViewAsType(source, R.id.tv_program_number_value_thr, "field 'mProgramNmberValueThr'", TextView.class);
    target.mProgramNmberNameFive = Utils.findRequiredViewAsType(source, R.id.tv_program_number_name_five, "field 'mProgramNmberNameFive'", TextView.class);
    target.mProgramNmberValueFive = Utils.findRequiredViewAsType(source, R.id.tv_program_number_value_five, "field 'mProgramNmberValueFive'", TextView.class);
    target.mProgramNmberNameSix = Utils.findRequiredViewAsType(source, R.id.tv_program_number_name_six, "field 'mProgramNmberNameSix'", TextView.class);
    target.mProgramNmberVlaueSix = Utils.findRequiredViewAsType(source, R.id.tv_program_number_vlaue_six, "field 'mProgramNmberVlaueSix'", TextView.class);
    target.mProgramNmberNameServen = Utils.findRequiredViewAsType(source, R.id.tv_program_number_name_servn, "field 'mProgramNmberNameServen'", TextView.class);
    target.mProgramNmberValueServen = Utils.findRequiredViewAsType(source, R.id.tv_program_number_value_servn, "field 'mProgramNmberValueServen'", TextView.class);
    target.mProgramTarget = Utils.findRequiredViewAsType(source, R.id.tv_program_target, "field 'mProgramTarget'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingReportFragment target = this.target;
    // Calling unbind a second time throws an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field keeps the fragment from holding views once its view is torn down.
    target.mTrainingReortIv = null;
    target.mProgramNmberName = null;
    target.mProgramNmberValue = null;
    target.mProgramNmberNameTwo = null;
    target.mProgramNmberValueTwo = null;
    target.mProgramNmberNameThr = null;
    target.mProgramNmberValueThr = null;
    target.mProgramNmberNameFive = null;
    target.mProgramNmberValueFive = null;
    target.mProgramNmberNameSix = null;
    target.mProgramNmberVlaueSix = null;
    target.mProgramNmberNameServen = null;
    target.mProgramNmberValueServen = null;
    target.mProgramTarget = null;
  }
}
