/*
 * Screen that shows a bonus amount and user code passed in as intent extras, and offers two
 * actions on them: a transfer to a 橙V account, or a withdrawal to Alipay. findViews wires the
 * buttons and reads the shared app resource entity, and initData then fills the texts; initData
 * uses views found by findViews. Each button opens one ActionDialog, and dialogAction records
 * which one it is, so the dialog callbacks know what a press means. A confirmed transfer goes
 * through WeightResultPresenter, whose callbacks open the result screen. Event code 61 zeroes the
 * shown amount.
 */
package com.kk.user.presentation.activity.lossweight.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.kk.replace.R;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.event.AppResourceManager;
import com.kk.user.event.EventBus;
import com.kk.user.lossweight.presenter.WeightResultPresenter;
import com.kk.user.loseweight.response.StatusResponse;
import com.kk.user.presentation.login.model.ResponseResourceEntity;
import com.kk.user.widget.ActionDialog;
import com.kk.user.widget.KKAppBar;

public class MyBonusActivity extends BaseTitleActivity implements View.OnClickListener, ActionDialog.ButtonClickListener, BonusView {
    private TextView moneyText;
    private TextView transferButton;
    private TextView alipayButton;
    private TextView tipText;
    private String moneyValue;
    private String userCode;
    private WeightResultPresenter presenter;
    private ActionDialog confirmDialog;
    /**
     * Holds 1 while the transfer confirmation is open and 2 while the Alipay prompt is open;
     * rightButton and leftBtton read it to decide what a press does.
     */
    private int dialogAction;
    private SpannableString confirmText;
    /**
     * Read once in findViews and may be null, as may its getZhifang(), so each use checks before
     * reading texts from it.
     */
    private ResponseResourceEntity resourceEntity;

    /**
     * Stores the action before replacing any open dialog, so at most one dialog exists and the
     * callbacks act on the one that is showing.
     */
    private void showConfirmDialog(SpannableString title, String leftBtnTxt, String rightBtnTxt, int what) {
        dialogAction = what;
        dismissConfirmDialog();
        confirmDialog = new ActionDialog(this);
        confirmDialog.setOnItemClickListener(this);
        confirmDialog.addTitle(title);
        confirmDialog.setLeftTxt(leftBtnTxt);
        confirmDialog.setRightTxt(rightBtnTxt);
        confirmDialog.show();
    }

