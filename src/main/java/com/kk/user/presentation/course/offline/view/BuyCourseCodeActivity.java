/*
 * Shows the course-code purchase page and runs the buy flow. initData shows a loading dialog and
 * asks the CourseCodePresenter for the code info. The page is then filled through the
 * CourseCodeView callbacks below. getCourseCodeSuccess stores the response, closes the dialog and
 * shows the content. The +/- buttons keep buyAmount between 1 and 99, and both purchase buttons
 * open PaymentActivity with the stored entity, which must have arrived first.
 */
package com.kk.user.presentation.course.offline.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.tool.image.ImageLoader;
import com.kk.tool.util.KKClickListener;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.presentation.course.offline.presenter.CourseCodePresenter;
import com.kk.user.presentation.course.offline.model.ResponseCourseCodeEntity;
import com.kk.user.presentation.course.offline.model.SpeciaPackageEntity;
import com.kk.user.presentation.course.offline.model.SubjectCodeRuleEntity;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.FlowLayout;
import com.kk.user.widget.KKAppBar;

import java.util.List;

public class BuyCourseCodeActivity extends BaseTitleActivity implements CourseCodeView {

    @BindView(R.id.iv_code_pic)
    ImageView ivCodePic;
    @BindView(R.id.tv_code_name)
    TextView tvCodeName;
    @BindView(R.id.tv_code_price)
    TextView tvCodePrice;
    @BindView(R.id.bt_add)
    Button btAdd;
    @BindView(R.id.bt_sub)
    Button btSub;
    @BindView(R.id.tv_buy_amount)
    TextView tvBuyAmount;
    @BindView(R.id.rl_buy_amount_panal)
    RelativeLayout rlBuyAmountPanal;
    @BindView(R.id.tv_combo)
    TextView tvCombo;
    @BindView(R.id.tv_qa_title)
    TextView tvQaTitle;
    @BindView(R.id.tv_qa_text)
    TextView tvQaText;
    @BindView(R.id.tv_confirm_buy)
    TextView tvConfirmBuy;
    @BindView(R.id.ll_parent)
    RelativeLayout llParent;
    @BindView(R.id.ll_buy_must_know)
    LinearLayout llBuyMustKnow;
    @BindView(R.id.fl_top_hint)
    FlowLayout flTopHint;
    /**
     * Quantity for a normal purchase. It starts at 1, and the +/- buttons keep it within 1..99.
     */
    private int buyAmount = 1;
    private CourseCodePresenter presenter;

