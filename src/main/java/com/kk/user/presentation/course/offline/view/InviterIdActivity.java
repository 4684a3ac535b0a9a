/*
 * Lets the user enter an inviter id, verify it and confirm it. Tapping verify records the trimmed
 * input as verifiedId and calls presenter.checkInviterId with the isPackage flag. The UserInfoView
 * callbacks fill the inviter's name, avatar, discount price and coupon id. Confirming needs a
 * non-empty input equal to the last verified id and a non-empty displayed name. It then sends
 * event 35 with the coupon id and inviter id, and closes the screen.
 */
package com.kk.user.presentation.course.offline.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.replace.R;
import com.kk.tool.image.ImageLoader;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.event.EventBus;
import com.kk.user.presentation.course.offline.presenter.InviterIdPresenter;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.ForbidEmojiEditText;
import com.kk.user.widget.KKAppBar;

/**
 * 邀请人ID
 */
public class InviterIdActivity extends BaseTitleActivity implements UserInfoView{

  @BindView(R.id.iv_inviter) ImageView ivInviter;
  @BindView(R.id.inviter_id) TextView inviterId;
  @BindView(R.id.et_inviter_id) ForbidEmojiEditText etInviterId;
  @BindView(R.id.tv_verify) TextView tvVerify;
  @BindView(R.id.inviter) TextView inviter;
  @BindView(R.id.tv_inviter) TextView tvInviter;

  @BindView(R.id.iv_inviter_avatar) ImageView ivInviterAvatar;
  @BindView(R.id.tv_discount_price) TextView tvDiscountPrice;
  @BindView(R.id.tv_confirm_use) TextView tvConfirmUse;

  /**
   * Prefilled from the "inviter_id" extra, then re-read from the edit box on each button tap.
   */
  private String enteredId;
  /**
   * Recorded when verify is tapped, before the check answers, so confirm can detect edits made
   * after verifying.
   */
  private String verifiedId;
  /**
   * Stays 0 until setPriceOff supplies a value, and is sent with the confirm event.
   */
  private int couponId;

  private InviterIdPresenter presenter;
  private boolean isPackage;

  public static void startInviterIdActivity(Context context, String id, boolean isPackage) {
    Intent intent = new Intent(context, InviterIdActivity.class);
    intent.putExtra("inviter_id", id);
    intent.putExtra("is_package", isPackage);
    context.startActivity(intent);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_inviter_id;
  }

  @Override protected void findViews() {
    super.findViews();
  }

  @Override public KKAppBar.TitleViewConfig getTitleViewConfig() {
    return buildDefaultConfig(getString(R.string.title_activity_inviter_id));
  }

  @Override protected void initData() {
    super.initData();
    enteredId = getIntent().getStringExtra("inviter_id");
    isPackage = getIntent().getBooleanExtra("is_package",false);
    // An empty extra leaves the edit box as the layout defines it.
    if (!TextUtils.isEmpty(enteredId)) {
      etInviterId.setText(enteredId);
    }
    tvVerify.setOnClickListener(clickListener);
    tvConfirmUse.setOnClickListener(clickListener);
    // Created directly here; this is the only place presenter is assigned.
    presenter = new InviterIdPresenter(this);
  }

  private KKClickListener clickListener = new KKClickListener() {
    @Override
    protected void onKKClick(View v) {
      switch (v.getId()) {
        case R.id.tv_confirm_use:
          enteredId = etInviterId.getText().toString().trim();
          String inviterName = tvInviter.getText().toString().trim();
          if (TextUtils.isEmpty(enteredId)) {
            ToastUtil.showToast("请输入邀请人ID");
            break;
          }
          // Example: verifying "123" and then changing the input to "1234" gives a mismatch, so
          // the user must verify again.
          if (TextUtils.isEmpty(verifiedId) || !TextUtils.equals(verifiedId, enteredId)) {
            ToastUtil.showToast("请验证邀请人ID");
            break;
          }
          // Within this class tvInviter is written only by setName, so an empty name means no
          // check has filled it.
          if(TextUtils.isEmpty(inviterName)){
            ToastUtil.showToast("邀请人ID有误，请重新输入");
            break;
          }

          // Event 35 carries the coupon id and the confirmed inviter id to whoever listens.
          EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(35, couponId, enteredId));

          finish();
          break;
        case R.id.tv_verify:
          enteredId = etInviterId.getText().toString().trim();
          if (TextUtils.isEmpty(enteredId)) {
            ToastUtil.showToast("请输入邀请人ID");
          } else {
            // Stored before the request is sent, whatever its outcome.
            verifiedId = enteredId;
            presenter.checkInviterId(enteredId,isPackage);
          }
          break;
      }
    }
  };

  @Override
  public void setAvatar(String url) {
    ImageLoader.loadSquareAvatar(this, url, R.drawable.ic_default_user_avatar, ivInviterAvatar);
  }

  @Override
  public void setName(String name) {
    tvInviter.setText(name);
  }
  @Override
  public void getCheckSuccess(){

  }

  @Override public void setPriceOff(String price, int couponId) {
    this.couponId = couponId;
    // Shows the price with a ￥ prefix; the coupon id is kept for the confirm event.
    tvDiscountPrice.setText("￥" + price);
  }

  @Override
  public void showLoadingView(String hintText) {
    LoadingDialogUtils.showLoadingDialog(this,hintText);
  }
}
