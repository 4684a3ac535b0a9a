/*
 * Displays one order's details from a MyOrderItemEntity passed under the "detail" extra, and lets
 * the user open an agreement page or call customer service. initData fills the views and colours
 * the fee and service-phone lines in two parts, split at the full-width colon. Tapping the phone
 * line runs call, then requestCallPermission, then dialPhone, and each step starts the next from
 * its callback. Without the extra, the screen shows a toast and closes.
 */
package com.kk.user.presentation.me.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.replace.R;
import com.kk.tool.image.ImageLoader;
import com.kk.tool.util.DensityUtil;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.StringUtils;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.callback.DialogClickListener;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.me.model.MyOrderItemEntity;
import com.kk.user.utils.CommonUtils;
import com.kk.user.widget.ConfirmDialog;
import com.kk.user.widget.KKAppBar;

import rxkotlin.grace.permission.PermissionHelper;
import rxkotlin.grace.permission.callback.PermissionCallback;

public class OrderDetailActivity extends BaseTitleActivity {

    @BindView(R.id.ivCoursePic)
    ImageView ivCoursePic;
    @BindView(R.id.tvCourseName)
    TextView tvCourseName;
    @BindView(R.id.tvBuyTime)
    TextView tvBuyTime;
    @BindView(R.id.tvCourseSection)
    TextView tvCourseSection;
    @BindView(R.id.tvOrderId)
    TextView tvOrderId;
    @BindView(R.id.tvPayId)
    TextView tvPayId;
    @BindView(R.id.tvPayPhone)
    TextView tvPayPhone;
    @BindView(R.id.tvPayTime)
    TextView tvPayTime;
    @BindView(R.id.tvPayFee)
    TextView tvPayFee;
    @BindView(R.id.tvServicePhone)
    TextView tvServicePhone;
    @BindView(R.id.mTvAgreement)
    TextView mTvAgreement;

    /**
     * Created on the first call request and reused after that, so repeated taps share one helper.
     */
    private PermissionHelper phonePermission;

    @Override
    protected int getLayoutId() {
        return 2131493004;
    }

    @Override
    protected void findViews() {
        super.findViews();
        tvServicePhone.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                call();
            }
        });
        mTvAgreement.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                // Builds a querydocs request with type storefront_protocol and opens it in the web
                // view activity, started for a result under request code 100.
                KKWebViewActivity.startWebViewActivityForResult(
                        OrderDetailActivity.this,
                        CommonUtils.getRequest("querydocs", "type", "storefront_protocol"),
                        "declear_disclaimer", 100);
            }
        });
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(2131821402));
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // The extra is read twice: this first read only checks that it is present, and a missing
        // intent or extra ends the page before any view is filled.
        if (intent == null || intent.getParcelableExtra("detail") == null) {
            ToastUtil.showToast(getString(2131820863));
            finish();
            return;
        }
        MyOrderItemEntity entity = intent.getParcelableExtra("detail");
        ImageLoader.loadNormalImage(this, entity.avatar, -1, ivCoursePic);
        tvCourseName.setText(entity.name);
        tvBuyTime.setText(entity.buy_time);
        tvCourseSection.setText(entity.all_times);
        // Concatenating with an empty string turns payment_no into text whatever its type, so
        // setText never receives an int, which it would treat as a resource id.
        tvOrderId.setText(entity.payment_no + "");
        tvPayId.setText(entity.order_no);
        tvPayPhone.setText(entity.tele);
        tvPayTime.setText(entity.buy_time);
        // All percent signs are stripped first. strLength is then the index just past the first
        // full-width colon: for "Fee：12", indexOf gives 3 and strLength is 4, so characters 0 to 3
        // get the first colour and "12" gets the primary colour. If there is no such colon,
        // strLength is 0 and the whole text takes the primary colour.
        String payFeeString = entity.payfee2.replaceAll("%", "");
        int strLength = payFeeString.indexOf("：") + 1;
        SpannableStringBuilder payFeeStyle = new SpannableStringBuilder(payFeeString);
        ForegroundColorSpan fee = new ForegroundColorSpan(getResources().getColor(2131100003));
        payFeeStyle.setSpan(fee, 0, strLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ForegroundColorSpan fee2 = new ForegroundColorSpan(getResources().getColor(R.color.public_primary_color));
        payFeeStyle.setSpan(fee2, strLength, payFeeString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvPayFee.setText(payFeeStyle);

        // The service-phone text gets the same split and the same two colours as the fee line.
        String serviceTelString = entity.service_tele.replaceAll("%", "");
        int strServiceLength = serviceTelString.indexOf("：") + 1;
        SpannableStringBuilder serviceStyle = new SpannableStringBuilder(serviceTelString);
        ForegroundColorSpan service1 = new ForegroundColorSpan(getResources().getColor(2131100003));
        serviceStyle.setSpan(service1, 0, strServiceLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ForegroundColorSpan service2 = new ForegroundColorSpan(getResources().getColor(R.color.public_primary_color));
        serviceStyle.setSpan(service2, strServiceLength, serviceTelString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvServicePhone.setText(serviceStyle);
    }

    //call service phone
    private void call() {
        // Asks for confirmation before calling; the positive button leads on to the permission
        // request.
        ConfirmDialog confirmDialog = new ConfirmDialog(getString(2131821362)
                , getString(2131821366)
                , getString(android.R.string.ok)
                , getString(android.R.string.cancel)
                , true, new DialogClickListener() {
            @Override
            public void onPostiveClick(DialogInterface dialog, int which) {
                requestCallPermission();
            }
        });
        confirmDialog.show(getSupportFragmentManager(), "Dialog");
    }

    private void requestCallPermission() {
        if (phonePermission == null) {
            phonePermission = new PermissionHelper(this);
        }
        phonePermission.requestPhone().launcher(new PermissionCallback() {
            @Override
            public void launch(boolean granted) {
                dialPhone();
            }
        });
    }

    private void dialPhone() {
        // The number dialled comes from a string resource, not from the order entity. It is passed
        // through StringUtils.filterUnNumber, and nothing is dialled if the result is empty.
        final String service_number = StringUtils.filterUnNumber(getString(2131821366));
        if (!TextUtils.isEmpty(service_number)) {
            DensityUtil.callPhone(this, service_number);
        }
    }
}
