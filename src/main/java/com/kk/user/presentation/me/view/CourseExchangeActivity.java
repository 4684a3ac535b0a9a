/*
 * Form page that exchanges a course identified by the subject_code extra, asking for a real name,
 * a phone number and an ID card number. The inputs are prefilled from the static cached values.
 * The submit button validates them in isInputValid and passes them with the subject code to
 * CourseExchangePresenter, which answers through onUseCodeOk or onGetDataError. Leaving by the
 * back key or the title back arrow hands the current trimmed input to
 * CommonUtils.setExchangeManagerData, and a successful exchange resets that data, sends event 11
 * and opens MyCourseActivity.
 */
package com.kk.user.presentation.me.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.replace.R;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.InputValidator;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.event.EventBus;
import com.kk.user.me.presenter.CourseExchangePresenter;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.utils.CommonUtils;
import com.kk.user.widget.ForbidEmojiEditText;
import com.kk.user.widget.KKAppBar;

/**
 * 兑换课程界面
 */
public class CourseExchangeActivity extends BaseTitleActivity implements UseCodeView {
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_show_course_detail)
    TextView tvShowCourseDetail;
    @BindView(R.id.et_cardid)
    EditText etCardId;
    @BindView(R.id.et_true_name)
    ForbidEmojiEditText etTrueName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.cbx_insurence)
    CheckBox cbxInsurence;
    @BindView(R.id.tv_insurence_rule)
    TextView tvInsurenceRule;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    private String subjectCode;
    /**
     * Static, so these values outlive any single instance of the page and are read into the inputs
     * in findViews; null leaves an input empty.
     */
    public static String cachedTrueName;
    public static String cachedPhone;
    public static String cachedCardId;


    @Override
    protected void findViews() {
        super.findViews();
        etTrueName.setText(cachedTrueName);
        etPhone.setText(cachedPhone);
        etCardId.setText(cachedCardId);
        tvInsurenceRule.setOnClickListener(clickListener);
        tvSubmit.setOnClickListener(clickListener);
    }

    @Override
    protected PageLifecycle getPresenter() {
        return new CourseExchangePresenter(this);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        // The back arrow calls onBackPressed so the input is handed over the same way as with the
        // system back key.
        return new KKAppBar.TitleViewConfig(getString(2131821306)).setLeftOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return 2131492920;
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // Without a non-empty subject_code the page shows a toast and finishes.
        if (null == intent || TextUtils.isEmpty(intent.getStringExtra("subject_code"))) {
            ToastUtil.showToast(getString(2131820863));
            finish();
            return;
        }
        subjectCode = intent.getStringExtra("subject_code");
    }

    @Override
    public void onBackPressed() {
        CommonUtils.setExchangeManagerData(etCardId.getText().toString().trim(), etTrueName.getText().toString().trim(), etPhone.getText().toString().trim());
        super.onBackPressed();
    }

    @Override
    public void onGetDataError(String error) {
        ToastUtil.showToast(error);
    }

    /**
     * As a field initializer this is assigned when the activity is constructed, so it is already
     * set when findViews registers it on the two views.
     */
    private KKClickListener clickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            switch (v.getId()) {
                case R.id.tv_insurence_rule:
                    Intent intent = new Intent(CourseExchangeActivity.this, KKWebViewActivity.class);
                    intent.putExtra("url", CommonUtils.getRequest("querydocs", "type", "insurance"));
                    intent.putExtra("tag", "insurance_clause");// 保险条款
                    startActivity(intent);
                    break;
                case R.id.tv_submit:
                    // isInputValid also stores the trimmed values in trueName, phone and cardId,
                    // which this call then reads, so it must run first.
                    if (isInputValid()) {
                        ((CourseExchangePresenter) mPresenter).submitExchange(subjectCode, trueName, phone, cardId);
                    }
                    break;
            }
        }
    };

    /**
     * Checks the name, then the phone, then the ID card, and shows a toast only for the first
     * check that fails; for example, an empty name with a bad phone shows just the name message.
     * Returns true only when all three pass.
     */
    private boolean isInputValid() {
        trueName = etTrueName.getText().toString().trim();
        phone = etPhone.getText().toString().trim();
        cardId = etCardId.getText().toString().trim();
        if (TextUtils.isEmpty(trueName)) {
            ToastUtil.showToast(getString(R.string.please_input_correct_name));
        } else if (!InputValidator.checkPhoneNum(phone)) {
            ToastUtil.showToast(getString(R.string.please_input_correct_phone_num));
        } else if (!InputValidator.checkIdCard(cardId)) {
            ToastUtil.showToast(getString(R.string.please_input_correct_id_card));
        } else {
            return true;
        }
        return false;
    }

    /**
     * Written by isInputValid on every submit press, even when validation fails.
     */
    private String trueName;
    private String phone;
    private String cardId;

    @Override
    public void onUseCodeOk(SubmitEntity entity) {
        // A null entity is ignored, and any non-empty reason is shown whether or not the exchange
        // succeeded; the page itself stays open after MyCourseActivity starts.
        if (null != entity) {
            if (!TextUtils.isEmpty(entity.reason)) {
                ToastUtil.showToast(entity.reason);
            }
            if (entity.submit) {
                CommonUtils.resetExchangeCodeManager();
                EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(11));
                Intent intent = new Intent(this, MyCourseActivity.class);
                startActivity(intent);
            }
        }
    }
}
