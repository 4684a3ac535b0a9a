/*
 * Binds fifteen views from the MyEquipNewActivity layout into the activity's fields by id, using
 * Butter Knife's Unbinder contract, and clears them again in unbind. The one-argument constructor
 * passes the window's decor view as the root to the two-argument one, so the layout must already
 * be inflated when binding happens. Every lookup is required: a missing id or a view of the wrong
 * class fails during construction rather than on first use. Unbind may run only once per binding
 * object.
 */
package com.kk.user.presentation.equip.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.kk.replace.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyEquipNewActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the bound fields; set to null by unbind, which also marks the
   * binding as cleared.
   */
  private MyEquipNewActivity target;

  @UiThread
  public MyEquipNewActivity_ViewBinding(MyEquipNewActivity target) {
    // The decor view is the top of the window hierarchy, so any id in the activity's content view
    // can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyEquipNewActivity_ViewBinding(MyEquipNewActivity target, View source) {
    this.target = target;

    // The description string is used in the exception message when the id is absent or the view is
    // not the requested class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivConnectState = Utils.findRequiredViewAsType(source, R.id.ivConnectState, "field 'ivConnectState'", ImageView.class);
    target.tvSyncData = Utils.findRequiredViewAsType(source, R.id.tvSyncData, "field 'tvSyncData'", TextView.class);
    target.ivDeviceIcon = Utils.findRequiredViewAsType(source, R.id.ivDeviceIcon, "field 'ivDeviceIcon'", ImageView.class);
    target.tvElectricValue = Utils.findRequiredViewAsType(source, R.id.tvElectricValue, "field 'tvElectricValue'", TextView.class);
    target.ivHeartbeat = Utils.findRequiredViewAsType(source, R.id.ivHeartbeat, "field 'ivHeartbeat'", ImageView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tvDeviceName, "field 'tvDeviceName'", TextView.class);
    target.tvMacAddress = Utils.findRequiredViewAsType(source, R.id.tvMacAddress, "field 'tvMacAddress'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tvShop, "field 'tvShop'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvUnbindDevice = Utils.findRequiredViewAsType(source, R.id.tvUnbindDevice, "field 'tvUnbindDevice'", TextView.class);
    target.rlShop = Utils.findRequiredViewAsType(source, R.id.rlShop, "field 'rlShop'", RelativeLayout.class);
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rlPhone, "field 'rlPhone'", RelativeLayout.class);
    target.layout_heart = Utils.findRequiredViewAsType(source, R.id.layout_heart, "field 'layout_heart'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEquipNewActivity target = this.target;
    // Copying to a local and then clearing the field makes a second unbind throw instead of
    // quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference stops the activity from keeping the old view hierarchy reachable;
    // these fields read as null after unbind.
    target.tvTitle = null;
    target.ivConnectState = null;
    target.tvSyncData = null;
    target.ivDeviceIcon = null;
    target.tvElectricValue = null;
    target.ivHeartbeat = null;
    target.tvDeviceName = null;
    target.tvMacAddress = null;
    target.tvVersion = null;
    target.tvShop = null;
    target.tvPhone = null;
    target.tvUnbindDevice = null;
    target.rlShop = null;
    target.rlPhone = null;
    target.layout_heart = null;
  }
}
