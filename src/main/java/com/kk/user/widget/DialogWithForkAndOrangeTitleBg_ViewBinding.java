/*
 * Connects the dialog's six annotated view fields to views inside a source view and clears them
 * again, as ButterKnife's Unbinder contract requires. Each lookup throws when the id is missing or
 * the view has another type, so the layout must contain all six ids. unbind() nulls the fields and
 * can run only once; a second call throws IllegalStateException.
 */
package com.kk.user.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.replace.R;

public class DialogWithForkAndOrangeTitleBg_ViewBinding implements Unbinder {
  private DialogWithForkAndOrangeTitleBg target;

  @UiThread
  public DialogWithForkAndOrangeTitleBg_ViewBinding(DialogWithForkAndOrangeTitleBg target) {
    // When no source view is given, the views are looked up in the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogWithForkAndOrangeTitleBg_ViewBinding(DialogWithForkAndOrangeTitleBg target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitleOne = Utils.findRequiredViewAsType(source, R.id.tv_subtitle_one, "field 'tvSubtitleOne'", TextView.class);
    target.tvSubdescriptionOne = Utils.findRequiredViewAsType(source, R.id.tv_subdescription_one, "field 'tvSubdescriptionOne'", TextView.class);
    target.tvSubtitleTwo = Utils.findRequiredViewAsType(source, R.id.tv_subtitle_two, "field 'tvSubtitleTwo'", TextView.class);
    target.tvSubdescriptionTwo = Utils.findRequiredViewAsType(source, R.id.tv_subdescription_two, "field 'tvSubdescriptionTwo'", TextView.class);
    target.ivCancle = Utils.findRequiredViewAsType(source, R.id.iv_cancle, "field 'ivCancle'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogWithForkAndOrangeTitleBg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind() hit the check above.
    this.target = null;

    target.tvTitle = null;
    target.tvSubtitleOne = null;
    target.tvSubdescriptionOne = null;
    target.tvSubtitleTwo = null;
    target.tvSubdescriptionTwo = null;
    target.ivCancle = null;
  }
}
