/*
 * Collects feedback text and an optional phone number, and checks them when submit is clicked. If
 * they pass, it shows a loading dialog and hands both values to the FeedbackPresenter built in
 * getPresenter. The presenter answers through onSubmitOk or onSubmitFailed, and only a positive
 * answer closes the page.
 */
package com.kk.user.presentation.me.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.tool.util.InputValidator;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.me.presenter.FeedbackPresenter;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.KKAppBar;

public class FeedbackActivity extends BaseTitleActivity implements SubmitView {


    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @BindView(R.id.et_content)
    EditText etContent;

    @BindView(R.id.et_phone)
    EditText etPhone;

    private String content;
    private String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_feedback;
    }

    @Override
    protected void findViews() {
        super.findViews();
        tvSubmit.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                // Both inputs are trimmed, so whitespace-only text counts as empty, and "  hello
                // " is checked as length 5.
                content = etContent.getText().toString().trim();
                phone = etPhone.getText().toString().trim();
                // Empty content gets its own prompt first, because the ten-character check below
                // would also catch it with a different message.
                if (content.length() < 1) {
                    ToastUtil.showToast(getString(R.string.feekback_hint));
                    return;
                }
                // Content of 1 to 9 characters is rejected, so the shortest accepted feedback is
                // 10 characters after trimming.
                if (content.length()<10){
                    ToastUtil.showToast(getString(R.string.suggest_ten_limit));
                    return;
                }
                // The phone is validated only when one was typed, and an empty phone passes
                // through and is submitted as an empty string.
                if (!TextUtils.isEmpty(etPhone.getText().toString().trim())
                        && !InputValidator.checkPhoneNum(phone)) {
                    ToastUtil.showToast(getString(R.string.login_num_error));
                    return;
                }
                // The cast relies on mPresenter being the FeedbackPresenter returned by
                // getPresenter.
                LoadingDialogUtils.showLoadingDialog(FeedbackActivity.this, getString(R.string.feedback_wait));
                ((FeedbackPresenter) mPresenter).submit(content, phone);
            }
        });
    }

    @Override
    protected PageLifecycle getPresenter() {
        return new FeedbackPresenter(this);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.feedback));
    }

    @Override
    public void onSubmitOk(SubmitEntity submitEntity) {
        // A completed call can still report submit as false, and then the page stays open with its
        // text intact so the user can send again.
        if (submitEntity.submit) {
            ToastUtil.showToast(getString(R.string.feedback_thanks));
            finish();
        } else {
            ToastUtil.showToast(getString(R.string.feedback_again));
        }
    }

    @Override
    public void onSubmitFailed(String message) {
        // Shows the presenter's message as it arrives, and the page stays open.
        ToastUtil.showToast(message);
    }
}
