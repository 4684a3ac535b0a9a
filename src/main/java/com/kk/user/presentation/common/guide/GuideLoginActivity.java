/*
 * Login entry screen reached from the guide, offering WeChat login through LoginPresenter or a
 * switch to the regular login screen. initData wires one shared click listener, casts the base
 * class's presenter to LoginPresenter and forwards the optional type and args extras to
 * JumpNavigator. WeChat results arrive as event-bus messages (code 1 carries the auth code, 44
 * means cancelled) and go back into the presenter, which drives the LoginView callbacks
 * implemented here. Success starts the push service and the main screen, and request code 200 ties
 * the protocol web page result back to the presenter.
 */
package com.kk.user.presentation.common.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.event.EventBus;
import com.kk.user.core.service.PushService;
import com.kk.user.entity.JumpEntity;
import com.kk.user.webjump.navigation.JumpNavigator;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.kkmain.view.MainActivity;
import com.kk.user.presentation.login.presenter.LoginPresenter;
import com.kk.user.presentation.login.view.LoginActivity;
import com.kk.user.presentation.login.view.LoginView;
import com.kk.user.presentation.personal.view.PersonInfoActivity;
import com.kk.user.utils.CommonUtils;

public class GuideLoginActivity extends BaseActivity implements LoginView {

    @BindView(R.id.tv_login_wechat) TextView mTvLoginWeChat;
    @BindView(R.id.tv_login_other) TextView mTvLoginOther;
    @BindView(R.id.ll_login) LinearLayout mLlLogin;

    private LoginPresenter loginPresenter;

    public static void startGuideLoginActivity(Context context) {
        Intent intent = new Intent(context, GuideLoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * 引导页 login 加个前置界面跳转类型
     */
    public static void startGuideLoginActivity(Context context, String type, String args) {
        // Both extras are read back in initData; the one-argument overload leaves them unset, so
        // they read as null there.
        Intent intent = new Intent(context, GuideLoginActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("args", args);
        context.startActivity(intent);
    }

    @Override
    protected PageLifecycle getPresenter() {
        // initData casts mPresenter to LoginPresenter, so the type returned here has to stay
        // LoginPresenter.
        return new LoginPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide_login;
    }

    @Override
    protected void initData() {
        super.initData();
        mTvLoginOther.setOnClickListener(clickListener);
        mTvLoginWeChat.setOnClickListener(clickListener);
        loginPresenter = (LoginPresenter) mPresenter;
        String type = getIntent().getStringExtra("type");
        String args = getIntent().getStringExtra("args");

        JumpEntity jumpEntity = new JumpEntity();
        jumpEntity.setType(type);
        jumpEntity.setUrl(args);
        // Runs even when no extras were supplied, so the entity can carry a null type and url.
        JumpNavigator.getInstance().jump(this, jumpEntity, true);

    }

    private KKClickListener clickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View view) {
            switch (view.getId()) {
                case R.id.tv_login_other:
                    startActivity(new Intent(GuideLoginActivity.this, LoginActivity.class));
                    // Finishing here means leaving LoginActivity does not land back on this
                    // screen.
                    finish();
                    break;
                case R.id.tv_login_wechat:
                    loginPresenter.onWXLogin();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 200 matches the request code that onGotoBindTele passes when opening the protocol web
        // page.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            //微信登陆绑定手机号码界面 回调
            loginPresenter.onLoginNoBind();
        }
    }

    @Override
    public void onEventMain(EventBus.EventMessage event) {
        super.onEventMain(event);
        switch (event.code) {
            case 1:
                String code = (String) event.data;
                //微信登陆code 返回
                loginPresenter.onWXLogin(code);
                break;
            case 44:
                //微信登陆取消
                ToastUtil.showToast("已取消微信授权");
                break;
        }
    }

    @Override
    public void onGotoBaseInfo(int requestCode) {
        // Request code 0 just closes this screen; any other value opens the personal info screen
        // with that same code.
        if (requestCode == 0) {
            finish();
        } else {
            PersonInfoActivity.startPersonInfoActivity(this, requestCode);
        }
    }

    @Override
    public void onGotoBindTele() {
        KKWebViewActivity.startWebViewActivityForResult(this,
                CommonUtils.getRequest("querydocs", "type", "register_protocol"),
                "disclaimer_protocol", 200);
    }

    @Override
    public void onLoginFailed(String msg) {
        // Makes the login button container visible again so the user can retry.
        mLlLogin.setVisibility(View.VISIBLE);
        ToastUtil.showToast(msg);
    }

    @Override
    public void onLoginSuccess() {
        startService(new Intent(this, PushService.class));
        MainActivity.startMainActivity(this);
        finish();
    }
}
