/*
 * Binds a phone number to the account in two steps: request a confirmation code for a valid
 * number, then submit number, password and code through BindPhonePresenter. Requesting a code
 * starts a Handler countdown that blocks the send button. The block lifts when the countdown runs
 * out, or when the presenter calls getConfirmCodeFaild, which resets it. The bind button checks
 * its inputs in a fixed order and refuses until a code has been requested. On success, event 10 is
 * dispatched and the screen closes; onDestroy drops pending countdown messages.
 */
package com.kk.user.presentation.me.view;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.kk.tool.util.InputValidator;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.event.EventBus;
import com.kk.user.me.presenter.BindPhonePresenter;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.KKAppBar;

public class BindPhoneActivity extends BaseTitleActivity implements BindPhoneView {
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_confirm_code)
    EditText etConfirmCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.tv_confirm_bind)
    TextView tvConfirmBind;

    /**
     * Cached from mPresenter in initData; both click branches use it, so clicks depend on initData
     * having run.
     */
    private BindPhonePresenter bindPresenter;

    private String phone;
    private String password;
    private String confirmCode;

    //是否可以发送验证码
    private boolean canSendCode = true;

    /**
     * Set by the first valid send tap and not cleared by resetTimer or getConfirmCodeFaild, so the
     * bind step stays unlocked for the life of the activity.
     */
    private boolean codeRequested = false;


    /**
     * Seconds left before another code may be sent; each 111 message lowers it by one, and it is
     * restored to 60 whenever the countdown ends or is reset.
     */
    private int countdownSeconds = 60;


    private KKClickListener clickListener = new KKClickListener() {
        @Override
        protected void onKKClick(@NonNull View v) {
            switch (v.getId()) {
                case R.id.tv_send_code:
                    // Taps during the countdown are ignored.
                    if (!canSendCode) return;
                    phone = etPhoneNum.getText().toString().trim();
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtil.showToast("请输入手机号");
                    } else if (!InputValidator.checkPhoneNum(phone)) {
                        ToastUtil.showToast("请输入正确的手机号");
                    } else {
                        codeRequested = true;
                        // startTimer clears canSendCode at once, so a quick second tap cannot send
                        // another request while the first is pending.
                        startTimer();
                        bindPresenter.getConfirmCode(phone);
                        LoadingDialogUtils.showLoadingDialog(BindPhoneActivity.this, "正在获取，请稍等...");
                    }
                    break;
                case R.id.tv_confirm_bind:
                    phone = etPhoneNum.getText().toString().trim();
                    password = etPassword.getText().toString().trim();
                    confirmCode = etConfirmCode.getText().toString().trim();
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtil.showToast("请输入手机号");
                    } else if (!InputValidator.checkPhoneNum(phone)) {
                        ToastUtil.showToast("请输入正确的手机号");
                    } else if (TextUtils.isEmpty(password)) {
                        ToastUtil.showToast("请输入密码");
                    } else if (!InputValidator.checkPsd(password)) {
                        ToastUtil.showToast(R.string.format_pwd_err);
                    } else if (!codeRequested) {
                        ToastUtil.showToast(getString(R.string.input_code_first));
                    } else if (TextUtils.isEmpty(confirmCode)) {
                        ToastUtil.showToast("请输入验证码");
                    } else {
                        bindPresenter.bindPhone(phone, password, confirmCode);
                        LoadingDialogUtils.showLoadingDialog(BindPhoneActivity.this, "正在绑定，请稍等...");
                    }
                    break;
            }
        }
    };


    /**
     * Created with the activity, so it runs on the main thread and can update tvSendCode directly;
     * message 111 is one countdown tick.
     */
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 111) {
                countdownSeconds--;
                // Trace: the first tick, one second after the tap, shows 59; the tick at 60 s
                // shows 0; the tick at 61 s reaches -1, restores the button text and re-enables
                // sending.
                if (countdownSeconds == -1) {
                    canSendCode = true;
                    tvSendCode.setText(R.string.get_confirm_code);
                    countdownSeconds = 60;
                } else {
                    String btnTxt = getString(R.string.get_confirm_code_lmt, countdownSeconds);
                    tvSendCode.setText(btnTxt);
                    // Each tick schedules the next, so the countdown stops as soon as one tick is
                    // not posted again.
                    sendEmptyMessageDelayed(111, 1000);
                }
            }
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected PageLifecycle getPresenter() {
        return new BindPhonePresenter(this);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.bind_phone_title));
    }

    @Override
    protected void initData() {
        super.initData();
        tvSendCode.setOnClickListener(clickListener);
        tvConfirmBind.setOnClickListener(clickListener);
        bindPresenter = (BindPhonePresenter) mPresenter;
    }

    public void startTimer() {
        canSendCode = false;
        timerHandler.sendEmptyMessageDelayed(111, 1000);
    }

    /**
     * Does at once what the -1 tick does, first removing any pending tick so the countdown cannot
     * resume.
     */
    public void resetTimer() {
        if (timerHandler.hasMessages(111)) {
            timerHandler.removeMessages(111);
        }
        canSendCode = true;
        tvSendCode.setText(R.string.get_confirm_code);
        countdownSeconds = 60;
    }

    @Override
    public void getConfirmCodeSuccess() {
    }

    @Override
    public void getConfirmCodeFaild() {
        resetTimer();
    }

    @Override
    public void bindPhoneSuccess() {
        // Event 10 carries no data.
        EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(10));
        finish();
    }

    @Override
    public void bindPhoneFaild() {

    }

    @Override
    protected void onDestroy() {
        // Without this, a pending tick could still fire after destruction and touch tvSendCode.
        timerHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
