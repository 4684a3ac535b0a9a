/*
 * Binds EquipSettingActivity's four text views by id from a root view, which is the window's decor
 * view when the one-argument constructor is used, and nulls them on unbind. Each lookup fails with
 * the quoted field description if the view is missing or has another type. A second unbind throws
 * because the target reference is cleared on the first.
 */
package com.kk.user.presentation.equip.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.replace.R;

public class EquipSettingActivity_ViewBinding implements Unbinder {
  private EquipSettingActivity activity;

  @UiThread
  public EquipSettingActivity_ViewBinding(EquipSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EquipSettingActivity_ViewBinding(EquipSettingActivity target, View source) {
    this.activity = target;

    target.dfuVersion = Utils.findRequiredViewAsType(source, R.id.dfu_version, "field 'dfuVersion'", TextView.class);
    target.deviceId = Utils.findRequiredViewAsType(source, R.id.device_id, "field 'deviceId'", TextView.class);
    target.macAddress = Utils.findRequiredViewAsType(source, R.id.mac_address, "field 'macAddress'", TextView.class);
    target.tvUnbindDevice = Utils.findRequiredViewAsType(source, R.id.tv_unbind_device, "field 'tvUnbindDevice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EquipSettingActivity target = activity;
    // Guards against a second unbind once activity has been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.dfuVersion = null;
    target.deviceId = null;
    target.macAddress = null;
    target.tvUnbindDevice = null;
  }
}
