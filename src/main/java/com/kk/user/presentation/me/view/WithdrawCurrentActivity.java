/*
 * Withdraws one reward to a WeChat account. startActivity passes the reward id and choice entity
 * and waits for a result. initData checks both extras and loads the reward details. If the details
 * carry a user UUID, the screen shows the account as already bound; otherwise the bind button
 * starts WeChat authorization. The authorization result returns through onEventMain and is bound
 * via the presenter. Withdrawal is allowed only once bound and needs a confirmation. Success
 * returns result 321, which callers test with isResultSuccess.
 */
package com.kk.user.presentation.me.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.kk.replace.R;
import com.kk.tool.image.ImageLoader;
import com.kk.tool.util.ToastUtil;
import com.kk.user.KKApplication;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.event.EventBus;
import com.kk.user.event.UserProfileStore;
import com.kk.user.me.presenter.RewardPresenter;
import com.kk.user.presentation.me.model.ResponseRewardDetailsEntity;
import com.kk.user.presentation.me.model.ResponseRewardListEntity;
import com.kk.user.presentation.me.model.ResponseRewardWithdrawEntity;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.KKAppBar;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;

/**
 * 当前奖励提现 界面
 */
public class WithdrawCurrentActivity extends BaseTitleActivity implements RewardWithdrawView {
  /**
   * Request code 123 pairs with result code 321 in isResultSuccess. initData reads the entity back
   * with getSerializableExtra and an instanceof check.
   */
  public static void startActivity(Activity activity, int rewardId, ResponseRewardListEntity.RewardChoiceEntity entity) {
    Intent intent = new Intent(activity, WithdrawCurrentActivity.class);
    intent.putExtra("id", rewardId);
    intent.putExtra("choiceEntity", entity);
    activity.startActivityForResult(intent, 123);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_reward;
  }


  @Override
  protected PageLifecycle getPresenter() {
    // getRewardPresenter casts mPresenter to RewardPresenter, so the presenter built here must
    // keep that type.
    return new RewardPresenter(this);
  }

  // region 初始化
  @BindView(R.id.tv_bindName)
  TextView tv_bindName;
  /**
   * tv_bindTitle's visibility also serves as the bound flag: onBindWxSuccess hides it, and the
   * withdraw tap is refused while it is visible.
   */
  @BindView(R.id.tv_bindTitle)
  TextView tv_bindTitle;
  @BindView(R.id.tv_bind)
  TextView tv_bind;
  @BindView(R.id.tv_withdrawMoney)
  TextView tv_withdrawMoney;
  @BindView(R.id.iv_bindIcon)
  ImageView iv_bindIcon;
  @BindView(R.id.iv_icon)
  ImageView iv_icon;

  /**
   * Set once in initData. Its receiveType is sent with every withdraw request, and a non-empty
   * confirmAlertText replaces the default confirm message.
   */
  private ResponseRewardListEntity.RewardChoiceEntity choiceEntity;
  /**
   * Defaults to -1 when the extra is missing, which makes initData close the screen.
   */
  private int rewardId;

  @Override
  public KKAppBar.TitleViewConfig getTitleViewConfig() {
    return buildDefaultConfig(getString(R.string.reward_title));
  }

  @Override
  protected void initData() {
    super.initData();

    // A missing "id" gives -1, and a missing or wrong-type "choiceEntity" fails the instanceof
    // check; either case shows a toast and finishes before any request is sent.
    rewardId = getIntent().getIntExtra("id", -1);
    Serializable data = getIntent().getSerializableExtra("choiceEntity");
    if (rewardId == -1 || !(data instanceof ResponseRewardListEntity.RewardChoiceEntity)) {
      ToastUtil.showToast("数据错误，请重试");
      finish();
      return;
    }

    choiceEntity = (ResponseRewardListEntity.RewardChoiceEntity) data;
    // The user's own avatar comes from UserProfileStore, not from the reward details.
    ImageLoader.loadCircleImage(this, UserProfileStore.getAvatarUrl(), R.drawable.ic_default_user_avatar_circle, iv_icon
        , true, true);
    // This loading dialog is closed by onRewardDetailsSuccess or onRewardDetailsFail.
    LoadingDialogUtils.showLoadingDialog(this, "正在加载奖励信息");
    getRewardPresenter().getRewardDetails(rewardId);
  }

  @Override
  public void onRewardDetailsSuccess(ResponseRewardDetailsEntity entity) {
    LoadingDialogUtils.closeLoadingDialog();

    // A non-empty userUuid is treated as an existing WeChat binding, so the bound state is shown
    // with the returned nickname and head image and no new authorization.
    if (!TextUtils.isEmpty(entity.userUuid)) {
      onBindWxSuccess(entity.nickName, entity.headUrl);
    }

    // The amount text is shown exactly as the server formats it.
    tv_withdrawMoney.setText(entity.moneyStr);
  }

  @Override
  public void onRewardDetailsFail(String msg) {
    LoadingDialogUtils.closeLoadingDialog();
    // The dialog cannot be cancelled, so the user must either retry the same details request or
    // leave the screen.
    new AlertDialog.Builder(this)
        .setMessage(msg)
        .setPositiveButton("重试", (dialog, which) -> {
          LoadingDialogUtils.showLoadingDialog(this, "正在加载奖励信息");
          getRewardPresenter().getRewardDetails(rewardId);
        })
        .setNegativeButton("取消", (dialog, which) -> finish())
        .setCancelable(false)
        .show();
  }

