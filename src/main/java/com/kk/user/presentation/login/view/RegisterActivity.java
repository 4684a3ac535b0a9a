/*
 * Registration screen that checks phone and password, requests an SMS code through
 * AccountPresenter, and runs a 60-second resend countdown on a Handler. Register first checks the
 * phone, the password, that a code was requested and that one was typed. It then opens the
 * registration protocol page for a result, and only an OK result from that page sends the stored
 * phone, password and code to the presenter. The presenter answers through RegisterView:
 * startTimer and resetTimer control the countdown, and onModifySuccess records a channel event and
 * returns the phone and password to the caller.
 */
package com.kk.user.presentation.login.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.tool.util.DensityUtil;
import com.kk.tool.util.InputValidator;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.login.presenter.AccountPresenter;
import com.kk.user.utils.ChannelUtils;
import com.kk.user.utils.CommonUtils;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.KKAppBar;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

public class RegisterActivity extends BaseTitleActivity implements RegisterView, View.OnClickListener {

  @BindView(R.id.edt_phone)
  EditText mEdtPhone;
  @BindView(R.id.edt_pwd)
  EditText mEdtPwd;
  @BindView(R.id.edt_sms_code)
  EditText mEdtSmsCode;
  @BindView(R.id.tv_get_sms_code)
  TextView mTextGetSmsCode;
  @BindView(R.id.cb_agree)
  CheckBox mCbAgree;
  @BindView(R.id.tv_user_privacy_protocol)
  TextView mTvUserPrivacyProtocol;
  @BindView(R.id.tv_service_protocol)
  TextView mTvServiceProtocol;
  @BindView(R.id.bt_register)
  Button mBtRegister;

