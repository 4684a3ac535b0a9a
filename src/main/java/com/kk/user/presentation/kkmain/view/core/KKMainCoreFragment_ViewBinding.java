/*
 * Binding for KKMainCoreFragment that finds each of its eight annotated views in the inflated root
 * by id and assigns it to the matching field. unbind nulls every field again and can run only once
 * per binding, so the fragment's null checks see the views as gone after onDestroyView.
 */
package com.kk.user.presentation.kkmain.view.core;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.replace.R;
import com.kk.user.widget.MyDistanceScrollView;
import com.kk.user.widget.kkmain.core.KKAdvertisingFrame;
import com.kk.user.widget.kkmain.core.KKExperienceFrame;
import com.kk.user.widget.kkmain.core.KKIntroductionFrame;
import com.kk.user.widget.kkmain.core.KKLessonPlanFrame;

public class KKMainCoreFragment_ViewBinding implements Unbinder {
  private KKMainCoreFragment target;

  @UiThread
  public KKMainCoreFragment_ViewBinding(KKMainCoreFragment target, View source) {
    this.target = target;

    target.mKkAdvertisingFrame = Utils.findRequiredViewAsType(source, R.id.kkAdvertisingFrame, "field 'mKkAdvertisingFrame'", KKAdvertisingFrame.class);
    target.mKkExperienceFrame = Utils.findRequiredViewAsType(source, R.id.kkExperienceFrame, "field 'mKkExperienceFrame'", KKExperienceFrame.class);
    target.mKkIntroductionFrame = Utils.findRequiredViewAsType(source, R.id.kkIntroductionFrame, "field 'mKkIntroductionFrame'", KKIntroductionFrame.class);
    target.mKkLessonPlanFrame = Utils.findRequiredViewAsType(source, R.id.kkLessonPlanFrame, "field 'mKkLessonPlanFrame'", KKLessonPlanFrame.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", MyDistanceScrollView.class);
    target.mIvRun = Utils.findRequiredViewAsType(source, R.id.iv_run, "field 'mIvRun'", ImageView.class);
    target.mIvTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'mIvTitle'", ImageView.class);
    target.mIvMenu = Utils.findRequiredViewAsType(source, R.id.ivMenu_home, "field 'mIvMenu'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KKMainCoreFragment target = this.target;
    // A second unbind throws; clearing target right after the check is what makes a repeat call
    // fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed views.
    target.mKkAdvertisingFrame = null;
    target.mKkExperienceFrame = null;
    target.mKkIntroductionFrame = null;
    target.mKkLessonPlanFrame = null;
    target.mScrollView = null;
    target.mIvRun = null;
    target.mIvTitle = null;
    target.mIvMenu = null;
  }
}
