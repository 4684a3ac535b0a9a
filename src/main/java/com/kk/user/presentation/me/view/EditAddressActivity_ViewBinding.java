/*
 * Binds EditAddressActivity's name, phone, region, detail address, save and region-row views by
 * resource id, casting each to its field type, and clears them in unbind. A missing id or a view
 * of another class fails at bind time, with the field named in the message.
 */
package com.kk.user.presentation.me.view;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.ForbidEmojiEditText;

public class EditAddressActivity_ViewBinding implements Unbinder {
  private EditAddressActivity target;

  @UiThread
  public EditAddressActivity_ViewBinding(EditAddressActivity target) {
    // Without an explicit root, the whole window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAddressActivity_ViewBinding(EditAddressActivity target, View source) {
    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", ForbidEmojiEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tvRegion'", TextView.class);
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", ForbidEmojiEditText.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.llRegion = Utils.findRequiredViewAsType(source, R.id.ll_region, "field 'llRegion'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw rather than run again. Nulling the fields
    // lets the activity drop its views.
    this.target = null;

    target.etName = null;
    target.etPhone = null;
    target.tvRegion = null;
    target.etDetailAddress = null;
    target.tvSave = null;
    target.llRegion = null;
  }
}
