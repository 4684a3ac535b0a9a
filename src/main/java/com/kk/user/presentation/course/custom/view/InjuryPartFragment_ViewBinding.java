/*
 * ButterKnife binding for InjuryPartFragment: the constructor fills its five annotated view fields
 * from the inflated view, and unbind sets them back to null.
 */
package com.kk.user.presentation.course.custom.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class InjuryPartFragment_ViewBinding implements Unbinder {
  private InjuryPartFragment target;

  @UiThread
  public InjuryPartFragment_ViewBinding(InjuryPartFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the source view or the view has
    // another type, naming the field in the message.
    target.mIvBody = Utils.findRequiredViewAsType(source, R.id.iv_body, "field 'mIvBody'", ImageView.class);
    target.mRlBody = Utils.findRequiredViewAsType(source, R.id.rl_body, "field 'mRlBody'", RelativeLayout.class);
    target.mNext = Utils.findRequiredViewAsType(source, R.id.next, "field 'mNext'", TextView.class);
    target.mPageBg = Utils.findRequiredViewAsType(source, R.id.page_bg, "field 'mPageBg'", RelativeLayout.class);
    target.mCheckNo = Utils.findRequiredViewAsType(source, R.id.kf_check_no, "field 'mCheckNo'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InjuryPartFragment target = this.target;
    // A second unbind throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBody = null;
    target.mRlBody = null;
    target.mNext = null;
    target.mPageBg = null;
    target.mCheckNo = null;
  }
}
