/*
 * Collects an Alipay account and the holder's name, checks them, and sends a withdrawal request
 * through WeightResultPresenter with type "2". The presenter answers through getDataSucess or
 * getDataError. When the status is 1, the page opens GoIntoOrangeVResultActivity and closes
 * itself. The page also closes when event 61 arrives on the event bus, which the result page sends
 * when it is left after a success. The balance comes from the "money_value" extra set by
 * startAliPayCash, and the tip text comes from the shared app resource bean read in findViews.
 */
package com.kk.user.presentation.activity.lossweight.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.kk.tool.util.InputValidator;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.event.AppResourceManager;
import com.kk.user.event.EventBus;
import com.kk.user.lossweight.presenter.WeightResultPresenter;
import com.kk.user.loseweight.response.StatusResponse;
import com.kk.user.presentation.login.model.ResponseResourceEntity;
import com.kk.user.widget.KKAppBar;

public class AliPayCashActivity extends BaseTitleActivity implements View.OnClickListener, BonusView {
    private EditText accountInput;
    private EditText nameInput;
    private TextView balanceText;
    private TextView tipText;
    private TextView submitButton;
    private WeightResultPresenter withdrawPresenter;
    private String moneyValue;
    private ResponseResourceEntity resourceEntity;

    @Override
    protected void findViews() {
        super.findViews();
        accountInput = findViewById(R.id.account_input1);
        nameInput = findViewById(R.id.account_name);
        balanceText = findViewById(R.id.reward_money);
        tipText = findViewById(R.id.tips);
        submitButton = findViewById(R.id.btn_commit);
        submitButton.setOnClickListener(this);
        // Read once here. initData uses it only if both it and its getZhifang() are non-null.
        resourceEntity = AppResourceManager.getInstance().getKKAppResourceBean();
    }

    @Override
    public void getDataError(String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void getDataSucess(StatusResponse data) {
        // There are four outcomes. A null response shows a generic failure toast, and a null res
        // shows the top-level message. Status 1 opens the result page, and any other status shows
        // res's own message.
        if (data == null) {
            ToastUtil.showToast("提现失败!");
            return;
        }
        if (data.getRes() == null) {
            ToastUtil.showToast(data.getMsg());
            return;
        }
        if (data.getRes().getStatus() == 1) {
            // The type passed is "'2", which is not "1", so the result page takes its non-"1"
            // branch: success icon, "完成" and the goinoorangev_result title. finish() follows so
            // this form closes once the result page is open.
            GoIntoOrangeVResultActivity.openIntoOrangeVResult(this, true, data.getRes().getMsg(), "'2");
            finish();
        } else {
            ToastUtil.showToast(data.getRes().getMsg());
        }
    }

    @Override
    protected PageLifecycle getPresenter() {
        return new WeightResultPresenter(this);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildTitleViewConfig();
    }

    @Override
    protected void initData() {
        // Uses balanceText, tipText and resourceEntity, which are all set in findViews, so
        // findViews must have run before this.
        super.initData();
        withdrawPresenter = (WeightResultPresenter)mPresenter;
        moneyValue = getIntent().getStringExtra("money_value");
        // With no extra, as from startAlipayCash, the null check makes the text read "奖金余额 ¥" with
        // nothing after it rather than "null".
        balanceText.setText("奖金余额 ¥" + (moneyValue == null ? "" : moneyValue));
        if (resourceEntity != null) {
            if (resourceEntity.getZhifang() != null) {
                tipText.setText(resourceEntity.getZhifang().getText2());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                // Checks run in this order: empty account, empty name, then format. The first
                // failure shows its toast and returns, so no request is sent.
                if (TextUtils.isEmpty(accountInput.getText().toString())) {
                    ToastUtil.showToast("请输入支付宝账户");
                    return;
                }
                if (TextUtils.isEmpty(nameInput.getText().toString())) {
                    ToastUtil.showToast("请输入支付宝账户姓名");
                    return;
                }
                // The account must pass either the phone check or the email check. For example,
                // "abc" fails both and is rejected, while an input that passes the phone check is
                // accepted without the email check.
                if (!InputValidator.checkPhoneNum(accountInput.getText().toString()) && !InputValidator.checkEmail(accountInput.getText().toString())) {
                    ToastUtil.showToast("请输入合法的支付宝账户名");
                    return;
                }
                // "2" is the withdrawal type sent to the presenter. The reply comes back later in
                // getDataSucess or getDataError, not here.
                withdrawPresenter.getResult(accountInput.getText().toString(), nameInput.getText().toString(), "2");
                break;
        }
    }

    @Override
    public void onEventMain(EventBus.EventMessage message) {
        super.onEventMain(message);
        // Event 61 is sent by the result page after a successful withdrawal
        switch (message.code) {
            case 61:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ali_pay_cash;
    }

    /**
     * The back label here only finishes this page and dispatches no event.
     */
    private KKAppBar.TitleViewConfig buildTitleViewConfig() {
        TextView textView = new TextView(this);
        Drawable drawableLeft = getResources().getDrawable(R.drawable.a111);
        textView.setCompoundDrawablesWithIntrinsicBounds(drawableLeft,null,null,null);
        textView.setText(" 返回");
        textView.setTextColor(getResources().getColor(R.color.apk_white));
        textView.setTextSize(20);
        textView.setPadding(0,0,1,0);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        return new KKAppBar.TitleViewConfig(getString(R.string.loseweight_cash_list_zhifubao)).setLeftViews(textView);
    }

    /**
     * This entry point supplies the balance shown in initData. startAlipayCash below opens the
     * page without it, leaving the amount blank.
     */
    public static void startAliPayCash(Context context, String moneyValue) {
        Intent intent = new Intent(context, AliPayCashActivity.class);
        intent.putExtra("money_value", moneyValue);
        context.startActivity(intent);
    }

    public static void startAlipayCash(Context conetxt) {
        Intent intent = new Intent(conetxt, AliPayCashActivity.class);
        conetxt.startActivity(intent);
    }
}
