/*
 * Screen that resets a password. The user enters a phone number, requests an SMS code, then
 * submits the code and a new password. Clicks on the code link and the confirm button validate
 * input here, show a loading dialog and hand the request to an AccountPresenter. The RegisterView
 * callbacks startTimer, resetTimer and onModifySuccess drive a one-second countdown on the code
 * link through TimerHandler, or close the screen. TimerHandler shares the countdown field with the
 * activity, and its queue is emptied in onDestroy.
 */
package com.kk.user.presentation.login.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.tool.util.DensityUtil;
import com.kk.tool.util.InputValidator;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.presentation.login.presenter.AccountPresenter;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.KKAppBar;

import java.lang.ref.WeakReference;

public class ForgetPassActivity extends BaseTitleActivity implements RegisterView {

	@BindView(R.id.edt_phone)
	EditText mEdtPhone;
	@BindView(R.id.edt_new_pwd)
	EditText mEdtNewPwd;
	@BindView(R.id.edt_smsCode)
	EditText mEdtSmsCode;
	@BindView(R.id.btn_confer)
	Button mBtnConfer;

	@BindView(R.id.tv_smsCode)
	TextView mTvSmsCode;

	/**
	 * Holds the base class's mPresenter cast once in findViews, so click handlers can call
	 * AccountPresenter methods directly.
	 */
	private AccountPresenter presenter;
	/**
	 * Built without a Looper argument, so it binds to the Looper of the thread that creates the
	 * activity, and handleMessage runs there, where views may be touched.
	 */
	private Handler handler = new TimerHandler(this);
	/**
	 * Seconds left before a new code can be requested. It is decremented before it is shown, so
	 * the first tick shows 59, and message 1 sets it back to 60.
	 */
	private int countdown = 60;

	@Override
	protected void findViews() {
		super.findViews();
		// The cast fails unless mPresenter holds an AccountPresenter, such as the one getPresenter
		// returns.
		presenter = (AccountPresenter) mPresenter;
		mBtnConfer.setOnClickListener(clickListener);
		mEdtSmsCode.setOnClickListener(clickListener);
		mTvSmsCode.setOnClickListener(clickListener);
	}

	@Override
	protected PageLifecycle getPresenter() {
		return new AccountPresenter(this);
	}

	@Override
	public KKAppBar.TitleViewConfig getTitleViewConfig() {
		return buildDefaultConfig(getString(R.string.reset_psd));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_forget_pass;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops every pending tick, so no delayed message updates the code link after the screen
		// is gone.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onModifySuccess() {
		finish();
	}

	@Override
	public void resetTimer() {
		mTvSmsCode.setEnabled(true);
		// Message 1 also removes any queued tick and restores the count, so a running countdown
		// stops at once.
		handler.sendEmptyMessage(1);
	}

	@Override
	public void startTimer() {
		mTvSmsCode.setEnabled(false);//倒计时期间不可点击
		// Message 0 is handled right away and starts the chain of one-second ticks.
		handler.sendEmptyMessage(0);
	}

	class TimerHandler extends Handler {

		private final WeakReference<Activity> activityRef;

		public TimerHandler(Activity activity) {
			activityRef = new WeakReference<Activity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			// Gives up once the activity reference has been cleared.
			Activity activity = activityRef.get();
			if (activity == null) {
				return;
			}
			switch (msg.what) {
				case 0:
					countdown--;
					mTvSmsCode.setText(String.format(getString(R.string.txt_register_CountDown), countdown));
					// Each tick schedules the next one a second later, and once countdown reaches
					// 0 the next message is 1 instead. Trace: 60 becomes 59 on the first tick, and
					// one second after the tick that shows 0, message 1 arrives.
					handler.sendEmptyMessageDelayed(countdown == 0 ? 1 : 0, 1000);
					break;
				// Ends the countdown. Both message kinds are removed so a queued tick cannot
				// restart it, then the link is enabled and shows the retry text.
				case 1:
					handler.removeMessages(0);
					handler.removeMessages(1);
					countdown = 60;
					mTvSmsCode.setEnabled(true);
					mTvSmsCode.setText(R.string.txt_register_CountDownAgain);
					break;
				// A message with what 100 and a String in obj fills the code field and puts the
				// cursor at its end. A null obj is ignored.
				case 100:
					if (msg.obj != null) {
						String smsCode = (String) msg.obj;
						mEdtSmsCode.setText(smsCode);
						mEdtSmsCode.setSelection(mEdtSmsCode.length());
					}
					break;
						default:
		}
	}
	}

