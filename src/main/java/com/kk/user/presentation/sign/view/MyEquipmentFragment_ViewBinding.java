/*
 * Binds the fragment's sixteen item cells, the grid holding them and three text views to its
 * fields, then nulls all of them on unbind. Only a constructor taking an explicit root view
 * exists, so the caller must supply the fragment's inflated view rather than a window. Every
 * lookup is required and type-checked, failing with an exception that names the field. The item
 * fields must be RelativeLayouts, matching the type the fragment declares for the cells it
 * resizes.
 */
package com.kk.user.presentation.sign.view;

import android.view.View;
import android.widget.GridLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.replace.R;

public class MyEquipmentFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared on the first unbind; null here means the bindings are
   * already gone.
   */
  private MyEquipmentFragment target;

  @UiThread
  public MyEquipmentFragment_ViewBinding(MyEquipmentFragment target, View source) {
    this.target = target;

    // A missing item id fails here, before the fragment's layout code ever runs on these fields.
    target.item1 = Utils.findRequiredViewAsType(source, R.id.item1, "field 'item1'", RelativeLayout.class);
    target.item2 = Utils.findRequiredViewAsType(source, R.id.item2, "field 'item2'", RelativeLayout.class);
    target.item3 = Utils.findRequiredViewAsType(source, R.id.item3, "field 'item3'", RelativeLayout.class);
    target.item4 = Utils.findRequiredViewAsType(source, R.id.item4, "field 'item4'", RelativeLayout.class);
    target.item5 = Utils.findRequiredViewAsType(source, R.id.item5, "field 'item5'", RelativeLayout.class);
    target.item6 = Utils.findRequiredViewAsType(source, R.id.item6, "field 'item6'", RelativeLayout.class);
    target.item7 = Utils.findRequiredViewAsType(source, R.id.item7, "field 'item7'", RelativeLayout.class);
    target.item8 = Utils.findRequiredViewAsType(source, R.id.item8, "field 'item8'", RelativeLayout.class);
    target.item9 = Utils.findRequiredViewAsType(source, R.id.item9, "field 'item9'", RelativeLayout.class);
    target.item10 = Utils.findRequiredViewAsType(source, R.id.item10, "field 'item10'", RelativeLayout.class);
    target.item11 = Utils.findRequiredViewAsType(source, R.id.item11, "field 'item11'", RelativeLayout.class);
    target.item12 = Utils.findRequiredViewAsType(source, R.id.item12, "field 'item12'", RelativeLayout.class);
    target.item13 = Utils.findRequiredViewAsType(source, R.id.item13, "field 'item13'", RelativeLayout.class);
    target.item14 = Utils.findRequiredViewAsType(source, R.id.item14, "field 'item14'", RelativeLayout.class);
    target.item15 = Utils.findRequiredViewAsType(source, R.id.item15, "field 'item15'", RelativeLayout.class);
    target.item16 = Utils.findRequiredViewAsType(source, R.id.item16, "field 'item16'", RelativeLayout.class);
    // The grid is bound as a GridLayout; layoutItem separately needs each item's params to be
    // GridLayout params.
    target.layoutGl = Utils.findRequiredViewAsType(source, R.id.layoutGl, "field 'layoutGl'", GridLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvBottomMsg = Utils.findRequiredViewAsType(source, R.id.tvBottomMsg, "field 'tvBottomMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEquipmentFragment target = this.target;
    // Throws on a second call rather than resetting the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is dropped before the fields are reset, so any later unbind sees null and stops at
    // the check above.
    this.target = null;

    target.item1 = null;
    target.item2 = null;
    target.item3 = null;
    target.item4 = null;
    target.item5 = null;
    target.item6 = null;
    target.item7 = null;
    target.item8 = null;
    target.item9 = null;
    target.item10 = null;
    target.item11 = null;
    target.item12 = null;
    target.item13 = null;
    target.item14 = null;
    target.item15 = null;
    target.item16 = null;
    target.layoutGl = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvBottomMsg = null;
  }
}