  /**
   * These three are set by doRegister and read back in onActivityResult after the protocol page
   * returns, so they must keep their values across the trip to that page.
   */
  private String mPhone;
  private String mPassword;
  private String mSmsCode;
  private AccountPresenter mRegisterPresenter;
  /**
   * Holds the activity only weakly; message 0 is a countdown tick and message 1 a reset, and
   * onDestroy clears both.
   */
  private Handler mHandler = new TimerHandler(this);
  /**
   * Seconds left before a code can be requested again; each tick decrements it and a reset
   * restores 60.
   */
  private int mCountdown = 60;
  /**
   * Becomes true once a code request passes validation, and doRegister refuses until it does;
   * nothing here sets it back to false.
   */
  private boolean mSmsCodeSent = false;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_register;
  }

  @Override
  protected void findViews() {
    super.findViews();
    // The base class builds the presenter through getPresenter; this keeps it under its concrete
    // type for the account calls.
    mRegisterPresenter = (AccountPresenter) mPresenter;
    mTextGetSmsCode.setOnClickListener(this);
    mBtRegister.setOnClickListener(this);
    mTvUserPrivacyProtocol.setOnClickListener(this);
    mTvServiceProtocol.setOnClickListener(this);
  }

  /**
   * 请求获取短信验证码
   */
  private void requestSmsCode() {
    // checkPhone signals failure with an empty string and checkPassword with null, so each is
    // tested its own way; the password is checked here too, so a code cannot be requested before a
    // valid password is entered.
    String phone = checkPhone();
    if (TextUtils.isEmpty(phone)) {
      return;
    }
    if (checkPassword() == null) {
      return;
    }

    // Marked before the request goes out, whatever its outcome.
    mSmsCodeSent = true;

    LoadingDialogUtils.showLoadingDialog(this, getString(R.string.get_ing_vertify_code));
    DensityUtil.dismissSoftKeyBoard(this);
    mRegisterPresenter.onGetSmsCode(phone);

  }

  @Override
  protected PageLifecycle getPresenter() {
    return new AccountPresenter(this);
  }

  @Override
  public KKAppBar.TitleViewConfig getTitleViewConfig() {
    return buildDefaultConfig(getString(R.string.my_register));
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 100 is the request code used in doRegister and only RESULT_OK registers, so leaving the protocol page
    // any other way does not register. The three fields were stored by doRegister before the page
    // opened.
    if (requestCode == 100 && resultCode == RESULT_OK) {
      LoadingDialogUtils.showLoadingDialog(RegisterActivity.this, getString(R.string.please_wait));
      DensityUtil.dismissSoftKeyBoard(RegisterActivity.this);
      mRegisterPresenter.onRegist(mPhone, mPassword, mSmsCode);
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_get_sms_code:
        requestSmsCode();
        break;
      case R.id.bt_register:
        doRegister();
        break;
      case R.id.tv_user_privacy_protocol:
        // Both protocol links only open for reading; the register protocol alone is opened for a
        // result, in doRegister.
        KKWebViewActivity
            .startWebViewActivity(RegisterActivity.this, CommonUtils.getRequest("querydocs", "type", "privacy"), "privacy_protocol");
        break;
      case R.id.tv_service_protocol:
        KKWebViewActivity
            .startWebViewActivity(RegisterActivity.this, CommonUtils.getRequest("querydocs", "type", "service"), "disclaimer_protocol");
        break;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Drops pending countdown messages so no tick runs against a destroyed page.
    mHandler.removeCallbacksAndMessages(null);
  }

  @Override
  public void onModifySuccess() {
    // The channel id picks which analytics event records the registration; an empty id or an
    // unlisted channel records none.
    String channelID =
        ChannelUtils.getUMengMetadata(RegisterActivity.this);
    if (!TextUtils.isEmpty(channelID)) {
      if (channelID.equals("xiaomi")) {//小米应用商店
        MobclickAgent.onEvent(RegisterActivity.this, "RegistrationSuccessXM31");
      } else if (channelID.equals("baidu")) {//百度应用商店
        MobclickAgent.onEvent(RegisterActivity.this, "RegistrationSuccessbd31");
      } else if (channelID.equals("qihu360")) {//360应用商店
        MobclickAgent.onEvent(RegisterActivity.this, "RegistrationSuccess36031");
      } else if (channelID.equals("tencent")) {//腾讯应用商店
        MobclickAgent.onEvent(RegisterActivity.this, "RegistrationSuccessYYB31");
      } else if (channelID.equals("wandoujia")) {//豌豆荚应用商店
        MobclickAgent.onEvent(RegisterActivity.this, "3D3_RegisterLogin_wandoujia33");
      } else if (channelID.equals("hw")) {//华为应用商店
        MobclickAgent.onEvent(RegisterActivity.this, "RegistrationSuccessHW31");
      } else if (channelID.equals("ls")) {
        MobclickAgent.onEvent(RegisterActivity.this, "3D3_RegisterLogin_leshi33");
      } else if (channelID.equals("wandoujia")) {
        MobclickAgent.onEvent(RegisterActivity.this, "3D3_RegisterLogin_wandoujia33");
      } else if (channelID.equals("oppo")) {
        MobclickAgent.onEvent(RegisterActivity.this, "3D3_RegisterLogin_oppo33");
      }
    }

    //注册成功，把账号和密码回传给上一页
    Intent intent = new Intent();
    // The values are read again from the input fields and trimmed, not taken from the stored
    // fields; -1 is RESULT_OK.
    intent.putExtra("uid", mEdtPhone.getText().toString().trim());
    intent.putExtra("psd", mEdtPwd.getText().toString().trim());
    setResult(-1, intent);
    finish();
  }

  @Override
  public void resetTimer() {
    // Message 1 cancels every pending tick, restores the count to 60 and puts back the button
    // text.
    mTextGetSmsCode.setEnabled(true);
    mHandler.sendEmptyMessage(1);
  }

  @Override
  public void startTimer() {
    // Stays disabled until the reset message; message 0 is handled at once and then reposts itself
    // each second.
    mTextGetSmsCode.setEnabled(false);
    mHandler.sendEmptyMessage(0);
  }

  /**
   * Returns the untrimmed password, or null after a toast; it checks for empty, then for any
   * space, then InputValidator's format rule.
   */
  private String checkPassword() {
    String psd = mEdtPwd.getText().toString();

    if (TextUtils.isEmpty(psd)) {
      ToastUtil.showToast(R.string.pwd_not_null);
      return null;
    }

    if (psd.contains(" ")) {
      ToastUtil.showToast("密码不能有空格");
      return null;
    }
    if (!InputValidator.checkPsd(psd)) {
      ToastUtil.showToast(R.string.psd_invalid);
      return null;
    }
    return psd;
  }

  /**
   * Each check stops at the first failure with a toast; passing all four opens the registration
   * protocol with request code 100, and the actual registration waits for onActivityResult.
   */
  private void doRegister() {

    // 1、手机号校验
    mPhone = checkPhone();
    if (TextUtils.isEmpty(mPhone)) {
      return;
    }

    // 2、密码校验
    mPassword = checkPassword();
    if (mPassword == null) {
      return;
    }

    // 3、是否已发送验证码
    if (!mSmsCodeSent) {
      ToastUtil.showToast(getString(R.string.send_vertify_code));
      return;
    }

    // 4、短信验证码是否为空
    mSmsCode = mEdtSmsCode.getText().toString().trim();
    if (TextUtils.isEmpty(mSmsCode)) {
      ToastUtil.showToast(getString(R.string.vertify_code_cannot_empty));
      return;
    }

    KKWebViewActivity
        .startWebViewActivityForResult(RegisterActivity.this, CommonUtils.getRequest("querydocs", "type", "register_protocol"), "disclaimer_protocol", 100);
  }

  /**
   * Trims first, so only inner spaces reach the space check; returns an empty string, not null, on
   * any failure.
   */
  private String checkPhone() {
    String phoneNum = mEdtPhone.getText().toString().trim();
    if (TextUtils.isEmpty(phoneNum)) {
      ToastUtil.showToast("请填写手机号");
      return "";
    }

    if (phoneNum.contains(" ")) {
      ToastUtil.showToast("手机号不能有空格");
      return "";
    }

    if (!InputValidator.checkPhoneNum(phoneNum)) {
      ToastUtil.showToast("手机号不合法！");
      return "";
    }
    return phoneNum;
  }

  /**
   * Static with a weak reference so queued messages do not keep a finished activity alive; the
   * casts below assume it was built with a RegisterActivity.
   */
  static class TimerHandler extends Handler {

    private final WeakReference<Activity> activityRef;

    public TimerHandler(Activity activity) {
      this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
      int nextWhat;
      Activity activity = activityRef.get();
      if (activity == null) {
        return;
      }

      switch (msg.what) {
        case 0: {
          RegisterActivity registerActivity = (RegisterActivity) activity;
          // Counting from 60, the first tick shows 59; the tick that shows 0 schedules message 1 a
          // second later, so the button returns after about 60 seconds.
          registerActivity.mCountdown--;
          registerActivity.mTextGetSmsCode
              .setText(registerActivity.getString(R.string.countdown, String.valueOf(registerActivity.mCountdown)));
          nextWhat = registerActivity.mCountdown == 0 ? 1 : 0;
          registerActivity.mHandler.sendEmptyMessageDelayed(nextWhat, 1000);
          break;
        }
        case 1: {
          RegisterActivity registerActivity = (RegisterActivity) activity;
          // Removing both kinds stops a countdown that is still running when resetTimer arrives,
          // so no tick follows the reset.
          registerActivity.mHandler.removeMessages(0);
          registerActivity.mHandler.removeMessages(1);
          registerActivity.mCountdown = 60;
          registerActivity.mTextGetSmsCode.setEnabled(true);
          registerActivity.mTextGetSmsCode.setText(R.string.get_sms_code);
          break;
        }
      }
    }
  }

}
