/*
 * Changes the account's bound phone number in two steps: request a confirmation code for the new
 * number, then submit number, password and code. Sending a code starts a countdown of about a
 * minute on a Handler, and while it runs the send button ignores taps. A failed code request
 * resets the countdown at once. After a successful bind, the new number is saved under "user_uid",
 * event 10 is dispatched, and the screen closes.
 */
package com.kk.user.presentation.me.view;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.tool.util.InputValidator;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.SpUtil;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.event.EventBus;
import com.kk.user.me.presenter.BindPhonePresenter;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.KKAppBar;

public class ChangeBindPhoneActivity extends BaseTitleActivity implements BindPhoneView {

    @BindView(R.id.et_phone_num) EditText etPhoneNum;
    @BindView(R.id.et_password) EditText etPassword;
    @BindView(R.id.et_confirm_code) EditText etConfirmCode;
    @BindView(R.id.tv_send_code) TextView tvSendCode;
    @BindView(R.id.tv_confirm_bind) TextView tvConfirmBind;

    private String phoneNum;
    private String confirmCode;
    private String password;
    private BindPhonePresenter presenter;
    /**
     * canSendCode is false while the countdown runs. countdownSeconds is the number shown on the
     * send button. codeSent turns true on the first code request and is never set back to false
     * here.
     */
    private boolean canSendCode = true;
    private int countdownSeconds = 60;
    private boolean codeSent = false;

    private KKClickListener clickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            switch (v.getId()) {
                case R.id.tv_send_code:
                    // Taps during the countdown do nothing, not even a toast.
                    if (!canSendCode) {
                        return;
                    }
                    phoneNum = etPhoneNum.getText().toString().trim();
                    if (TextUtils.isEmpty(phoneNum)) {
                        ToastUtil.showToast("请输入手机号");
                    } else if (!InputValidator.checkPhoneNum(phoneNum)) {
                        ToastUtil.showToast("请输入正确的手机号");
                    } else {
                        // The countdown starts before the request is sent, so a second tap is
                        // blocked even while the request is still pending.
                        codeSent = true;
                        startTimer();
                        presenter.getConfirmCode(phoneNum);
                        LoadingDialogUtils.showLoadingDialog(ChangeBindPhoneActivity.this, "正在获取，请稍等...");
                    }
                    break;
                case R.id.tv_confirm_bind:
                    phoneNum = etPhoneNum.getText().toString().trim();
                    // The password is not trimmed, so spaces at either end are caught by the space
                    // check below as well.
                    password = etPassword.getText().toString();
                    confirmCode = etConfirmCode.getText().toString().trim();
                    if (TextUtils.isEmpty(phoneNum)) {
                        ToastUtil.showToast("请输入手机号");
                    } else if (!InputValidator.checkPhoneNum(phoneNum)) {
                        ToastUtil.showToast("请输入正确的手机号");
                    } else if (TextUtils.isEmpty(password)) {
                        ToastUtil.showToast("请输入密码");
                    } else if (password.contains(" ")) {
                        ToastUtil.showToast(getString(R.string.not_allow_contain_space));
                    } else if (!InputValidator.checkPsd(password)) {
                        ToastUtil.showToast(R.string.password_format_hint);
                    } else if (!codeSent) {
                        ToastUtil.showToast(getString(R.string.get_confirm_code_first));
                    } else if (TextUtils.isEmpty(confirmCode)) {
                        ToastUtil.showToast("请输入验证码");
                    } else {
                        presenter.changeBindPhone(phoneNum, password, confirmCode);
                        LoadingDialogUtils.showLoadingDialog(ChangeBindPhoneActivity.this, "正在绑定，请稍等...");
                    }
                    break;
            }
        }
    };

    @Override
    public void getConfirmCodeSuccess() {

    }

    /**
     * Ending the countdown lets the user ask for a new code right away.
     */
    @Override
    public void getConfirmCodeFaild() {
        resetTimer();
    }

    @Override
    public void bindPhoneSuccess() {
        // Saves the trimmed number from the field, which is the number just bound, since the field
        // is read again here.
        SpUtil.put("user_uid", etPhoneNum.getText().toString().trim());
        EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(10));
        finish();
    }

    @Override
    public void bindPhoneFaild() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_bind_phone;
    }

    @Override
    protected PageLifecycle getPresenter() {
        return new BindPhonePresenter(this);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig("更换绑定手机号");
    }

    @Override
    protected void initData() {
        super.initData();
        tvSendCode.setOnClickListener(clickListener);
        tvConfirmBind.setOnClickListener(clickListener);
        presenter = (BindPhonePresenter) mPresenter;
    }

    /**
     * Removes any pending tick so no further updates arrive, then restores the button label and
     * the 60-second start value.
     */
    public void resetTimer() {
        if (timerHandler.hasMessages(111)) {
            timerHandler.removeMessages(111);
        }
        canSendCode = true;
        tvSendCode.setText(R.string.send_confirm_code);
        countdownSeconds = 60;
    }

    public void startTimer() {
        canSendCode = false;
        // Only the first tick is scheduled here. Each tick schedules the next.
        timerHandler.sendEmptyMessageDelayed(111, 1000);
    }

    /**
     * A Handler built with no Looper argument posts to the thread that constructs the activity, so
     * the ticks can update the view. For example, starting at 60, the first tick after 1 s shows
     * 59. The 60th tick shows 0, and the 61st tick reaches -1, which restores the label and stops
     * the chain, about 61 s after the tap.
     */
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 111) {
                countdownSeconds--;
                if (countdownSeconds == -1) {
                    canSendCode = true;
                    tvSendCode.setText(R.string.send_confirm_code);
                    countdownSeconds = 60;
                    return;
                }
                String text = getString(R.string.count_down, countdownSeconds);
                tvSendCode.setText(text);
                sendEmptyMessageDelayed(111, 1000);
            }
        }
    };
}
