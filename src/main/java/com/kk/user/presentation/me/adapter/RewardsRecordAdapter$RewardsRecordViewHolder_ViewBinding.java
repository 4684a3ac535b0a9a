/*
 * Connects a RewardsRecordAdapter.RewardsRecordViewHolder to its row. The constructor finds four
 * views by id in the source view and assigns them to the holder, and unbind sets them back to
 * null. ButterKnife.bind in the holder's constructor runs this constructor, and the holder reads
 * tvMoneyInfo right after, so that field must be set here first.
 */
package com.kk.user.presentation.me.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.replace.R;

public class RewardsRecordAdapter$RewardsRecordViewHolder_ViewBinding implements Unbinder {
  private RewardsRecordAdapter.RewardsRecordViewHolder target;

  @UiThread
  public RewardsRecordAdapter$RewardsRecordViewHolder_ViewBinding(
      RewardsRecordAdapter.RewardsRecordViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or the view has another type.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_item_rewards_date, "field 'tvDate'", TextView.class);
    target.tvMoneyInfo = Utils.findRequiredViewAsType(source, R.id.tv_item_rewards_money_info, "field 'tvMoneyInfo'", TextView.class);
    target.ivCheckedIcon = Utils.findRequiredViewAsType(source, R.id.iv_item_checked, "field 'ivCheckedIcon'", ImageView.class);
    target.llInfoPanal = Utils.findRequiredViewAsType(source, R.id.ll_item_rewards_info, "field 'llInfoPanal'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardsRecordAdapter.RewardsRecordViewHolder target = this.target;
    // Clearing target first makes any repeated unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvMoneyInfo = null;
    target.ivCheckedIcon = null;
    target.llInfoPanal = null;
  }
}
