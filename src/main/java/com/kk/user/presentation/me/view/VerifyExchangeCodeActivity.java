/*
 * Redeems an exchange code in two server steps. A tap on "exchange now" trims the input, rejects
 * it if empty, shows a loading dialog and asks the presenter to verify it. If the verify reply
 * allows submit, a confirm dialog shows the subject name, and its confirm button consumes the same
 * stored code. A successful consume clears the form and opens the success screen. A refusal shows
 * a dialog with the server's reason, and a request failure shows a toast. The title bar's right
 * action opens the exchange records, or the login screen when no one is logged in.
 */
package com.kk.user.presentation.me.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.replace.R;
import com.kk.tool.util.KKClickListener;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.event.EventBus;
import com.kk.user.event.LoginSession;
import com.kk.user.me.presenter.ExchangeCodePresenter;
import com.kk.user.presentation.login.view.LoginActivity;
import com.kk.user.presentation.me.model.ConsumeCodeResponseEntity;
import com.kk.user.presentation.me.model.VerifyCodeResponseEntity;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.DialogClickCallback;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.NormalIosDialog;
import com.kk.tool.util.ToastUtil;

/**
 * 校验兑换码
 */
public class VerifyExchangeCodeActivity extends BaseTitleActivity
    implements ConsumeVerifyCodeView {

  /**
   * These three fields are filled by the companion VerifyExchangeCodeActivity_ViewBinding from
   * their view ids.
   */
  @BindView(R.id.et_exchange_code)
  EditText etExchangeCode;
  @BindView(R.id.tv_exchange_right_now)
  TextView tvExchangeRightNow;
  @BindView(R.id.iv_clear)
  ImageView ivClear;

  /**
   * Set from the trimmed input at verify time and reused by submitConsumeCode, so the code
   * consumed is the one verified even if the text box changes in between. It is reset to "" on a
   * clear tap and after a successful consume.
   */
  private String exchangeCode;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_verify_exchangecode;
  }

  @Override
  protected PageLifecycle getPresenter() {
    // submitVerifyCode and submitConsumeCode cast mPresenter to ExchangeCodePresenter, so the
    // presenter built here must keep that type.
    return new ExchangeCodePresenter(this);
  }

  @Override
  public KKAppBar.TitleViewConfig getTitleViewConfig() {
    // Builds the right-hand title action as a plain clickable grey TextView at size 14.
    TextView textView = new TextView(this);
    textView.setText(R.string.exchange_record);
    textView.setTextSize(14);
    textView.setClickable(true);
    textView.setTextColor(getResources().getColor(R.color.c999999));
    textView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Exchange records need a logged-in user, so without one the login screen opens and the
        // records page is skipped.
        if (!LoginSession.getInstance().isLogin()) {
          startActivity(new Intent(VerifyExchangeCodeActivity.this, LoginActivity.class));
          return;
        }
        ExchangeRecordActivity.startActivity(VerifyExchangeCodeActivity.this);
      }
    });
    return new KKAppBar.TitleViewConfig(getString(R.string.mine_exchange))
        .setLeftOnClickListener(mBackOnClickListener)
        .setRightObject(new View[]{textView});
  }

  @Override
  protected void findViews() {
    super.findViews();
    // Both taps share one KKClickListener, which tells them apart by view id in onKKClick.
    tvExchangeRightNow.setOnClickListener(clickListener);
    ivClear.setOnClickListener(clickListener);
  }

  private KKClickListener clickListener = new KKClickListener() {
    @Override
    protected void onKKClick(View v) {
      switch (v.getId()) {
        case R.id.tv_exchange_right_now:
          submitVerifyCode();
          break;
        case R.id.iv_clear:
          // Clearing resets both the text box and the stored code, so a later consume with no new
          // verify stops at the empty-code toast.
          etExchangeCode.setText("");
          exchangeCode = "";
          break;
        default:
          break;
      }
    }
  };

  private void submitVerifyCode() {
    // Trimming makes a code of only spaces count as empty: for example "  " becomes "" and only
    // the toast is shown.
    exchangeCode = etExchangeCode.getText().toString().trim();
    if (TextUtils.isEmpty(exchangeCode)) {
      ToastUtil.showToast("请填写兑换码");
      return;
    }

    // The loading dialog stays open until onVerifyCodeFail or onVerifyCodeOk closes it.
    LoadingDialogUtils.showLoadingDialog(this, getString(R.string.data_loading));
    ((ExchangeCodePresenter) mPresenter).verifyExchangeCode(exchangeCode);
  }

  // region Activity接口
  @Override
  public void onEventMain(EventBus.EventMessage message) {
    super.onEventMain(message);
  }

  // endregion


  // region ConsumeVerifyCodeView接口
  @Override
  public void onVerifyCodeFail(String str) {
    // Request failures only show a toast and keep the input, so the user can tap again.
    ToastUtil.showToast(str);
    LoadingDialogUtils.closeLoadingDialog();
  }

  @Override
  public void onVerifyCodeOk(VerifyCodeResponseEntity verifyCodeResponseEntity) {
    // The loading dialog is closed before either branch, so both dialogs appear with no spinner
    // behind them.
    LoadingDialogUtils.closeLoadingDialog();
    // A true submit flag means the code can be redeemed: the user confirms against the subject
    // name from data. A false flag shows the server's reason instead.
    if (verifyCodeResponseEntity.submit) {
      final String content = verifyCodeResponseEntity.getData().getSubjectName();
      NormalIosDialog.with(this)
          .setTitle("是否确认兑换？").setLeft("取消").setRight("确定").setRightColor(R.color.public_primary_color)
          .setContent(content)
          .setOnclickListener(new DialogClickCallback() {
            @Override
            public void onRightClick() {
              super.onRightClick();
              // Consumption starts only from the confirm button; the cancel button just dismisses
              // the dialog.
              submitConsumeCode();
            }
          }).create().show();
    } else {
      // A rejected verify shows one button and the server's reason, and leaves the input as it
      // was.
      NormalIosDialog.with(this)
          .setTitle("兑换失败").setLeft("确定").setLeftColor(R.color.public_primary_color)
          .setUnableTouchDiss(true)
          .setContent(verifyCodeResponseEntity.reason)
          .create().show();
    }
  }

  private void submitConsumeCode() {
    // Checks the stored code, not the text box, because the code may have been cleared after
    // verification.
    if (TextUtils.isEmpty(exchangeCode)) {
      ToastUtil.showToast("请填写兑换码");
      return;
    }
    // The loading dialog is closed again by consumeCodeFail or consumeCodeOk.
    LoadingDialogUtils.showLoadingDialog(this, getString(R.string.data_loading));
    ((ExchangeCodePresenter) mPresenter).consumeCode(exchangeCode);
  }

  @Override
  public void consumeCodeFail(String msg) {
    LoadingDialogUtils.closeLoadingDialog();
    ToastUtil.showToast(msg);
  }

  @Override
  public void consumeCodeOk(ConsumeCodeResponseEntity consumeCodeResponseEntity) {
    LoadingDialogUtils.closeLoadingDialog();
    // On success both the input and the stored code are reset before the success screen opens with
    // the full response, so the form is empty on return.
    if (consumeCodeResponseEntity.submit) {
      etExchangeCode.setText("");
      exchangeCode = "";
      ExchangeSuccessActivity.startActivity(this, consumeCodeResponseEntity);
    } else {
      // A rejected consume uses the same one-button failure dialog, showing the consume response's
      // reason.
      NormalIosDialog.with(this)
          .setTitle("兑换失败").setLeft("确定").setLeftColor(R.color.public_primary_color)
          .setUnableTouchDiss(true)
          .setContent(consumeCodeResponseEntity.reason)
          .create().show();
    }
  }

// endregion
}
