/*
 * Shows an order confirmation page for an offline course and turns it into a paid order, either
 * from a price entry (type 0) or from a course code (type 1, or type 2 for a package). initData
 * reads the intent, fills the page and asks PrePayPresenter for order details and the coupon
 * count. Presenter callbacks store coin, invite and coupon values, and refreshPrice combines them
 * into payAmount in cents. submitOrder validates the input and requests a prepay; getPrePaySuccess
 * then opens a result page, or starts WeChat Pay or Alipay. The Alipay result comes back on the
 * main thread through PayHandler, and several steps write shared static fields in GymConfig.
 */
package com.kk.user.presentation.course.offline.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.kk.replace.R;
import com.kk.tool.image.ImageLoader;
import com.kk.tool.util.CryptoUtil;
import com.kk.tool.util.InputValidator;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.StringUtils;
import com.kk.tool.util.ToastUtil;
import com.kk.user.KKApplication;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.event.EventBus;
import com.kk.user.event.UserProfileStore;
import com.kk.user.course.gymconfig.GymConfig;
import com.kk.user.presentation.course.offline.presenter.PrePayPresenter;
import com.kk.user.entity.PayResult;
import com.kk.user.presentation.common.pay.view.PayCheckActivity;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.course.offline.model.PriceDiscountEntity;
import com.kk.user.presentation.course.offline.model.PricesEntity;
import com.kk.user.presentation.course.offline.model.ResponseCourseCodeEntity;
import com.kk.user.presentation.course.offline.model.ResponsePrePayEntity;
import com.kk.user.presentation.fight.view.NewFightCourseResults;
import com.kk.user.presentation.me.model.ResponseCouponEntity;
import com.kk.user.presentation.me.view.MyCouponActivity;
import com.kk.user.utils.CommonUtils;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.utils.SpanUtils;
import com.kk.user.widget.CustomSwitchButton;
import com.kk.user.widget.DialogClickCallback;
import com.kk.user.widget.ForbidEmojiEditText;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.NormalDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Implements PrePayView so the presenter can push results back. Every money field here is an
 * integer count of cents, formatted with two decimals only when shown, so 1990 appears as "19.90".
 */
public class PaymentActivity extends BaseTitleActivity implements PrePayView {

