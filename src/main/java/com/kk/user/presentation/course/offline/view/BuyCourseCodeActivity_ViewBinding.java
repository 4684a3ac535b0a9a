/*
 * Binds the activity's view fields by id and clears them again. The constructors look up each of
 * the fourteen views under a root view (the decor view by default), cast it to the field's type
 * and store it on the target. unbind sets every field back to null and can run only once.
 */
package com.kk.user.presentation.course.offline.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.FlowLayout;

public class BuyCourseCodeActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind and null afterwards, which is how a second unbind is detected.
   */
  private BuyCourseCodeActivity target;

  @UiThread
  public BuyCourseCodeActivity_ViewBinding(BuyCourseCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyCourseCodeActivity_ViewBinding(BuyCourseCodeActivity target, View source) {
    this.target = target;

    target.ivCodePic = Utils.findRequiredViewAsType(source, R.id.iv_code_pic, "field 'ivCodePic'", ImageView.class);
    target.tvCodeName = Utils.findRequiredViewAsType(source, R.id.tv_code_name, "field 'tvCodeName'", TextView.class);
    target.tvCodePrice = Utils.findRequiredViewAsType(source, R.id.tv_code_price, "field 'tvCodePrice'", TextView.class);
    target.btAdd = Utils.findRequiredViewAsType(source, R.id.bt_add, "field 'btAdd'", Button.class);
    target.btSub = Utils.findRequiredViewAsType(source, R.id.bt_sub, "field 'btSub'", Button.class);
    target.tvBuyAmount = Utils.findRequiredViewAsType(source, R.id.tv_buy_amount, "field 'tvBuyAmount'", TextView.class);
    target.rlBuyAmountPanal = Utils.findRequiredViewAsType(source, R.id.rl_buy_amount_panal, "field 'rlBuyAmountPanal'", RelativeLayout.class);
    target.tvCombo = Utils.findRequiredViewAsType(source, R.id.tv_combo, "field 'tvCombo'", TextView.class);
    target.tvQaTitle = Utils.findRequiredViewAsType(source, R.id.tv_qa_title, "field 'tvQaTitle'", TextView.class);
    target.tvQaText = Utils.findRequiredViewAsType(source, R.id.tv_qa_text, "field 'tvQaText'", TextView.class);
    target.tvConfirmBuy = Utils.findRequiredViewAsType(source, R.id.tv_confirm_buy, "field 'tvConfirmBuy'", TextView.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", RelativeLayout.class);
    target.llBuyMustKnow = Utils.findRequiredViewAsType(source, R.id.ll_buy_must_know, "field 'llBuyMustKnow'", LinearLayout.class);
    target.flTopHint = Utils.findRequiredViewAsType(source, R.id.fl_top_hint, "field 'flTopHint'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyCourseCodeActivity target = this.target;
    // Nulling the fields drops the activity's references to its views, so they cannot be reached
    // through it after unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCodePic = null;
    target.tvCodeName = null;
    target.tvCodePrice = null;
    target.btAdd = null;
    target.btSub = null;
    target.tvBuyAmount = null;
    target.rlBuyAmountPanal = null;
    target.tvCombo = null;
    target.tvQaTitle = null;
    target.tvQaText = null;
    target.tvConfirmBuy = null;
    target.llParent = null;
    target.llBuyMustKnow = null;
    target.flTopHint = null;
  }
}
