/*
 * Login screen offering phone and password, WeChat, QQ and registration, each passed to a
 * LoginPresenter. The LoginView callbacks below decide where to go next. onActivityResult routes
 * results from the register screen (request 100) and the protocol page (request 200), and sends
 * any other request code to the presenter's QQ handling. WeChat codes arrive as event type 1 in
 * onEventMain. onLoginSuccess starts PushService, opens MainActivity and closes this screen.
 */
package com.kk.user.presentation.login.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.tool.util.DensityUtil;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.core.service.PushService;
import com.kk.user.event.EventBus;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.kkmain.view.MainActivity;
import com.kk.user.presentation.login.presenter.LoginPresenter;
import com.kk.user.presentation.personal.view.PersonInfoActivity;
import com.kk.user.utils.CommonUtils;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.KKAppBar;

/**
 * <pre>
 *     desc   : 登录界面
 * </pre>
 */

public class LoginActivity extends BaseTitleActivity implements LoginView {

	/**
	 * Starts the screen with no extras and no request code, so the caller gets no result back.
	 */
	public static void startLoginActivity(Context context) {
		Intent intent = new Intent(context, LoginActivity.class);
		context.startActivity(intent);
	}

	@BindView(R.id.et_phone)
	EditText mEtPhone;
	@BindView(R.id.et_pwd)
	EditText mEtPwd;
	@BindView(R.id.bt_login)
	Button mBtLogin;
	@BindView(R.id.tv_forget_pwd)
	TextView mTvForgetPwd;
	@BindView(R.id.iv_login_WeChat)
	ImageView mIvLoginWeChat;
	@BindView(R.id.tv_login_other)
	TextView mTvLoginOther;

	/**
	 * Cast copy of mPresenter, set in findViews. The cast fails unless mPresenter is a
	 * LoginPresenter.
	 */
	private LoginPresenter presenter;

	@Override
	protected void findViews() {
		super.findViews();
		presenter = (LoginPresenter) mPresenter;
		mIvLoginWeChat.setOnClickListener(clickListener);
		mTvLoginOther.setOnClickListener(clickListener);
		mBtLogin.setOnClickListener(clickListener);
		mTvForgetPwd.setOnClickListener(clickListener);

	}

	@Override
	protected PageLifecycle getPresenter() {
		return new LoginPresenter(this);
	}

	@Override
	public KKAppBar.TitleViewConfig getTitleViewConfig() {
		return new KKAppBar.TitleViewConfig(getString(R.string.title_login));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_login;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 100 is the code used to open RegisterActivity from the other-login dialog. The returned
		// uid and psd extras are used to log in at once, and nothing happens if either is empty.
		if (requestCode == 100) {
			if (resultCode == RESULT_OK) {
				String uid = data.getStringExtra("uid");
				String psd = data.getStringExtra("psd");
				if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(psd)) {
					LoadingDialogUtils.showLoadingDialog(this, getString(R.string.txt_loging));
					presenter.onTeleLogin(uid, psd);
				}
			}
		} else if (requestCode == 200) {
			// Only RESULT_OK from the protocol page that onGotoBindTele opens with code 200
			// reaches the presenter, and cancelling does nothing here.
			if (resultCode == RESULT_OK) {
				presenter.onLoginNoBind();
			}
		} else {
			// Every other request code is passed on, with its result and data, to
			// onQQActivityResult.
			presenter.onQQActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onEventMain(EventBus.EventMessage event) {
		super.onEventMain(event);
		// Type 1 carries a String in event.data that goes to the code-taking onWXLogin, and type
		// 44 only shows a toast. Other types get only the base class handling above.
		switch (event.type) {
			case 1:
				String code = (String) event.data;
				presenter.onWXLogin(code);
				break;
			case 44:
				ToastUtil.showToast("\u5df2\u53d6\u6d88\u5fae\u4fe1\u6388\u6743");
				break;
				default:
		}
	}

	@Override
	public void onLoginSuccess() {
		// RESULT_OK is set before finish, so an activity that started this screen for a result
		// sees success.
		startService(new Intent(this, PushService.class));
		MainActivity.startMainActivity(this);
		setResult(Activity.RESULT_OK);
		finish();
	}

	@Override
	public void onLoginFailed(String errMsg) {
		ToastUtil.showToast(errMsg);
	}

	@Override
	public void onGotoBaseInfo(int status) {
		//判断基本信息录入
		if (status == 0) {
			// Status 0 only closes this screen. Any other status opens PersonInfoActivity with
			// that status and leaves this screen open.
			finish();
		} else {
			PersonInfoActivity.startPersonInfoActivity(this, status);
		}
	}

	@Override
	public void onGotoBindTele() {
		// Opens the register protocol document with request code 200, and onActivityResult handles
		// its result.
		KKWebViewActivity.startWebViewActivityForResult(this,
				CommonUtils.getRequest("querydocs", "type", "register_protocol"),
				"disclaimer_protocol", 200);
	}

	private KKClickListener clickListener = new KKClickListener() {

		@Override
		protected void onKKClick(View v) {
			switch (v.getId()) {
				case R.id.iv_login_WeChat:
					// The no-argument variant. The overload taking a code is called from
					// onEventMain on event type 1.
					presenter.onWXLogin();
					break;
				case R.id.tv_login_other:
					String[] items = new String[]{"QQ\u767b\u5f55", "\u624b\u673a\u53f7\u6ce8\u518c"};
					androidx.appcompat.app.AlertDialog.Builder builder =
							new androidx.appcompat.app.AlertDialog.Builder(LoginActivity.this);
					builder.setItems(items, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Index 0 starts QQ login behind a loading dialog. Index 1 opens
							// RegisterActivity with request code 100, so onActivityResult can log
							// in with the returned uid and psd.
							switch (which) {
								case 0:
									LoadingDialogUtils.showLoadingDialog(LoginActivity.this, getString(R.string.txt_loging));
									presenter.onQQLogin(LoginActivity.this);
									break;
								case 1:
									startActivityForResult(
											new Intent(LoginActivity.this, RegisterActivity.class), 100);
									break;
							}
						}
					});
					builder.create();
					builder.show();
					break;
				case R.id.bt_login:
					// The raw, untrimmed text goes to both checkEffective and onTeleLogin. The
					// keyboard is hidden and the loading dialog shown only when the check passes.
					if (presenter.checkEffective(mEtPhone.getText().toString(), mEtPwd.getText().toString())) {
						DensityUtil.dismissSoftKeyBoard(LoginActivity.this);
						LoadingDialogUtils.showLoadingDialog(LoginActivity.this, getString(R.string.txt_loging));
						presenter.onTeleLogin(mEtPhone.getText().toString(), mEtPwd.getText().toString());
					}
					break;
				case R.id.tv_forget_pwd:
					// Started without a request code. ForgetPassActivity finishes after a
					// successful reset, which returns the user here to log in.
					startActivity(new Intent(LoginActivity.this, ForgetPassActivity.class));
					break;
				default:
					break;
			}
		}
	};
}