    /**
     * Opened for a result with request code 100 from the course-code screen. buy_amount seeds the
     * quantity, and onBackPressed returns the possibly changed quantity when type is 1.
     */
    public static void startCodePaymentActivityForResult(BuyCourseCodeActivity context, int type, int buy_amout, ResponseCourseCodeEntity entity) {

        Intent intent = new Intent(context, PaymentActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("buy_amount", buy_amout);
        intent.putExtra("code_entity", entity);
        context.startActivityForResult(intent, 100);
    }


    /**
     * Starts a price-code order with no result expected. byFlag is stored as subject_show_id;
     * value 3 hides the course picture and date, shows the title line, and sends price_cent with
     * the coupon and prepay requests.
     */
    public static void startPaymentActivity(Context context, String gymId, String city, PricesEntity entity, int type, int byFlag) {

        Intent intent = new Intent(context, PaymentActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("price_entity", entity);
        intent.putExtra("subject_show_id", byFlag);
        intent.putExtra("gym_id", gymId);
        intent.putExtra("city", city);
        context.startActivity(intent);
    }

    @BindView(R.id.rlParent)
    RelativeLayout rlParent;
    @BindView(R.id.iv_course_pic)
    ImageView ivCoursePic;
    @BindView(R.id.tv_gym_name)
    TextView tvGymName;
    @BindView(R.id.tvCourseTitle)
    TextView mTvCourseTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rl_true_name_panal)
    RelativeLayout rlTrueNamePanal;
    @BindView(R.id.et_true_name)
    ForbidEmojiEditText etTrueName;
    @BindView(R.id.rl_buy_amount_panal)
    RelativeLayout rlBuyAmountPanal;
    @BindView(R.id.tv_buy_amount)
    TextView tvBuyAmount;
    @BindView(R.id.rl_phone_panal)
    RelativeLayout rlPhonePanal;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_total_prices)
    TextView tvTotalPrices;
    @BindView(R.id.tv_total_discount)
    TextView tvTotalDiscount;
    @BindView(R.id.tvConfirmBuy)
    TextView tvConfirmBuy;
    @BindView(R.id.tvAlipayLabel)
    TextView tvAlipayLabel;
    @BindView(R.id.cbx_alipay)
    CheckBox cbxAlipay;
    @BindView(R.id.rl_alipay)
    RelativeLayout rlAlipay;
    @BindView(R.id.ivAlipay)
    ImageView ivAlipay;
    @BindView(R.id.tvWeixinPayLabel)
    TextView tvWeixinPayLabel;
    @BindView(R.id.cbx_weixinPay)
    CheckBox cbxWeixinPay;
    @BindView(R.id.rl_weixinPay)
    RelativeLayout rlWeixinPay;
    @BindView(R.id.bt_add)
    Button btAdd;
    @BindView(R.id.bt_sub)
    Button btSub;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_capacity)
    TextView tvCapacity;
    @BindView(R.id.iv_weixinPay)
    ImageView ivWeixinPay;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_discount_prices)
    TextView tvDiscountPrices;
    @BindView(R.id.rl_discount)
    RelativeLayout rlDiscount;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rl_coupon)
    RelativeLayout mRlCoupon;
    @BindView(R.id.tv_coupon)
    TextView mTvCoupon;
    @BindView(R.id.iv_coupon_arrow)
    ImageView mIvCouponArrow;
    @BindView(R.id.tv_disclaimer)
    TextView tvDisclaimer;
    @BindView(R.id.iv_forward_icon)
    ImageView ivForwardIcon;
    @BindView(R.id.check_box)
    CheckBox mCheckBox;
    @BindView(R.id.tvDisclaimerLabel)
    TextView tvDisclaimerLabel;
    @BindView(R.id.rl_inviter_panal)
    RelativeLayout rlInviterPanal;
    @BindView(R.id.tv_inviter)
    TextView tvInviter;
    @BindView(R.id.tv_inviter_id)
    TextView tvInviterId;
    @BindView(R.id.tv_invite_discount)
    TextView tvInviteDiscount;
    @BindView(R.id.tv_remain_amount)
    TextView tvRemainAmount;
    @BindView(R.id.csb_use_coin)
    CustomSwitchButton csbUseCoin;
    @BindView(R.id.tv_coin_tips)
    TextView tvCoinTips;
    @BindView(R.id.tvActualPayment)
    TextView tvActualPayment;
    @BindView(R.id.tv_agreement_tips)
    TextView mTvAgreementTips;
    @BindView(R.id.csb_agree)
    CustomSwitchButton csbAgree;

    /**
     * Built against the application context so the SDK object does not hold this activity.
     * submitOrder registers the same app id before each WeChat payment.
     */
    private final IWXAPI wxApi = WXAPIFactory.createWXAPI(KKApplication.getApp(), "YOUR_WECHAT_APP_ID", true);
    /**
     * 1 means WeChat, 2 means Alipay, -1 means none chosen. It starts at WeChat and is sent as a
     * string in the prepay request.
     */
    private int payMethod = 1;
    /**
     * Static, so it holds the type read by the most recently initialized instance rather than one
     * value per activity.
     */
    private static int payType; //0-按价格编码下单；1、2-按课程码下单

    private PrePayPresenter presenter;
    private PricesEntity priceEntity;
    private ResponseCouponEntity.MyCouponListEntity selectedCoupon;

    private String gymId;
    private String city;

    private int subjectShowId;
    private boolean hasCoupon;//是否有优惠券
    private PayReq payReq;
    private boolean inviterEditable = false;//邀请码是否可编辑
    /**
     * Per-unit amount in cents. refreshPrice multiplies it by buyAmount, so 500 with three units
     * gives 1500 off.
     */
    private int inviteDiscount = 0;//邀请码优惠
    private int couponDiscount = 0;//优惠券优惠
    private int extraDiscount = 0;//其他优惠
    private int totalDiscount = 0;//合计优惠
    private int totalCoin = 0;//可用总金币
    /**
     * Set in refreshPrice to the smaller of totalCoin and the remaining amount. It is sent with
     * the prepay even when useCoin is false, together with the "0" flag.
     */
    private int coinDeduction = 0;//最多可用金币
    private boolean agreeChecked;//是否同意协议
    private String userCoin = null;//用户金币消耗提示
    private boolean useCoin;//是否使用金币优惠
    private int payAmount = 0;//实付金额
    private int unitPrice = 0;//单价
    /**
     * Kept between 1 and 99 by the add and subtract buttons.
     */
    private int buyAmount = 1;
    private DecimalFormat priceFormat = new DecimalFormat("0.00");

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offline_course_pay;
    }

    @Override
    protected PageLifecycle getPresenter() {
        return new PrePayPresenter(this);
    }


    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.course_confirm_order));
    }

    @Override
    protected void findViews() {
        super.findViews();
        // The two checkboxes exclude each other: checking one unchecks the other, and unchecking
        // either one leaves payMethod at -1.
        cbxWeixinPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbxAlipay.setChecked(false);
                    // Assigned after setChecked(false) because the Alipay listener fires during
                    // that call and sets -1; assigning later keeps 1 as the final value.
                    payMethod = 1;
                } else {
                    payMethod = -1;
                }
            }
        });
        cbxAlipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbxWeixinPay.setChecked(false);
                    // Same ordering reason: unchecking WeChat first sets payMethod to -1 through
                    // its listener, and this line then overwrites it with 2.
                    payMethod = 2;
                } else {
                    payMethod = -1;
                }
            }
        });
        mRlCoupon.setOnClickListener(kkClickListener);
        tvDisclaimer.setOnClickListener(kkClickListener);
        rlAlipay.setOnClickListener(paymentClickListener);
        rlWeixinPay.setOnClickListener(paymentClickListener);
        mTvAgreementTips.setOnClickListener(kkClickListener);
        mCheckBox.setOnClickListener(kkClickListener);

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etTrueName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence data, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence data, int i, int i1, int i2) {
                int nameLength = data.toString().length();
            }

            @Override
            public void afterTextChanged(Editable data) {
            }
        });
        csbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                agreeChecked = isChecked;
            }
        });
        csbUseCoin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                useCoin = isChecked;
                // Toggling coin use changes only the deduction step, but the whole price chain is
                // recomputed, so the tips and actual payment stay consistent.
                refreshPrice();
            }
        });
        // Set after the listeners are attached, so the agree listener records the initial checked
        // state in agreeChecked.
        csbAgree.setChecked(true);
        csbUseCoin.setChecked(false);
    }

    @Override
    protected void initData() {
        super.initData();

        // One PayReq is created per activity and filled again by buildWxPayReq on each WeChat
        // payment.
        payReq = new PayReq();
        Intent intent = getIntent();
        subjectShowId = intent.getIntExtra("subject_show_id", 1);
        // Any value other than 3, including the default 1, uses the picture layout with
        // left-aligned gym, date and time lines.
        if (subjectShowId != 3) {
            rlDiscount.setVisibility(View.VISIBLE);
            ivCoursePic.setVisibility(View.VISIBLE);
            mTvCourseTitle.setVisibility(View.GONE);
            tvGymName.setGravity(Gravity.LEFT);
            tvDate.setGravity(Gravity.LEFT);
            tvTime.setGravity(Gravity.LEFT);
        } else {
            ivCoursePic.setVisibility(View.GONE);
            mTvCourseTitle.setVisibility(View.VISIBLE);
        }
        // gymCount is later passed by PayHandler to the result page, so it must hold subjectShowId
        // before any Alipay result arrives.
        GymConfig.gymCount = subjectShowId;
        UserProfileStore.setPlayFlag(subjectShowId);
        // Replaces the field's default Handler. It must run before goAlipay can post, because the
        // Alipay thread posts to whatever paymentHandler holds at that time.
        paymentHandler = new PayHandler(this, subjectShowId);
        tvConfirmBuy.setOnClickListener(kkClickListener);
        btAdd.setOnClickListener(kkClickListener);
        btSub.setOnClickListener(kkClickListener);
        rlInviterPanal.setOnClickListener(kkClickListener);

        priceEntity = intent.getParcelableExtra("price_entity");
        ResponseCourseCodeEntity codeEntity = intent.getParcelableExtra("code_entity");
        payType = intent.getIntExtra("type", -1);
        buyAmount = intent.getIntExtra("buy_amount", 1);
        // A course-code order has no price extra, so a price entry is built here with price_code
        // "code"; this requires code_entity to be present. Example: a package price of 19.9
        // becomes unitPrice 1990 after multiplying by 100 and rounding.
        if (priceEntity == null) {//按课程码下单: 课程码的名称和单价（套餐按套餐价）
            priceEntity = new PricesEntity();
            priceEntity.price_code = "code";
            priceEntity.subject_show_name = codeEntity.name;
            unitPrice = (int) Math.round((payType == 2 ? codeEntity.special_package.price : codeEntity.price) * 100);
            if (payType == 2) {//套餐: 结果页写明套餐
                priceEntity.classes_times = codeEntity.special_package.button_text;
            }
        }

        gymId = intent.getStringExtra("gym_id");
        city = intent.getStringExtra("city");

        // getPresenter builds a new PrePayPresenter on every call, so this reference is kept and
        // used for all later requests.
        presenter = (PrePayPresenter) getPresenter();
        presenter.getSubjectOrderDetail();

        // Closed by getSubjectOrderDetaiSuccess or getSubjectOrderDetaiFaild once the detail
        // request answers.
        LoadingDialogUtils.showLoadingDialog(this, getString(R.string.tip_loading));
        tvDisclaimer.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvDisclaimer.getPaint().setAntiAlias(true);//抗锯齿
        // fillBaseInfo sets unitPrice for type 0, and updateOrderState publishes the name and pay
        // text. payAmount is still 0 until the first refreshPrice.
        fillBaseInfo();
        updateOrderState();
        // Asks for usable coupons for this price code; only layout 3 sends the price in cents, and
        // others send 0.
        presenter.getProjectCoupon(priceEntity.price_code, 1, subjectShowId == 3 ? priceEntity.price_cent : 0);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 returns a chosen coupon; request 100 comes from the agreement web page opened
        // in the click listener.
        switch (requestCode) {
            case 1: {
                if (resultCode == RESULT_OK && data != null) {
                    selectedCoupon = data.getParcelableExtra("coupon_entity");
                    // The coupon's title is shown when present, otherwise its price string. The
                    // total is then recomputed so couponDiscount picks up the new coupon.
                    if (!TextUtils.isEmpty(selectedCoupon.getTitle())) {
                        mTvCoupon.setText(selectedCoupon.getTitle());
                    } else {
                        mTvCoupon.setText(selectedCoupon.getPrice_str());
                    }
                    refreshPrice();
                }
                break;
            }
            case 100:
                if (resultCode == RESULT_OK) {
                    // Returning from the agreement page with RESULT_OK ticks the checkbox that
                    // submitOrder requires.
                    mCheckBox.setChecked(true);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // For a type 1 order, back press returns the current quantity to the course-code screen
        // with RESULT_OK instead of a plain cancel.
        if (payType == 1) {
            Intent intent = new Intent();
            intent.putExtra("buy_amount", buyAmount);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    private View.OnClickListener paymentClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tapping a row selects its method. An already checked method returns early, so a row
            // tap never clears the selection.
            switch (v.getId()) {
                case R.id.rl_alipay:
                    if (cbxAlipay.isChecked()) {
                        return;
                    }
                    cbxAlipay.setChecked(true);
                    cbxWeixinPay.setChecked(false);
                    break;
                case R.id.rl_weixin_pay:
                    if (cbxWeixinPay.isChecked()) {
                        return;
                    }
                    cbxWeixinPay.setChecked(true);
                    cbxAlipay.setChecked(false);
                    break;
            }
        }
    };

    private KKClickListener kkClickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            switch (v.getId()) {
                case R.id.tv_confirm_buy:
                    MobclickAgent.onEvent(PaymentActivity.this, "3D1_PurchaseCourse_OrderDetails_Pay");
                    submitOrder();
                    break;
                case R.id.bt_add:
                    // Increments only while the count is under 99, so 99 is the ceiling; 98 goes
                    // to 99 and a further tap is ignored.
                    if (buyAmount > 0 && buyAmount < 99) {
                        buyAmount++;
                        refreshPrice();
                    }
                    break;
                case R.id.bt_sub:
                    // Decrements only above 1, so the count never reaches 0; 2 goes to 1 and a
                    // further tap is ignored.
                    if (1 < buyAmount && buyAmount < 100) {
                        buyAmount--;
                        refreshPrice();
                    }
                    break;
                case R.id.tv_disclaimer:
                    KKWebViewActivity.startWebViewActivity(PaymentActivity.this, CommonUtils.getRequest("querydocs", "type", "disclaimer"), "declear_disclaimer");
                    break;
                case R.id.rl_inviter_panal:
                    // Passes the current code and whether it may be edited. The new code and its
                    // discount come back as event type 35.
                    InviterIdActivity.startInviterIdActivity(PaymentActivity.this, tvInviterId.getText().toString().trim(), inviterEditable);
                    break;
                case R.id.rl_coupon:
                    MyCouponActivity.startMyCouponActivity(PaymentActivity.this, priceEntity, subjectShowId);
                    break;
                case R.id.tv_agreement_tips:
                    String url = CommonUtils.getRequest("querydocs", "type", "storefront_protocol", "price_code", priceEntity.price_code);
                    // Opened for result 100 so a confirmed agreement ticks mCheckBox in
                    // onActivityResult.
                    KKWebViewActivity.startWebViewActivityForResult(PaymentActivity.this, url, "declear_disclaimer", 100);
                    break;
                case R.id.rl_alipay:
                    if (cbxAlipay.isChecked()) {
                        break;
                    }
                    cbxAlipay.setChecked(true);
                    cbxWeixinPay.setChecked(false);
                    break;
                case R.id.rl_weixin_pay:
                    if (cbxWeixinPay.isChecked()) {
                        break;
                    }
                    cbxWeixinPay.setChecked(true);
                    cbxAlipay.setChecked(false);
                    break;
                case R.id.check_box:

                    break;
            }
        }
    };

    @Override
    public void onEventMain(EventBus.EventMessage message) {
        super.onEventMain(message);
        switch (message.type) {
            // Type 8 closes this page. Type 35 carries the per-unit invite discount in cents as
            // data and the code text as extra.
            case 8:
                finish();
                break;
            case 35:
                //填写或修改邀请码
                inviteDiscount = (Integer) message.data;
                // The code text is set before refreshPrice because refreshPrice decides between
                // the discount line and the hint by whether this field is empty.
                tvInviterId.setText((String) message.extra);
                refreshPrice();
                break;
        }
    }

    @Override
    public void getSubjectOrderDetaiSuccess() {
        // The content stays hidden until the order detail loads successfully; on failure only the
        // dialog closes.
        rlParent.setVisibility(View.VISIBLE);
        LoadingDialogUtils.closeLoadingDialog();
    }

    @Override
    public void getSubjectOrderDetaiFaild() {
        LoadingDialogUtils.closeLoadingDialog();
    }

    @Override
    public void getPrePaySuccess(ResponsePrePayEntity entity) {
        LoadingDialogUtils.closeLoadingDialog();
        // The server may refuse the order. Its reason is shown when present, and nothing else in
        // this method runs.
        if (!entity.submit) {
            if (!TextUtils.isEmpty(entity.reason)) {
                ToastUtil.showToast(entity.reason);
            } else {
                ToastUtil.showToast("订购失败");
            }
            return;
        }
        // These shared values are written before branching, so they are set for coupon, coin,
        // WeChat and Alipay payments alike.
        GymConfig.cityName = entity.order_uuid;
        GymConfig.cityIndex = 11;
        GymConfig.gymIndex = payType;
        // A coupon or coin payment needs no third-party payment. The result page opens directly
        // with the locally computed payAmount, and layout 3 goes to the pay check page instead.
        if (entity.coupon_pay != null && entity.coupon_pay) {//券支付成功
            if (subjectShowId != 3) {
                NewFightCourseResults.startActivity(this, priceEntity.subject_show_name, priceEntity.classes_times, priceFormat.format(payAmount / 100.00), subjectShowId + "", true);
            } else {
                PayCheckActivity.startActivty(PaymentActivity.this,subjectShowId);
            }
            return;
        }
        if (entity.coins_pay != null && entity.coins_pay) {//金币支付成功
            if (subjectShowId != 3) {
                NewFightCourseResults.startActivity(this, priceEntity.subject_show_name, priceEntity.classes_times, priceFormat.format(payAmount / 100.00), subjectShowId + "", true);
            } else {
                PayCheckActivity.startActivty(PaymentActivity.this, subjectShowId);
            }
            return;
        }
        // WeChat needs a signed request built from the prepay id. Otherwise Alipay runs when it
        // was chosen or when the server sent payment parameters.
        if (payMethod == 1) {//微信支付
            buildWxPayReq(entity);
            wxApi.sendReq(payReq);
        } else if (payMethod == 2 || !TextUtils.isEmpty(entity.paras)) {//支付宝支付
            goAlipay(entity.paras);
        }
    }

    @Override
    public void getPrePayFaild() {

    }

    @Override
    public void getProjectCoupon(int count) {
        // With no coupons the row says none are available and is hidden only in layout 3.
        // hasCoupon decides whether submitOrder shows the coupon reminder.
        if (count == 0) {
            mTvCoupon.setText("无可用");
            hasCoupon = false;
            if (subjectShowId == 3) {
                mRlCoupon.setVisibility(View.GONE);
            }
        } else {
            mTvCoupon.setText(count + "张可用");
            hasCoupon = true;
        }
        mIvCouponArrow.setVisibility(View.VISIBLE);
    }

    @Override
    public void setUserCoin(String coinTips) {
        // Stored only; showCoinTips uses this template on the next refreshPrice.
        this.userCoin = coinTips;
    }

    @Override
    public void setTotalCoinValue(int totalCoinValue) {
        // Stored only; it caps coinDeduction on the next refreshPrice.
        this.totalCoin = totalCoinValue;
    }

    @Override
    public void setInviteDiscount(int money) {
        // Stored without recomputing, so the new discount shows only after the next refreshPrice,
        // for example the one setPriceDiscount triggers.
        inviteDiscount = money;
    }

    @Override
    public void setInviteUserCode(String code) {
        tvInviterId.setText(code);
    }

    @Override
    public void setPriceDiscount(List<PriceDiscountEntity> discounts) {
        // Only triggers a recalculation with the values already stored; the list argument is not
        // read here.
        refreshPrice();
    }

    /**
     * 刷新总价，优惠和实付款
     */
    public void refreshPrice() {
        // Recomputes everything from unitPrice, buyAmount and the stored discounts. Example:
        // unitPrice 10000, two units, invite 500, coupon 1000, 3000 coins with coins on gives
        // 20000 total, 2000 off, 15000 to pay.
        tvBuyAmount.setText(String.valueOf(buyAmount));
        if (payType == 1) {//课程码: 结果页写明所买张数
            // For code orders the quantity text, such as "2张", is written into the shared entity
            // so the result page can show it.
            priceEntity.classes_times = buyAmount + "张";
        }
        // payAmount first holds the gross total for display; it is overwritten with the net amount
        // further down.
        payAmount = unitPrice * buyAmount;
        //合计金额
        tvTotalPrices.setText("¥ " + priceFormat.format(payAmount / 100.00));
        if (subjectShowId == 3) {
            tvGymName.setText("橙V卡充值 ¥" + priceFormat.format(payAmount / 100.00));
        } else {
            tvGymName.setText(priceEntity.subject_show_name + " ¥" + priceFormat.format(payAmount / 100.00));
        }
        //邀请码优惠金额
        if (!TextUtils.isEmpty(tvInviterId.getText().toString().trim())) {
            tvInviteDiscount.setTextColor(getResources().getColor(R.color.public_primary_color));
            // A zero product prints a fixed text instead of formatting 0; any other value is
            // formatted per unit times count, for example 500 times 3 shows 15.00.
            if ((inviteDiscount * buyAmount) == 0) {
                tvInviteDiscount.setText("立减 ¥ 0.00");
            } else {
                tvInviteDiscount.setText("立减 ¥ " + priceFormat.format(inviteDiscount * buyAmount / 100.00));
            }
        } else {
            tvInviterId.setHint("输入即可享受优惠哦！");
            tvInviteDiscount.setTextColor(getResources().getColor(R.color.public_gray_little_light));
            tvInviteDiscount.setText("未填写");
        }
        //优惠券优惠金额
        couponDiscount = getCouponPrice(payAmount);
        //合计优惠金额
        totalDiscount = inviteDiscount * buyAmount + extraDiscount + couponDiscount;
        if (totalDiscount == 0) {
            tvDiscountPrices.setText("￥0.00");
        } else {
            tvDiscountPrices.setText("￥" + priceFormat.format(totalDiscount / 100.00));
        }
        // The remainder after all discounts can be negative when discounts exceed the total.
        int remainAmout = unitPrice * buyAmount - totalDiscount;
        //金币抵扣值
        if (remainAmout > 0) {
            // The deduction is worked out even when coins are off, so the tips show what could be
            // saved. Example: 3000 coins against a 18000 remainder gives 3000; with no remainder
            // it is 0.
            coinDeduction = totalCoin < remainAmout ? totalCoin : remainAmout;
            if (useCoin) {
                remainAmout -= coinDeduction;
            }
        } else {
            coinDeduction = 0;
        }
        showCoinTips(coinDeduction / 100.0);
        //实际支付金额=合计金额-合计优惠金额
        payAmount = remainAmout;
        // Clamped so oversized discounts never produce a negative payment; the displayed actual
        // payment is then 0.00.
        if (payAmount < 0) {
            payAmount = 0;
        }
        tvActualPayment.setText(CommonUtils.formatColor(R.string.course_actual_payment, priceFormat.format(payAmount / 100.0), R.color.public_primary_color, 5));
        // Publishes the updated name, quantity text and net amount so GymConfig matches what the
        // page shows.
        updateOrderState();
    }
    //更新支付页面相关信息
    private void updateOrderState() {
        // GymConfig.orderId receives the formatted net amount string from getRealPay, such as
        // "150.00", not an order id from the server.
        GymConfig.gymText = getmPricesEntity().subject_show_name;
        GymConfig.payText = getmPricesEntity().classes_times;
        GymConfig.orderId = getRealPay();//实际支付金额
    }

    /**
     * 按课程码下单
     */
    private void prePayByCode() {
        // Same request as the price-code order, but the price code is always the literal "code".
        // The arguments are: contact phone, method, type, quantity, invite code, name, coin flag,
        // coin deduction, coupon uuid or an empty string, the price in cents for layout 3
        // (otherwise 0), and 2 for layout 3 (otherwise 1).
        presenter.getPrePay(city, gymId, "code", etPhone.getText().toString().trim(), String.valueOf(payMethod), String.valueOf(payType), String.valueOf(buyAmount), tvInviterId.getText().toString().trim(), etTrueName.getText().toString().trim(), useCoin ? "1" : "0", String.valueOf(coinDeduction), selectedCoupon == null ? "" : selectedCoupon.getUser_coupon_uuid(), subjectShowId == 3 ? priceEntity.price_cent : 0, subjectShowId == 3 ? 2 : 1);
    }

    /**
     * 按价格编码下单
     */
    private void prePayByPriceCode() {
        // Sends the entry's own price code. All other arguments follow prePayByCode, so both paths
        // submit the same quantity, coin and coupon values.
        presenter.getPrePay(city, gymId, priceEntity.price_code, etPhone.getText().toString().trim(), String.valueOf(payMethod), String.valueOf(payType), String.valueOf(buyAmount), tvInviterId.getText().toString().trim(), etTrueName.getText().toString().trim(), useCoin ? "1" : "0", String.valueOf(coinDeduction), selectedCoupon == null ? "" : selectedCoupon.getUser_coupon_uuid(), subjectShowId == 3 ? priceEntity.price_cent : 0, subjectShowId == 3 ? 2 : 1);
    }

    /**
     * The loading dialog is closed by getPrePaySuccess. Type 0 orders by price code and types 1
     * and 2 by course code.
     */
    private void requestPrePay() {
        LoadingDialogUtils.showLoadingDialog(this, getString(R.string.tip_loading));
        if (payType == 0) {
            prePayByPriceCode();
        } else if (payType == 1 || payType == 2) {
            prePayByCode();
        }
    }


    /**
     * 填充基本信息
     */
    private void fillBaseInfo() {
        // Only type 0 takes the image, unit price, date and times from the price entry and hides
        // the quantity row. Code orders keep the unitPrice already set in initData.
        String subjectShowImage = null;
        if (payType == 0) {
            subjectShowImage = priceEntity.subject_show_avatar;
            unitPrice = priceEntity.price_cent;
            rlBuyAmountPanal.setVisibility(View.GONE);
            rlTrueNamePanal.setVisibility(View.VISIBLE);
            tvDate.setText(priceEntity.expire_date);
            if (subjectShowId == 3) {
                tvDate.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(priceEntity.all_times)) {
                tvTime.setVisibility(View.GONE);
            } else {
                tvTime.setVisibility(View.VISIBLE);
            }
            tvTime.setText(priceEntity.all_times);
        }
        tvBuyAmount.setText(String.valueOf(buyAmount));
        if (subjectShowId != 3) {
            ImageLoader.loadNormalImage(this, subjectShowImage, R.drawable.ic_kk_default_square_small, ivCoursePic);
        }
        // The phone and name fields are prefilled from the stored profile only when it has values,
        // so user input is not cleared by empty profile data.
        if (!TextUtils.isEmpty(UserProfileStore.getTele())) {
            etPhone.setText(UserProfileStore.getTele());
        }
        if (!TextUtils.isEmpty(UserProfileStore.getRealName())) {
            etTrueName.setText(UserProfileStore.getRealName());
        }
    }

    /**
     * 提交支付
     */
    private void submitPayment() {
        // Single entry point used both by the direct path in submitOrder and by the coupon
        // dialog's left button.
        requestPrePay();
    }

    public PricesEntity getmPricesEntity() {
        return priceEntity;
    }

    public String getRealPay() {
        // Formats cents as a two-decimal string, for example 15000 becomes "150.00" and 0 becomes
        // "0.00".
        return priceFormat.format(payAmount / 100.00);
    }

    /**
     * 计算优惠券其中的一项
     *
     * @param totalAmount 总金额
     * @return 所选优惠券的优惠价格
     */
    private int getCouponPrice(int totalAmount) {
        // Returns the selected coupon's price as is, without capping it by the total. A coupon
        // larger than the total drives the remainder negative, and refreshPrice clamps that to
        // zero.
        if (selectedCoupon != null) {
            return selectedCoupon.getPrice();
        }
        return 0;
    }

    /**
     * 展示金币变化
     */
    private void showCoinTips(double coinPrice) {
        // The template must contain a '%' so that splitting yields a second element; that element
        // is replaced with the amount.
        if (TextUtils.isEmpty(userCoin)) {
            return;
        }
        // Example: "use %x% coins" splits into "use ", "x" and " coins", and the middle becomes
        // "%30.00%". Arrays.toString plus stripping brackets, commas and spaces rejoins it as
        // "use%30.00%coins", which also removes the template's own spaces.
        String[] tips = userCoin.split("%");
        tips[1] = "%" + priceFormat.format(coinPrice) + "%";
        tvCoinTips.setText(StringUtils.ChangeColor(Arrays.toString(tips).replaceAll("[\\[\\], ]", ""), getString(R.string.coin_gold_color), 1));
    }

    /**
     * 点击确认支付的验证
     */
    private void submitOrder() {
        // Checks run in a fixed order and stop at the first failure: phone, the name for type 0,
        // payment method, WeChat availability, the agreement checkbox, then the coupon reminder.
        if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            ToastUtil.showToast("请填写手机号");
            return;
        } else if (!InputValidator.checkPhoneNum(etPhone.getText().toString().trim())) {
            ToastUtil.showToast("手机号不合法，请重新输入");
            return;
        }
        if (payType == 0) {
            if (TextUtils.isEmpty(etTrueName.getText().toString().trim())) {
                ToastUtil.showToast("请填写真实姓名");
                return;
            } else if (etTrueName.getText().toString().trim().indexOf(" ") > 0) {
                ToastUtil.showToast("真实姓名不能有空格");
                return;
            }
        }
        if (payMethod == -1) {
            ToastUtil.showToast("请选择支付方式");
            return;
        }
        if (payMethod == 1) {
            // WeChat is checked only when it is the chosen method. A failed app registration stops
            // the order before any prepay is sent.
            if (!wxApi.isWXAppInstalled()) {
                ToastUtil.showToast("您暂未安装微信客户端，请安装微信客户端后再使用微信登录。");
                return;
            } else if (!wxApi.registerApp("YOUR_WECHAT_APP_ID")) {
                ToastUtil.showToast("微信授权失败");
                return;
            }
        }
        // Uses mCheckBox, not the csbAgree switch, as the gate for accepting the agreement.
        if (!mCheckBox.isChecked()) {
            SpannableStringBuilder builder = new SpanUtils()
                    .appendLine("请认真阅读并接受").setFontSize(16, true)
                    .setHorizontalAlign(Layout.Alignment.ALIGN_CENTER)
                    .append("《乐动健身服务协议》").setFontSize(16, true)
                    .create();
            Toast toast = Toast.makeText(getApplicationContext(), builder, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            // getView can return null on newer Android versions, so the text size and centering
            // changes are applied only when a view exists.
            LinearLayout toastView = (LinearLayout) toast.getView();
            if (toastView != null) {
                TextView tv_message = (TextView) toastView.getChildAt(0);
                tv_message.setTextSize(16);
                tv_message.setGravity(Gravity.CENTER);
            }
            toast.show();
            return;
        }
        // Fires when coupons exist but none is applied. Not using one pays at once; choosing one
        // opens the coupon list, and the order is resubmitted later by tapping confirm again.
        if (hasCoupon && couponDiscount == 0) {
            NormalDialog.with(this)
                    .setTitle("优惠卷提醒")
                    .setCancel("不使用")
                    .setConfirm("立即使用")
                    .setContent("当前有可用优惠卷，是否使用优惠卷？")
                    .setOnclickListener(new DialogClickCallback() {
                        @Override
                        public void onLeftClick() {
                            super.onLeftClick();
                            submitPayment();
                        }

                        @Override
                        public void onRightClick() {
                            super.onRightClick();
                            MyCouponActivity.startMyCouponActivity(PaymentActivity.this, priceEntity, subjectShowId);
                        }
                    }).create().show();
            return;
        }
        submitPayment();
    }

    /**
     * 构建微信支付
     *
     * @param responsePrePayEntity 微信支付下单返回的实体
     */
    private void buildWxPayReq(ResponsePrePayEntity responsePrePayEntity) {
        // Fills the WeChat request: fixed app and partner ids, the prepay id from the server, a
        // nonce, and a timestamp in seconds.
        payReq.appId = "YOUR_WECHAT_APP_ID";
        payReq.partnerId = "YOUR_WECHAT_PARTNER_ID";
        payReq.prepayId = responsePrePayEntity.prepay_id;
        payReq.packageValue = "Sign=WXPay";
        Random random = new Random();
        // The nonce is the digest of a random number from 0 to 9999 in decimal text.
        payReq.nonceStr = CryptoUtil.getMessageDigest(String.valueOf(random.nextInt(10000)).getBytes());
        payReq.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);

        // Keys are inserted in ascending alphabetical order, and LinkedHashMap keeps insertion
        // order, so the string to sign is
        // appid=..&noncestr=..&package=..&partnerid=..&prepayid=..&timestamp=..& followed by key=.
        Map<String, String> signParams = new LinkedHashMap<String, String>();
        signParams.put("appid", payReq.appId);
        signParams.put("noncestr", payReq.nonceStr);
        signParams.put("package", payReq.packageValue);
        signParams.put("partnerid", payReq.partnerId);
        signParams.put("prepayid", payReq.prepayId);
        signParams.put("timestamp", payReq.timeStamp);
        StringBuilder sb = new StringBuilder();

        Set<Map.Entry<String, String>> es = signParams.entrySet();
        Iterator<Map.Entry<String, String>> it = es.iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String k = (String) entry.getKey();
            String v = (String) entry.getValue();
            System.out.println("key= " + k + " and value= " + v);
            sb.append(k).append('=').append(v).append('&');
        }
        // The api_key from the prepay response is appended last. The digest of the whole string is
        // uppercased and becomes the request signature.
        sb.append("key=").append(responsePrePayEntity.api_key);
        payReq.sign = CryptoUtil.getMessageDigest(sb.toString().getBytes()).toUpperCase();
    }

    /**
     * A plain Handler that initData replaces with a PayHandler before any payment can post to it.
     */
    private Handler paymentHandler = new Handler() {

    };

    /**
     * 从服务端获得签名，发送Message去进行支付
     */
    public void goAlipay(final String paras) {
        //paras用作调用是 AlipayAPI payV2 接口的参数，需要服务端签名

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends, so it runs on a separate thread. The
                // raw result map is posted as message 1 to paymentHandler.
                PayTask alipay = new PayTask(PaymentActivity.this);
                Map<String, String> data = alipay.payV2(paras, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = data;
                paymentHandler.sendMessage(msg);
            }
        };
        // A new thread is started for each payment attempt. The result is handled on the main
        // thread because PayHandler was created there in initData.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Static and holding the activity through a WeakReference, so a late Alipay result does not
     * keep a closed activity alive. payTypeRef actually receives subjectShowId.
     */
    private static class PayHandler extends Handler {

        private WeakReference<PaymentActivity> activityRef = null;
        private int payTypeRef = 0;

        public PayHandler(PaymentActivity activity, int payType) {
            activityRef = new WeakReference<PaymentActivity>(activity);
            payTypeRef = payType;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The activity may already be gone when the message arrives; message 1 then returns
            // without showing anything.
            PaymentActivity paymentActivity = activityRef.get();
            switch (msg.what) {
                case 1:
                    if (paymentActivity == null) {
                        return;
                    }
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        if (payTypeRef != 3) {
                            // Non-layout-3 orders open the course result page using the entity's
                            // name, its quantity text, the formatted net amount and
                            // GymConfig.gymCount. Layout 3 opens the pay check page instead.
                            NewFightCourseResults.startActivity(paymentActivity, paymentActivity.getmPricesEntity().subject_show_name, paymentActivity.getmPricesEntity().classes_times, paymentActivity.getRealPay(), GymConfig.gymCount + "", true);
                        } else {
                            PayCheckActivity.startActivty(paymentActivity, payTypeRef);
                        }
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            // Only a toast is shown, and the page stays open so the user is not
                            // sent on as if payment had succeeded.
                            ToastUtil.showToast("支付结果确认中");
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            ToastUtil.showToast("支付失败");
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
