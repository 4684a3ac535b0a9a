/*
 * Connects the three view fields of an EssenceViewHolder to the views with the matching ids in the
 * item layout, and clears them in unbind. A missing id or a wrong view type makes the constructor
 * throw. A second unbind throws because the target is already null.
 */
package com.kk.user.presentation.discovery.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class EssenceAdapter$EssenceViewHolder_ViewBinding implements Unbinder {
  private EssenceAdapter.EssenceViewHolder target;

  @UiThread
  public EssenceAdapter$EssenceViewHolder_ViewBinding(EssenceAdapter.EssenceViewHolder target,
      View source) {
    this.target = target;

    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target has been set to null.
    EssenceAdapter.EssenceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.ivPic = null;
    target.tvTitle = null;
  }
}
