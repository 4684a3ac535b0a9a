/*
 * Collects the holder's name, phone number and ID card number, checks them locally, and sends them
 * with a subject UUID to a presenter that submits the insurance purchase. The caller passes the
 * subject UUID and a type through intent extras. initData reads the extras and pre-fills the
 * fields from the stored user profile. The submit click runs submitInsurance, which stops at the
 * first invalid input. Otherwise it shows a loading dialog and calls the presenter, whose result
 * comes back through onBuyInsuranceOk or onGetDataError. The type "defaut" changes both the back
 * key and where a successful purchase leads.
 */
package com.kk.user.presentation.me.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.tool.util.InputValidator;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.event.EventBus;
import com.kk.user.event.UserProfileStore;
import com.kk.user.me.presenter.BuyInsurancePresenter;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.utils.CommonUtils;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.KKAppBar;

public class BuyInsuranceActivity extends BaseTitleActivity implements InsuranceBuyView {

    @BindView(R.id.et_name) EditText etName;
    @BindView(R.id.et_phone) EditText etPhone;
    @BindView(R.id.et_idCard) EditText etIdCard;
    @BindView(R.id.cbx_insurence) CheckBox cbxInsurence;
    @BindView(R.id.tv_insurence_rule) TextView tvInsurenceRule;
    @BindView(R.id.tv_submit) TextView tvSubmit;
    /**
     * Starts as true, so the checkbox is shown ticked and submitting does not require a tap first.
     * The checkbox listener keeps the value in step afterwards.
     */
    private boolean insuranceAgreed = true;// 是否已阅读保险条款
    private String userSubjectUuid;
    private String type;

    /**
     * A single handler for both clickable views, told apart by view id.
     */
    private KKClickListener clickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            switch (v.getId()) {
                case R.id.tv_insurence_rule:
                    // Opens a web page whose request asks "querydocs" for type "insurance". The
                    // last argument is passed on as "insurance_clause".
                    KKWebViewActivity.startWebViewActivity(BuyInsuranceActivity.this, CommonUtils.getRequest("querydocs", "type", "insurance"), "insurance_clause");
                    break;
                case R.id.tv_submit:
                    submitInsurance();
                    break;
            }
        }
    };

    /**
     * The extra keys must match the ones initData reads. "user_subject_uuid" is required there,
     * while "type" may be absent.
     */
    public static void startBuyInsuranceActivity(Activity context, String subjectUuid, String type) {
        Intent intent = new Intent(context, BuyInsuranceActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("user_subject_uuid", subjectUuid);
        context.startActivity(intent);
    }

    @Override
    protected void findViews() {
        super.findViews();
        tvInsurenceRule.setOnClickListener(clickListener);
        tvSubmit.setOnClickListener(clickListener);
        // Called before the listener is attached, so this initial setting does not fire the
        // callback.
        cbxInsurence.setChecked(insuranceAgreed);
        cbxInsurence.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                insuranceAgreed = isChecked;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_insurence;
    }

    @Override
    protected PageLifecycle getPresenter() {
        // submitInsurance casts mPresenter to BuyInsurancePresenter, so this must keep returning
        // that type.
        return new BuyInsurancePresenter(this);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.buy_insurance_title));
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // With no UUID the screen shows an error and calls finish(). finish() does not return from
        // this method, so the lines below still run.
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("user_subject_uuid"))) {
            userSubjectUuid = intent.getStringExtra("user_subject_uuid");
        } else {
            ToastUtil.showToast(getString(R.string.busy_common_error));
            finish();
        }
        type = intent.getStringExtra("type");

        // Each profile value is copied only when it is non-empty, so an empty value leaves the
        // field as the layout defines it.
        if (!TextUtils.isEmpty(UserProfileStore.getTele())) {
            etPhone.setText(UserProfileStore.getTele());
        }
        if (!TextUtils.isEmpty(UserProfileStore.getRealName())) {
            etName.setText(UserProfileStore.getRealName());
        }
        if (!TextUtils.isEmpty(UserProfileStore.getIdCard())) {
            etIdCard.setText(UserProfileStore.getIdCard());
        }
    }

    @Override
    public void onBackPressed() {
        // For the type "defaut" the back key only shows a toast asking the user to make sure the
        // data was submitted, so this screen cannot be left with back. For null or any other type,
        // back works as usual.
        if (type != null && type.equals("defaut")) {
            ToastUtil.showToast("请确保信息提交成功！");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onBuyInsuranceOk(SubmitEntity entity) {
        // When submit is false, the server's reason is shown and the screen stays open so the user
        // can retry.
        if (entity.submit) {
            ToastUtil.showToast(getString(R.string.busy_insurance_buy_ok));
            // The "defaut" flow goes on to MyCourseActivity. Other flows broadcast event 21 with
            // true and return to the screen that opened this one.
            if (type != null && type.equals("defaut")) {
                startActivity(new Intent(BuyInsuranceActivity.this, MyCourseActivity.class));
                finish();
            } else {
                EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(21, true));
                finish();
            }
        } else {
            ToastUtil.showToast(entity.reason);
        }
    }

    @Override
    public void onGetDataError(String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * The checks run in order: name, phone, ID card, then agreement. The first failure shows its
     * toast and returns, so only one message appears per tap.
     */
    private void submitInsurance() {
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(getString(R.string.please_input_student_name));
            return;
        } else if (name.indexOf(" ") > 0) {
            ToastUtil.showToast(getString(R.string.please_input_correct_name));
            return;
        }

        String phoneNum = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.showToast(getString(R.string.please_input_phone_num));
            return;
        } else if (phoneNum.indexOf(" ") > 0) {
            ToastUtil.showToast(getString(R.string.please_input_correct_phone_num));
            return;
        } else if (!InputValidator.checkPhoneNum(phoneNum)) {
            ToastUtil.showToast(getString(R.string.please_input_correct_phone_num_hint));
            return;
        }

        String idCard = etIdCard.getText().toString().trim();
        if (TextUtils.isEmpty(idCard)) {
            ToastUtil.showToast(getString(R.string.please_input_id_card));
            return;
        } else if (idCard.indexOf(" ") > 0) {
            ToastUtil.showToast(getString(R.string.please_input_correct_id_card));
            return;
        } else if (!InputValidator.checkIdCard(idCard)) {
            ToastUtil.showToast(getString(R.string.id_card_invalid));
            return;
        }

        // Agreement is checked last, after all field checks pass.
        if (!insuranceAgreed) {
            ToastUtil.showToast(getString(R.string.insturence_rule_tip));
            return;
        }

        // The loading dialog opens before the request and is not closed in this method.
        LoadingDialogUtils.showLoadingDialog(this, getString(R.string.commit_please_wait));
        ((BuyInsurancePresenter) mPresenter).submit(userSubjectUuid, name, phoneNum, idCard);
    }
}