  @Override
  public void onBindWxSuccess(String nickName, String headUrl) {
    LoadingDialogUtils.closeLoadingDialog();
    // Hiding this title marks the account as bound for the withdraw check in onClick.
    tv_bindTitle.setVisibility(View.GONE);
    tv_bindName.setText(nickName);
    ImageLoader.loadCircleImage(this, headUrl, -1, iv_bindIcon, true, true);
    // The bind button becomes a grey rebind action with a trailing arrow; tapping it still runs
    // authorizeWechat.
    tv_bind.setText("重新绑定");
    tv_bind.setTextColor(ContextCompat.getColor(this, R.color.gray));
    tv_bind.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_all_more, 0);
  }

  @Override
  public void onBindWxFail(String msg) {
    LoadingDialogUtils.closeLoadingDialog();
    // Retry restarts WeChat authorization rather than resending the earlier bind data.
    new AlertDialog.Builder(this)
        .setTitle("微信绑定失败")
        .setMessage(msg)
        .setPositiveButton("重试", (dialog, which) -> authorizeWechat())
        .setNegativeButton("取消", null)
        .show();
  }

  @Override
  public void onWithdrawSuccess(ResponseRewardWithdrawEntity entity) {
    LoadingDialogUtils.closeLoadingDialog();
    // The dialog cannot be cancelled; only its confirm button sets result 321 and finishes, which
    // is what makes isResultSuccess return true for the caller.
    new AlertDialog.Builder(this).setMessage(entity.reason)
        .setPositiveButton("确认", (dialog, which) -> {
          setResult(321);
          finish();
        })
        .setCancelable(false)
        .show();
  }

  @Override
  public void onWithdrawFail(String msg) {
    LoadingDialogUtils.closeLoadingDialog();
    new AlertDialog.Builder(this)
        .setMessage(msg)
        .setPositiveButton("重试", (dialog, which) -> {
          // Retry resends the withdraw with the same reward id and receive type.
          LoadingDialogUtils.showLoadingDialog(this, "提现中···");
          getRewardPresenter().rewardWithdraw(rewardId, choiceEntity.receiveType);
        })
        .setNegativeButton("取消", null)
        .show();
  }

  @OnClick({R.id.tv_confirmWithdraw, R.id.tv_bind})
  void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_confirmWithdraw:
        // The withdraw is refused while the bind title is visible, meaning no WeChat account is
        // bound yet.
        if (tv_bindTitle.getVisibility() == View.VISIBLE) {
          ToastUtil.showToast("请先绑定可提现微信");
          return;
        }

        // Example: a null or empty confirmAlertText shows "是否要立即提现"; any other text is shown as
        // given.
        String msg = TextUtils.isEmpty(choiceEntity.confirmAlertText) ?
                     "是否要立即提现" :
                     choiceEntity.confirmAlertText;

        new AlertDialog.Builder(this)
            .setMessage(msg)
            .setPositiveButton("确认", (dialog, which) -> {
              // The withdraw request is sent only from the confirm button, behind a loading dialog
              // that onWithdrawSuccess or onWithdrawFail closes.
              LoadingDialogUtils.showLoadingDialog(this, "提现中···");
              getRewardPresenter().rewardWithdraw(rewardId, choiceEntity.receiveType);
            })
            .setNegativeButton("取消", null)
            .show();
        break;
      case R.id.tv_bind:
        authorizeWechat();
        break;
    }
  }
  // endregion

  // region 授权微信
  private void authorizeWechat() {
    KKApplication app = KKApplication.getApp();
    // APP_ID 替换为你的应用从官方网站申请到的合法appId
    IWXAPI api = WXAPIFactory.createWXAPI(app.getApplicationContext(), "WECHAT_APP_ID_PLACEHOLDER", false);

    // Stops with a toast when WeChat is not installed, before any registration is tried.
    if (!api.isWXAppInstalled()) {
      ToastUtil.showToast(R.string.mine_tip_not_installed);
      return;
    }

    // 将该app注册到微信
    if (!api.registerApp("WECHAT_APP_ID_PLACEHOLDER")) {
      ToastUtil.showToast(R.string.fail_register_wx);
      return;
    }

    // Asks for the snsapi_userinfo scope; the outcome arrives later as an event handled in
    // onEventMain, not as a return value.
    final SendAuth.Req req = new SendAuth.Req();
    req.scope = "snsapi_userinfo";
    req.state = "wechat_kk_auth";
    api.sendReq(req);
  }

  // endregion

  // region 业务接口交互
  private RewardPresenter getRewardPresenter() {
    // This cast relies on getPresenter having returned a RewardPresenter.
    return (RewardPresenter) mPresenter;
  }
  // endregion

  // region Activity接口
  @Override
  public void onEventMain(EventBus.EventMessage message) {
    super.onEventMain(message);
    int code = message.code;
    // 1：微信授权成功；44：取消微信授权
    switch (code) {
      // Code 1 carries the authorization result as a String, which is passed to bindWx behind a
      // loading dialog that onBindWxSuccess or onBindWxFail closes.
      case 1:
        LoadingDialogUtils.showLoadingDialog(this, "提现账户绑定中");
        getRewardPresenter().bindWx((String) message.data);
        break;
      case 44:
        ToastUtil.showToast("已取消微信授权");
        break;
      default:
        break;
    }
  }
  // endregion

  public static boolean isResultSuccess(int requestCode, int resultCode) {
    // Example: requestCode 123 with resultCode 321 returns true; finishing through back or a
    // cancel button sets no result, so the check returns false.
    return 123 == requestCode && 321 == resultCode;
  }
}