    /**
     * One listener serves all four clickable views and switches on the view id.
     */
    private KKClickListener clickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            switch (v.getId()) {
                case R.id.bt_add:
                    // At 99 the tap is ignored, so 98 goes to 99 and then stays at 99.
                    if (buyAmount < 99) {
                        buyAmount++;
                        tvBuyAmount.setText(String.valueOf(buyAmount));
                    }
                    break;
                case R.id.bt_sub:
                    // At 1 the tap is ignored, so the amount never drops below 1.
                    if (buyAmount > 1) {
                        buyAmount--;
                        tvBuyAmount.setText(String.valueOf(buyAmount));
                    }
                    break;
                case R.id.tv_combo:
                    // The entity arrives only in getCourseCodeSuccess; before that, taps on either
                    // purchase button are dropped.
                    if (courseCodeEntity == null) {
                        return;
                    }
                    // The package purchase passes the values 2 and 1 and does not use buyAmount.
                    PaymentActivity.startCodePaymentActivityForResult(BuyCourseCodeActivity.this, 2, 1, courseCodeEntity);
                    break;
                case R.id.tv_confirm_buy:
                    if (courseCodeEntity == null) {
                        return;
                    }
                    // The normal purchase passes 1 and the current buyAmount.
                    PaymentActivity.startCodePaymentActivityForResult(BuyCourseCodeActivity.this, 1, buyAmount, courseCodeEntity);
                    break;
            }
        }
    };

    private ResponseCourseCodeEntity courseCodeEntity;

    public static void startBuyCourseCodeActivity(Context context) {
        startBuyCourseCodeActivity(context, false);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a caller whose Context is not an Activity start this page. The
     * one-argument overload leaves the flag off.
     */
    public static void startBuyCourseCodeActivity(Context context, boolean isNewTask) {
        Intent intent = new Intent(context, BuyCourseCodeActivity.class);
        if (isNewTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The listeners are attached to the bound view fields, so those fields must already be filled
     * when this runs, or setOnClickListener throws a NullPointerException.
     */
    @Override
    protected void findViews() {
        super.findViews();

        btAdd.setOnClickListener(clickListener);
        btSub.setOnClickListener(clickListener);
        tvCombo.setOnClickListener(clickListener);
        tvConfirmBuy.setOnClickListener(clickListener);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.buy_course_code));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_course_code;
    }

    /**
     * The loading dialog shown here is closed only in getCourseCodeSuccess. The info request is
     * sent right after the dialog appears.
     */
    @Override
    protected void initData() {
        super.initData();
        LoadingDialogUtils.showLoadingDialog(this, getString(R.string.loading));
        // getPresenter below builds a CourseCodePresenter, which is the type this cast expects.
        presenter = (CourseCodePresenter) mPresenter;
        presenter.getCourseCodeInfo();
    }

    @Override
    protected PageLifecycle getPresenter() {

        return new CourseCodePresenter(this);
    }


    @Override
    public void setTopPic(String url) {
        ImageLoader.loadNormalImage(BuyCourseCodeActivity.this, url, R.drawable.default_image, ivCodePic);
    }

    @Override
    public void setCodeName(String codeName) {
        tvCodeName.setText(codeName);
    }

    /**
     * The package button shows only when button_text has text. Null or "" sets it to GONE, so it
     * also takes no space. package_entity itself must not be null.
     */
    @Override
    public void setSpecialPackage(SpeciaPackageEntity package_entity) {
        if (!TextUtils.isEmpty(package_entity.button_text)) {
            tvCombo.setVisibility(View.VISIBLE);
            tvCombo.setText(package_entity.button_text);
        } else {
            tvCombo.setVisibility(View.GONE);
        }
    }

    @Override
    public void setCodePrice(double price) {
        // The price is shown as Java's text for a double, so 12.5 becomes "12.5" and 10 becomes
        // "10.0".
        tvCodePrice.setText(String.valueOf(price));
    }

    @Override
    public void setBuyAmount(int defaultAmount) {
        // Only the label changes here. buyAmount keeps its own value, so the next +/- tap and the
        // confirm purchase start from the field, not from this number.
        tvBuyAmount.setText(String.valueOf(defaultAmount));
    }

    @Override
    public void setQa(SubjectCodeRuleEntity subjectCodeRuleEntity) {

        // Only null is skipped here, so an empty string still replaces the label text, unlike the
        // isEmpty checks in setServiceHints and setCodeInfo.
        String qaText = subjectCodeRuleEntity.text;
        if (qaText != null) {
            tvQaText.setText(qaText);
        }
        String qaTitle = subjectCodeRuleEntity.title;
        if (qaTitle != null) {
            tvQaTitle.setText(qaTitle);
        }

    }

    @Override
    public void setServiceHints(List<String> service_hints) {
        // Clearing first means repeated calls replace the hints instead of adding to them.
        // service_hints must not be null.
        flTopHint.removeAllViews();
        for (int i = 0; i < service_hints.size(); i++) {
            // With attachToRoot false, the item gets flTopHint's layout params but is not added
            // yet. It is added only when its string is non-empty, so ["a", "", "b"] gives two
            // items.
            View topHintView = LayoutInflater.from(this).inflate(R.layout.view_hint_item, flTopHint, false);
            TextView tv_Hint = (TextView) topHintView.findViewById(R.id.tv_hint);
            if (!TextUtils.isEmpty(service_hints.get(i))) {
                tv_Hint.setText(service_hints.get(i));
                flTopHint.addView(topHintView);
            }

        }
    }

    @Override
    public void setCodeInfo(List<SubjectCodeRuleEntity> subjectCodeRuleEntity) {

        // Old rule rows are removed, so each call rebuilds the section from the given list.
        llBuyMustKnow.removeAllViews();
        for (int i = 0; i < subjectCodeRuleEntity.size(); i++) {
            View codeRuleItem = View.inflate(this, R.layout.item_buy_must_know_layout, null);
            TextView tvTitle = (TextView) codeRuleItem.findViewById(R.id.tv_title);
            TextView tvText = (TextView) codeRuleItem.findViewById(R.id.tv_text);

            // An empty title or text hides only its own TextView, and the row is still added; a
            // rule with both empty adds a row with nothing visible.
            if (!TextUtils.isEmpty(subjectCodeRuleEntity.get(i).title)) {
                tvTitle.setText(subjectCodeRuleEntity.get(i).title);
            } else {
                tvTitle.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(subjectCodeRuleEntity.get(i).text)) {
                tvText.setText(subjectCodeRuleEntity.get(i).text);
            } else {
                tvText.setVisibility(View.GONE);
            }
            llBuyMustKnow.addView(codeRuleItem);
        }

    }

    @Override
    public void getCourseCodeFaild() {
    }

    /**
     * The entity is stored first so the purchase buttons can work. Then the dialog from initData
     * is closed and the content is made visible.
     */
    @Override
    public void getCourseCodeSuccess(ResponseCourseCodeEntity code_entity) {
        this.courseCodeEntity = code_entity;
        LoadingDialogUtils.closeLoadingDialog();
        llParent.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result other than RESULT_OK, or one with no Intent, leaves the amount unchanged, and
        // so does any request code other than 100.
        if (resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            switch (requestCode) {
                // the payment page returns the amount the user finally chose
                case 100:
                    // The amount falls back to 1 when the extra is missing. The value replaces
                    // buyAmount, so later +/- taps continue from it.
                    buyAmount = data.getIntExtra("buy_amount", 1);
                    tvBuyAmount.setText(String.valueOf(buyAmount));

                    break;
            }
        }
    }
}