    private void buildConfirmText() {
        String title = "是否确定要将" + moneyValue + "元转入ID为" + userCode + "的橙V账户";
        confirmText = new SpannableString(title);
        int color = getResources().getColor(2131099962);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        // highlight the user code, which sits right before the five-character suffix
        int start = title.length() - 5 - userCode.length();
        int end = title.length() - 5;
        // Example: money "10" and code "ab12" give a 23-character title, so start = 23 - 5 - 4 =
        // 14 and end = 18, which covers exactly "ab12".
        confirmText.setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * The back view closes this screen and the "明细" view opens the income detail list; the texts
     * use a 20 sp size.
     */
    private KKAppBar.TitleViewConfig buildTitleViewConfig() {
        TextView backView = new TextView(this);
        Drawable backDrawable = getResources().getDrawable(2131231316);
        backView.setCompoundDrawablesWithIntrinsicBounds(backDrawable, null, null, null);
        backView.setText(" 返回");
        backView.setTextColor(getResources().getColor(2131099822));
        backView.setTextSize(20);
        backView.setPadding(0, 0, 1, 0);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView detailView = new TextView(this);
        detailView.setText("明细");
        detailView.setTextColor(getResources().getColor(2131099822));
        detailView.setTextSize(20);
        detailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyIncomeDetailActivity.startMyIncomeDetailList(MyBonusActivity.this);
            }
        });

        return new KKAppBar.TitleViewConfig(getString(2131820999))
                .setLeftViews(new View[]{backView})
                .setRightObject(new View[]{detailView});
    }

    /**
     * Both values travel as string extras under the keys initData reads, and the screen shows them
     * as given without parsing.
     */
    public static void startMyBonus(Context context, String bonusValue, String userCode) {
        Intent intent = new Intent(context, MyBonusActivity.class);
        intent.putExtra("money_value", bonusValue);
        intent.putExtra("user_code", userCode);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return 2131492983;
    }

    @Override
    protected void findViews() {
        super.findViews();
        moneyText = findViewById(R.id.activity_my_income_money);
        transferButton = findViewById(R.id.activity_my_income_move_v_btn);
        alipayButton = findViewById(R.id.activity_my_income_alipay_btn);
        tipText = findViewById(R.id.activity_my_bonus_tip);
        transferButton.setOnClickListener(this);
        alipayButton.setOnClickListener(this);

        resourceEntity = AppResourceManager.getInstance().getKKAppResourceBean();
    }

    @Override
    public void getDataError(String msg) {
        // A failed request opens the result screen in its failed state with the message, passing
        // the same "1" argument as the success path.
        GoIntoOrangeVResultActivity.openIntoOrangeVResult(this, false, msg, "1");
    }

    @Override
    public void getDataSucess(StatusResponse response) {
        // Only status 1 counts as success; when the inner result is missing, the result screen
        // opens as failed with the outer message, or with null when there is no response.
        if (response != null && response.getRes() != null) {
            GoIntoOrangeVResultActivity.openIntoOrangeVResult(this, response.getRes().getStatus() == 1, response.getRes().getMsg(), "1");
        } else {
            GoIntoOrangeVResultActivity.openIntoOrangeVResult(this, false, response == null ? null : response.getMsg(), "1");
        }
    }

    @Override
    public void rightButton() {
        // The dialog is dismissed first; only action 1 sends the transfer request, so for the
        // Alipay prompt this button just closes the dialog.
        confirmDialog.dismiss();
        if (dialogAction == 1) {
            presenter.getResult("", "", "1");
        }
    }

    @Override
    public void leftBtton() {
        // For action 2 the left button continues to the Alipay cash screen with the current
        // amount; for action 1 it is "取消" and only closes the dialog.
        if (dialogAction == 2) {
            AliPayCashActivity.startAliPayCash(this, moneyValue);
        }
        confirmDialog.dismiss();
    }

    @Override
    protected PageLifecycle getPresenter() {
        // initData casts mPresenter back to WeightResultPresenter, so this type and that cast must
        // match.
        return new WeightResultPresenter(this);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildTitleViewConfig();
    }

    @Override
    protected void initData() {
        super.initData();

        moneyValue = getIntent().getStringExtra("money_value");
        userCode = getIntent().getStringExtra("user_code");
        buildConfirmText();
        moneyText.setText("¥" + moneyValue);
        // The confirm text is built before this assignment, and it uses the extras read just
        // above.
        presenter = (WeightResultPresenter) mPresenter;
        if (resourceEntity != null)
            transferButton.setText(resourceEntity.getZhifang() == null ? getResources().getString(2131820912) : resourceEntity.getZhifang().getText3());
        if (resourceEntity != null && resourceEntity.getZhifang() != null)
            tipText.setText(resourceEntity.getZhifang() == null ? "" : resourceEntity.getZhifang().getText4());
    }

    @Override
    public void onClick(View v) {
        if (R.id.activity_my_income_move_v_btn == v.getId()) {
            // The comparison is on exact strings, so only an empty value, "0.0" or "0.00" is
            // treated as zero and blocks the dialog.
            if (TextUtils.isEmpty(moneyValue) || "0.0".equals(moneyValue) || "0.00".equals(moneyValue)) {
                ToastUtil.showToast("当前奖金为0，不可进行操作哦");
                return;
            }
            showConfirmDialog(confirmText, "取消", "确定", 1);
        } else if (R.id.activity_my_income_alipay_btn == v.getId()) {
            if (!TextUtils.isEmpty(moneyValue) && !"0.0".equals(moneyValue) && !"0.00".equals(moneyValue)) {
                if (resourceEntity != null && resourceEntity.getZhifang() != null) {
                    // The prompt title is getText1() from the resource entry, or an empty title
                    // when that entry is missing.
                    SpannableString spannableString = new SpannableString(resourceEntity.getZhifang() == null ? "" : resourceEntity.getZhifang().getText1());
                    showConfirmDialog(spannableString, "继续转入支付宝", "去转橙V", 2);
                } else {
                    SpannableString spannableString = new SpannableString("");
                    showConfirmDialog(spannableString, "继续转入支付宝", "去转橙V", 2);
                }
                return;
            } else {
                ToastUtil.showToast("当前奖金为0，不可进行操作哦");
            }
        }
    }

    private void dismissConfirmDialog() {
        if (confirmDialog != null) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
    }
    @Override
    public void onEventMain(EventBus.EventMessage message) {
        super.onEventMain(message);
        // event 61 resets the displayed bonus to zero
        if (message.code == 61) {
            // Updating moneyValue as well as the label makes both buttons show the zero-bonus
            // toast from then on.
            moneyValue="0.0";
            moneyText.setText("¥0.0");
        }
    }
}
