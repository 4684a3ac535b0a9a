/*
 * Connects a RecordViewHolder to the views inside its row layout. The constructor looks up each id
 * in the row and assigns the matching holder field, and unbind later clears those fields.
 * ButterKnife.bind on the holder creates this object, and one binding serves one holder.
 */
package com.kk.user.presentation.equip.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class HardWareEquipmentRecordAdapter$RecordViewHolder_ViewBinding implements Unbinder {
  private HardWareEquipmentRecordAdapter.RecordViewHolder target;

  @UiThread
  public HardWareEquipmentRecordAdapter$RecordViewHolder_ViewBinding(HardWareEquipmentRecordAdapter.RecordViewHolder target, View source) {
    this.target = target;

    // Each lookup requires the id to exist in source with the given view type; otherwise
    // ButterKnife throws, and the quoted field name appears in the message.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
    target.tvCal = Utils.findRequiredViewAsType(source, R.id.tv_cal, "field 'tvCal'", TextView.class);
    target.mIvTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'mIvTime'", ImageView.class);
    target.mIvCal = Utils.findRequiredViewAsType(source, R.id.iv_cal, "field 'mIvCal'", ImageView.class);
    target.mTvDuring = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTvDuring'", TextView.class);
    target.mTvCalUnit = Utils.findRequiredViewAsType(source, R.id.tv_cal_unit, "field 'mTvCalUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HardWareEquipmentRecordAdapter.RecordViewHolder target = this.target;
    // A second unbind fails instead of doing nothing, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field leaves the holder with no references to its views after unbinding.
    target.tvTime = null;
    target.tvTitle = null;
    target.layoutTitle = null;
    target.tvCal = null;
    target.mIvTime = null;
    target.mIvCal = null;
    target.mTvDuring = null;
    target.mTvCalUnit = null;
  }
}
