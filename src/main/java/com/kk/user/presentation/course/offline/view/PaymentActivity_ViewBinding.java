/*
 * Looks up every view of the payment screen's layout and stores it in the matching field of a
 * PaymentActivity, then clears those fields again on unbind. The two-argument constructor does all
 * the lookups against a given root view, and the one-argument constructor just supplies the
 * activity window's decor view as that root. The activity is kept in target between the two steps,
 * and unbind uses that field both to reach the view fields and to detect a second call. Every
 * lookup is required, so a layout that lacks a listed id, or holds a view of another type under
 * it, makes construction throw instead of leaving a field null.
 */
package com.kk.user.presentation.course.offline.view;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.CustomSwitchButton;
import com.kk.user.widget.ForbidEmojiEditText;

public class PaymentActivity_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and reset to null by unbind; while it is non-null, the activity's
   * view fields are populated by this binding.
   */
  private PaymentActivity target;

  /**
   * Searches the whole window, so it must run after the activity's content view has been set;
   * otherwise the ids are not found under the decor view and the required lookups throw.
   */
  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source can be any view that contains all the listed ids. The fields of target are written
   * directly, so they must be non-private fields that this class can reach from the same package.
   */
  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target, View source) {
    this.target = target;

    // Each call finds the id under source and casts it to the given class; the quoted text only
    // names the field in the exception message when the view is missing or of the wrong type.
    target.ivCoursePic = Utils.findRequiredViewAsType(source, R.id.iv_course_pic, "field 'ivCoursePic'", ImageView.class);
    target.mTvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'mTvCourseTitle'", TextView.class);
    target.tvGymName = Utils.findRequiredViewAsType(source, R.id.tv_gym_name, "field 'tvGymName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCapacity = Utils.findRequiredViewAsType(source, R.id.tv_capacity, "field 'tvCapacity'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvRemainAmount = Utils.findRequiredViewAsType(source, R.id.tv_remain_amount, "field 'tvRemainAmount'", TextView.class);
    target.btAdd = Utils.findRequiredViewAsType(source, R.id.bt_add, "field 'btAdd'", Button.class);
    target.btSub = Utils.findRequiredViewAsType(source, R.id.bt_sub, "field 'btSub'", Button.class);
    target.tvBuyAmount = Utils.findRequiredViewAsType(source, R.id.tv_buy_amount, "field 'tvBuyAmount'", TextView.class);
    target.rlBuyAmountPanal = Utils.findRequiredViewAsType(source, R.id.rl_buy_amount_panal, "field 'rlBuyAmountPanal'", RelativeLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.rlPhonePanal = Utils.findRequiredViewAsType(source, R.id.rl_phone_panal, "field 'rlPhonePanal'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The declared class is ForbidEmojiEditText, so a plain EditText at et_true_name would fail
    // the type check, while et_phone above only needs an EditText.
    target.etTrueName = Utils.findRequiredViewAsType(source, R.id.et_true_name, "field 'etTrueName'", ForbidEmojiEditText.class);
    target.rlTrueNamePanal = Utils.findRequiredViewAsType(source, R.id.rl_true_name_panal, "field 'rlTrueNamePanal'", RelativeLayout.class);
    target.tvDisclaimerLabel = Utils.findRequiredViewAsType(source, R.id.tv_disclaimer_label, "field 'tvDisclaimerLabel'", TextView.class);
    target.tvDisclaimer = Utils.findRequiredViewAsType(source, R.id.tv_disclaimer, "field 'tvDisclaimer'", TextView.class);
    // csb_agree here and csb_use_coin further down must both be CustomSwitchButton instances in
    // the layout, not ordinary switches.
    target.csbAgree = Utils.findRequiredViewAsType(source, R.id.csb_agree, "field 'csbAgree'", CustomSwitchButton.class);
    target.tvInviter = Utils.findRequiredViewAsType(source, R.id.tv_inviter, "field 'tvInviter'", TextView.class);
    target.tvInviterId = Utils.findRequiredViewAsType(source, R.id.tv_inviter_id, "field 'tvInviterId'", TextView.class);
    target.rlInviterPanal = Utils.findRequiredViewAsType(source, R.id.rl_inviter_panal, "field 'rlInviterPanal'", RelativeLayout.class);
    target.ivForwardIcon = Utils.findRequiredViewAsType(source, R.id.iv_forward_icon, "field 'ivForwardIcon'", ImageView.class);
    target.ivWeixinPay = Utils.findRequiredViewAsType(source, R.id.iv_weixin_pay, "field 'ivWeixinPay'", ImageView.class);
    target.tvWeixinPayLabel = Utils.findRequiredViewAsType(source, R.id.tv_weixin_pay_label, "field 'tvWeixinPayLabel'", TextView.class);
    target.cbxWeixinPay = Utils.findRequiredViewAsType(source, R.id.cbx_weixin_pay, "field 'cbxWeixinPay'", CheckBox.class);
    target.rlWeixinPay = Utils.findRequiredViewAsType(source, R.id.rl_weixin_pay, "field 'rlWeixinPay'", RelativeLayout.class);
    target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
    target.tvAlipayLabel = Utils.findRequiredViewAsType(source, R.id.tv_alipay_label, "field 'tvAlipayLabel'", TextView.class);
    target.cbxAlipay = Utils.findRequiredViewAsType(source, R.id.cbx_alipay, "field 'cbxAlipay'", CheckBox.class);
    target.rlAlipay = Utils.findRequiredViewAsType(source, R.id.rl_alipay, "field 'rlAlipay'", RelativeLayout.class);
    target.tvTotalPrices = Utils.findRequiredViewAsType(source, R.id.tv_total_prices, "field 'tvTotalPrices'", TextView.class);
    target.tvActualPayment = Utils.findRequiredViewAsType(source, R.id.tv_actual_payment, "field 'tvActualPayment'", TextView.class);
    target.tvConfirmBuy = Utils.findRequiredViewAsType(source, R.id.tv_confirm_buy, "field 'tvConfirmBuy'", TextView.class);
    target.tvInviteDiscount = Utils.findRequiredViewAsType(source, R.id.tv_invite_discount, "field 'tvInviteDiscount'", TextView.class);
    target.tvTotalDiscount = Utils.findRequiredViewAsType(source, R.id.tv_total_discount, "field 'tvTotalDiscount'", TextView.class);
    target.tvDiscountPrices = Utils.findRequiredViewAsType(source, R.id.tv_discount_prices, "field 'tvDiscountPrices'", TextView.class);
    // rl_parent is looked up under source like every other id, so it must be source itself or one
    // of its descendants, and a RelativeLayout.
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
    target.tvCoinTips = Utils.findRequiredViewAsType(source, R.id.tv_coin_tips, "field 'tvCoinTips'", TextView.class);
    target.csbUseCoin = Utils.findRequiredViewAsType(source, R.id.csb_use_coin, "field 'csbUseCoin'", CustomSwitchButton.class);
    target.mTvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'mTvCoupon'", TextView.class);
    target.mTvAgreementTips = Utils.findRequiredViewAsType(source, R.id.tv_agreement_tips, "field 'mTvAgreementTips'", TextView.class);
    target.mRlCoupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'mRlCoupon'", RelativeLayout.class);
    target.mIvCouponArrow = Utils.findRequiredViewAsType(source, R.id.iv_coupon_arrow, "field 'mIvCouponArrow'", ImageView.class);
    target.rlDiscount = Utils.findRequiredViewAsType(source, R.id.rl_discount, "field 'rlDiscount'", RelativeLayout.class);
    // Lookups run in the listed order, so a failure stops at the first missing or mistyped id and
    // leaves every later field unassigned.
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'mCheckBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentActivity target = this.target;
    // A second call finds target already null and throws, so callers must make sure only one
    // teardown path unbinds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding no longer refers to the activity while
    // the local copy is used for the remaining assignments.
    this.target = null;

    // Nulling every field drops the activity's references to the view tree; after this, any use of
    // these fields in PaymentActivity gets a NullPointerException.
    target.ivCoursePic = null;
    target.mTvCourseTitle = null;
    target.tvGymName = null;
    target.tvDate = null;
    target.tvTime = null;
    target.tvCapacity = null;
    target.tvAddress = null;
    target.tvRemainAmount = null;
    target.btAdd = null;
    target.btSub = null;
    target.tvBuyAmount = null;
    target.rlBuyAmountPanal = null;
    target.tvPhone = null;
    target.etPhone = null;
    target.rlPhonePanal = null;
    target.tvName = null;
    target.etTrueName = null;
    target.rlTrueNamePanal = null;
    target.tvDisclaimerLabel = null;
    target.tvDisclaimer = null;
    target.csbAgree = null;
    target.tvInviter = null;
    target.tvInviterId = null;
    target.rlInviterPanal = null;
    target.ivForwardIcon = null;
    target.ivWeixinPay = null;
    target.tvWeixinPayLabel = null;
    target.cbxWeixinPay = null;
    target.rlWeixinPay = null;
    target.ivAlipay = null;
    target.tvAlipayLabel = null;
    target.cbxAlipay = null;
    target.rlAlipay = null;
    target.tvTotalPrices = null;
    target.tvActualPayment = null;
    target.tvConfirmBuy = null;
    target.tvInviteDiscount = null;
    target.tvTotalDiscount = null;
    target.tvDiscountPrices = null;
    target.rlParent = null;
    target.tvCoinTips = null;
    target.csbUseCoin = null;
    target.mTvCoupon = null;
    target.mTvAgreementTips = null;
    target.mRlCoupon = null;
    target.mIvCouponArrow = null;
    target.rlDiscount = null;
    target.mCheckBox = null;
  }
}