	/**
	 * Returns the trimmed phone number. If the number is blank or fails
	 * InputValidator.checkPhoneNum, it shows a toast and returns an empty string, and callers stop
	 * on that empty result.
	 */
	private String getPhone() {
		String phoneNum = mEdtPhone.getText().toString().trim();
		if (TextUtils.isEmpty(phoneNum)) {
			ToastUtil.showToast("\u8bf7\u8f93\u5165\u624b\u673a\u53f7");
			return "";
		} else if (!InputValidator.checkPhoneNum(phoneNum)) {
			ToastUtil.showToast("\u624b\u673a\u53f7\u4e0d\u5408\u6cd5\uff01\u8bf7\u91cd\u65b0\u8f93\u5165");
			return "";
		}
		return phoneNum;
	}

	/**
	 * Checks run in the order phone, SMS code, password. The first failure shows a toast and
	 * returns without a request, and only when all pass is the loading dialog shown and the
	 * presenter called.
	 */
	private void submitNewPassword() {
		DensityUtil.dismissSoftKeyBoard(this);
		String phoneNum = getPhone();
		if (TextUtils.isEmpty(phoneNum)) {
			return;
		}
		String msgCode = mEdtSmsCode.getText().toString().trim();
		if (TextUtils.isEmpty(msgCode)) {
			ToastUtil.showToast(R.string.txt_register_smsCode);
			return;
		}
		// Not trimmed, so a password containing spaces is rejected below rather than silently
		// changed.
		String pwd = mEdtNewPwd.getText().toString();
		if (TextUtils.isEmpty(pwd)) {
			ToastUtil.showToast(R.string.txt_login_emptyPwd);
			return;
		} else if (pwd.contains(" ")) {
			ToastUtil.showToast("\u5bc6\u7801\u4e0d\u80fd\u6709\u7a7a\u683c");
			return;
		} else if (!InputValidator.checkPsd(pwd)) {
			ToastUtil.showToast(R.string.reseat_psd_tip);
			return;
		}

		LoadingDialogUtils.showLoadingDialog(this, "\u6b63\u5728\u4fee\u6539\u5bc6\u7801\uff0c\u8bf7\u7a0d\u5019...");
		// The argument order is phone, password, code, which differs from the order the fields
		// were read.
		presenter.onModifyPsd(phoneNum, pwd, msgCode);
	}

	/**
	 * True only when the string has at least one digit, at least one letter, and nothing but ASCII
	 * letters and digits. For example, "abc123" passes, "abc" and "123" fail, "ab 12" fails on the
	 * regex, and an empty string fails because both flags stay false.
	 */
	public static boolean isLetterDigit(String str) {
		boolean isDigit = false;//定义一个boolean值，用来表示是否包含数字
		boolean isLetter = false;//定义一个boolean值，用来表示是否包含字母

		for (int i = 0; i < str.length(); i++) {   //循环遍历字符串
			if (Character.isDigit(str.charAt(i))) {     //用char包装类中的判断数字的方法判断每一个字符
				isDigit = true;
			}
			if (Character.isLetter(str.charAt(i))) {   //用char包装类中的判断字母的方法判断每一个字符
				isLetter = true;
			}
		}
		// Character.isLetter also accepts non-ASCII letters, so this pattern is what limits the
		// string to ASCII.
		String regex = "^[a-zA-Z0-9]+$";
		boolean isRight = isDigit && isLetter && str.matches(regex);
		return isRight;
	}


	private KKClickListener clickListener = new KKClickListener() {
		@Override
		protected void onKKClick(View v) {
			switch (v.getId()) {
				case R.id.btn_confer:
					submitNewPassword();
					break;
				case R.id.tv_smsCode:
					// Reuses getPhone, so an invalid number ends the click after its toast and no
					// code is requested.
					String phone = getPhone();
					if (TextUtils.isEmpty(phone)) {
						return;
					}
					LoadingDialogUtils.showLoadingDialog(ForgetPassActivity.this, getString(R.string.txt_login_GetCode));
					presenter.onGetSmsCode(phone);
					break;
						default:
		}
	}
	};
}
