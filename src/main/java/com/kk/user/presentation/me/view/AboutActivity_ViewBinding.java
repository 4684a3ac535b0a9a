/*
 * Looks up each view field of AboutActivity in a source view by its layout id and assigns it, then
 * clears those same fields on unbind. The one-argument constructor uses the activity window's
 * decor view as the source, so the whole window tree is searched. Every lookup is a required one,
 * so a layout lacking any of the nine ids fails while binding instead of leaving a null field.
 */
package com.kk.user.presentation.me.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.replace.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.tvCheckUpdate = Utils.findRequiredViewAsType(source, R.id.tv_check_update, "field 'tvCheckUpdate'", TextView.class);
    target.tvCompanyIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_company_introduction, "field 'tvCompanyIntroduction'", TextView.class);
    target.tvServiceTerms = Utils.findRequiredViewAsType(source, R.id.tv_service_terms, "field 'tvServiceTerms'", TextView.class);
    target.tvPrivacyProtocol = Utils.findRequiredViewAsType(source, R.id.tv_privacy_protocol, "field 'tvPrivacyProtocol'", TextView.class);
    target.tvServicePhone = Utils.findRequiredViewAsType(source, R.id.tv_service_phone, "field 'tvServicePhone'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvCopyright = Utils.findRequiredViewAsType(source, R.id.tv_copyright, "field 'tvCopyright'", TextView.class);
    target.tv_feedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'tv_feedback'", TextView.class);
    target.tvCurrenVersion = Utils.findRequiredViewAsType(source, R.id.tv_currenVersion, "field 'tvCurrenVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // The cleared target reference is the only guard, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views after unbind.
    target.tvCheckUpdate = null;
    target.tvCompanyIntroduction = null;
    target.tvServiceTerms = null;
    target.tvPrivacyProtocol = null;
    target.tvServicePhone = null;
    target.tvEmail = null;
    target.tvCopyright = null;
    target.tv_feedback = null;
    target.tvCurrenVersion = null;
  }
}
