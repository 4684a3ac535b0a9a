/*
 * Lets the user change their password. When the confirm button is clicked, the three text fields
 * are read and checked in a fixed order, and the first failed check shows a toast and stops. If
 * every check passes, a loading dialog is shown and both passwords are passed through Md5Util
 * before going to ModifyPasswordPresenter. The presenter is created in getPresenter, cast in
 * initData, and reports back through ModifyResultView; a success closes the screen.
 */
package com.kk.user.presentation.me.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.kk.replace.R;
import com.kk.tool.util.InputValidator;
import com.kk.tool.util.KKClickListener;
import com.kk.user.utils.Md5Util;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.me.presenter.ModifyPasswordPresenter;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.KKAppBar;

// 修改密码
public class ModifyPasswordActivity extends BaseTitleActivity implements ModifyResultView {

    @BindView(R.id.etOldPsw)
    EditText etOldPsw;
    @BindView(R.id.etNewPsw)
    EditText etNewPsw;
    @BindView(R.id.etConfirmPsw)
    EditText etConfirmPsw;
    @BindView(R.id.btConfirm)
    Button btConfirm;

    /**
     * Assigned in initData by casting mPresenter, so it is null before initData runs.
     */
    private ModifyPasswordPresenter presenter;

    /**
     * Hold the trimmed inputs from the latest click; each click overwrites them.
     */
    private String oldPassword;
    private String newPassword;
    private String confirmPassword;

    @Override
    protected PageLifecycle getPresenter() {
        return new ModifyPasswordPresenter(this);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(2131820598));
    }

    @Override
    protected int getLayoutId() {
        return 2131492980;
    }

    @Override
    protected void initData() {
        super.initData();
        // Every click on the confirm button goes through clickListener below.
        btConfirm.setOnClickListener(clickListener);
        presenter = (ModifyPasswordPresenter) mPresenter;
    }

    /**
     * The checks run in order: old password present, new password present, new password accepted
     * by InputValidator.checkPsd, confirmation present, confirmation equal to new. The first one
     * that fails shows its toast and returns, so no request is sent.
     */
    private KKClickListener clickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            switch (v.getId()) {
                case R.id.btConfirm:
                    // Trimming means surrounding spaces are dropped, so "  abc123 " and "abc123"
                    // count as the same password.
                    oldPassword = etOldPsw.getText().toString().trim();
                    newPassword = etNewPsw.getText().toString().trim();
                    confirmPassword = etConfirmPsw.getText().toString().trim();

                    if (TextUtils.isEmpty(oldPassword)) {
                        ToastUtil.showToast("请输入旧密码");
                        return;
                    }
                    if (TextUtils.isEmpty(newPassword)) {
                        ToastUtil.showToast("请输入新密码");
                        return;
                    }
                    // Runs before the confirmation checks, so a bad new password is reported even
                    // when the confirmation field is empty.
                    if (!InputValidator.checkPsd(newPassword)) {
                        ToastUtil.showToast("密码必须为6-16位字母或数字的组合");
                        return;
                    }

                    if (TextUtils.isEmpty(confirmPassword)) {
                        ToastUtil.showToast("请再次输入新密码");
                        return;
                    }

                    if (!TextUtils.equals(newPassword, confirmPassword)) {
                        ToastUtil.showToast("两次输入不一致");
                        return;
                    }
                    LoadingDialogUtils.showLoadingDialog(ModifyPasswordActivity.this, "正在修改，请稍等...");
                    // Only the values returned by Md5Util.md5Digest32 reach the presenter, never
                    // the typed text.
                    presenter.modifyPassword(Md5Util.md5Digest32(oldPassword), Md5Util.md5Digest32(newPassword));
                    break;
            }
        }
    };

    /**
     * Called by the presenter on success; finishing returns the user to the previous screen.
     */
    @Override
    public void modifySuccess() {
        finish();
    }

    @Override
    public void modifyFaild() {

    }
}
