/*
 * Binds MyAccountActivity's view fields to views found by resource id and wires click handling,
 * and later undoes both. The constructor looks up each required view under a source view and casts
 * it to the field's type where needed. It assigns the view into the activity, and for clickable
 * views it also keeps the view in a private field and attaches a debouncing listener that forwards
 * to the activity's single onViewClicked(View). unbind() may run once after construction: it
 * detaches the activity, nulls every bound field and removes every listener it added, reaching the
 * views through the private fields kept for that purpose.
 */
package com.kk.user.presentation.me.view;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kk.replace.R;

public class MyAccountActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields receive the views; it is null once unbind() has run, which is how a
   * second unbind() is detected.
   */
  private MyAccountActivity target;

  /**
   * Clickable views are held here as well as in the activity, so unbind() can remove their
   * listeners after the activity's fields have been cleared.
   */
  private View buyRightNowView;

  private View purchaseDiscountView;

  private View innerCurriculumView;

  private View newCourseExperienceView;

  private View sportsEquipmentView;

  private View giftView;

  private View moreStorePrivilegleView;

  private View vipChargeView;

  private View silverChargeView;

  private View goldenChargeView;

  private View diamonChargeView;

  @UiThread
  public MyAccountActivity_ViewBinding(MyAccountActivity target) {
    // Uses the window's decor view as the lookup root, so every id is searched across the whole
    // window; it must be called after the content view is set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAccountActivity_ViewBinding(final MyAccountActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and the
    // quoted description names the field in that error. Binding stops at the first failure, so
    // fields bound before it stay set.
    target.mSrRoot = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSrRoot'", SwipeRefreshLayout.class);
    target.mTvAmonut = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'mTvAmonut'", TextView.class);
    target.mVsNoAccount = Utils.findRequiredViewAsType(source, R.id.vsNoAccount, "field 'mVsNoAccount'", ViewStub.class);
    target.mSvHaveAccount = Utils.findRequiredViewAsType(source, R.id.svHaveAccount, "field 'mSvHaveAccount'", NestedScrollView.class);
    // The view is looked up untyped first so that one instance can be cast for the field, saved
    // for unbind() and given the listener.
    view = Utils.findRequiredView(source, R.id.tvBuyRightNow, "field 'mTvBuyRightNow' and method 'onViewClicked'");
    target.mTvBuyRightNow = Utils.castView(view, R.id.tvBuyRightNow, "field 'mTvBuyRightNow'", TextView.class);
    buyRightNowView = view;
    // The debouncing listener filters rapid repeat taps. All eleven clickable views call the same
    // onViewClicked, so the activity tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mAppointCourse = Utils.findRequiredViewAsType(source, R.id.appointCourse, "field 'mAppointCourse'", TextView.class);
    target.mIvMemberType = Utils.findRequiredViewAsType(source, R.id.ivMemberType, "field 'mIvMemberType'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvPurchaseDiscount, "field 'mTvPurchaseDiscount' and method 'onViewClicked'");
    target.mTvPurchaseDiscount = Utils.castView(view, R.id.tvPurchaseDiscount, "field 'mTvPurchaseDiscount'", TextView.class);
    purchaseDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInnerCurriculum, "field 'mTvInnerCurriculum' and method 'onViewClicked'");
    target.mTvInnerCurriculum = Utils.castView(view, R.id.tvInnerCurriculum, "field 'mTvInnerCurriculum'", TextView.class);
    innerCurriculumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNewCourseExperience, "field 'mTvNewCourseExperience' and method 'onViewClicked'");
    target.mTvNewCourseExperience = Utils.castView(view, R.id.tvNewCourseExperience, "field 'mTvNewCourseExperience'", TextView.class);
    newCourseExperienceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSportsEquipment, "field 'mTvSportsEquipment' and method 'onViewClicked'");
    target.mTvSportsEquipment = Utils.castView(view, R.id.tvSportsEquipment, "field 'mTvSportsEquipment'", TextView.class);
    sportsEquipmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGift, "field 'mTvGift' and method 'onViewClicked'");
    target.mTvGift = Utils.castView(view, R.id.tvGift, "field 'mTvGift'", TextView.class);
    giftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMoreStorePrivilegle, "field 'mTvMoreStorePrivilegle' and method 'onViewClicked'");
    target.mTvMoreStorePrivilegle = Utils.castView(view, R.id.tvMoreStorePrivilegle, "field 'mTvMoreStorePrivilegle'", TextView.class);
    moreStorePrivilegleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutVipCharge, "field 'mLayoutVipCharge' and method 'onViewClicked'");
    // The four charge layouts are kept as plain View, so no cast is made and any view type under
    // these ids is accepted.
    target.mLayoutVipCharge = view;
    vipChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSilverCharge, "field 'mLayoutSilverCharge' and method 'onViewClicked'");
    target.mLayoutSilverCharge = view;
    silverChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutGoldenCharge, "field 'mLayoutGoldenCharge' and method 'onViewClicked'");
    target.mLayoutGoldenCharge = view;
    goldenChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutDiamonCharge, "field 'mLayoutDiamonCharge' and method 'onViewClicked'");
    target.mLayoutDiamonCharge = view;
    diamonChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAccountActivity target = this.target;
    // Reading the target into a local and nulling the field first makes a second call throw
    // instead of working on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity must not use these fields until it is bound again.
    target.mSrRoot = null;
    target.mTvAmonut = null;
    target.mVsNoAccount = null;
    target.mSvHaveAccount = null;
    target.mTvBuyRightNow = null;
    target.mAppointCourse = null;
    target.mIvMemberType = null;
    target.mTvPurchaseDiscount = null;
    target.mTvInnerCurriculum = null;
    target.mTvNewCourseExperience = null;
    target.mTvSportsEquipment = null;
    target.mTvGift = null;
    target.mTvMoreStorePrivilegle = null;
    target.mLayoutVipCharge = null;
    target.mLayoutSilverCharge = null;
    target.mLayoutGoldenCharge = null;
    target.mLayoutDiamonCharge = null;

    // Listeners are removed through the locally kept views because the activity's fields were
    // nulled above. Each listener captures the target, so removing it also drops that reference.
    buyRightNowView.setOnClickListener(null);
    buyRightNowView = null;
    purchaseDiscountView.setOnClickListener(null);
    purchaseDiscountView = null;
    innerCurriculumView.setOnClickListener(null);
    innerCurriculumView = null;
    newCourseExperienceView.setOnClickListener(null);
    newCourseExperienceView = null;
    sportsEquipmentView.setOnClickListener(null);
    sportsEquipmentView = null;
    giftView.setOnClickListener(null);
    giftView = null;
    moreStorePrivilegleView.setOnClickListener(null);
    moreStorePrivilegleView = null;
    vipChargeView.setOnClickListener(null);
    vipChargeView = null;
    silverChargeView.setOnClickListener(null);
    silverChargeView = null;
    goldenChargeView.setOnClickListener(null);
    goldenChargeView = null;
    diamonChargeView.setOnClickListener(null);
    diamonChargeView = null;
  }
}
