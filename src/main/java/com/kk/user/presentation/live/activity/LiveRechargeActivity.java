/*
 * Shows the user's profile and a three-column grid of recharge tiers, lets the user choose WeChat
 * or Alipay, and drives a payment from order creation through server-side checking. On start it
 * asks the presenter for the tier list and then for the agreement URL. The loading dialog stays up
 * until that second request returns, and only then is the content shown. Confirming places an
 * order through the presenter. paySucess stores the returned order uuid in GymConfig.cityName and
 * hands off to the chosen payment SDK. An event of type 56, or an Alipay status of 9000, starts
 * checkOrder, which checks that uuid and opens the result screen before this screen finishes.
 */
package com.kk.user.presentation.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.kk.replace.R;
import com.kk.tool.image.ImageLoader;
import com.kk.tool.util.CryptoUtil;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.SpUtil;
import com.kk.tool.util.ToastUtil;
import com.kk.user.KKApplication;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.config.Constants;
import com.kk.user.event.EventBus;
import com.kk.user.course.gymconfig.GymConfig;
import com.kk.user.entity.PayResult;
import com.kk.user.entity.live.LivePersonResponseEntity;
import com.kk.user.entity.live.PayOrderResponseEntity;
import com.kk.user.entity.live.RechargeListResponseEntity;
import com.kk.user.live.listener.LiveRechargeListener;
import com.kk.user.live.listener.OnViewClickListener;
import com.kk.user.live.presenter.RechargePresenter;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.live.adapter.LivePayAdapter;
import com.kk.user.utils.SpanUtils;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ptr.SpaceItemDecoration;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * @describe:充值
 */
public class LiveRechargeActivity extends BaseTitleActivity implements View.OnClickListener, LiveRechargeListener, OnViewClickListener {
    /**
     * Intent key for the serializable user bean read in initData. bindUserInfo dereferences the
     * bean directly, so callers must supply it, as startLiveRechargeActivity does.
     */
    public static String EXTRA_USER_INFO = "user_info";
    ////   data
    private LivePersonResponseEntity.DataBean personData;
    private RechargePresenter presenter;
    private LivePayAdapter payAdapter;
    /**
     * Same list handed to the adapter. onItemClick indexes into it by adapter position, so it must
     * stay in step with what the adapter shows.
     */
    private List<RechargeListResponseEntity.DataBean.ListBean> rechargeList;
    /**
     * Tier that submitPayOrder orders. It is set to the first tier on load and replaced on each
     * grid click. It stays null if the list never loaded, and then confirming does nothing.
     */
    private RechargeListResponseEntity.DataBean.ListBean selectedRecharge;
    private SpaceItemDecoration itemDecoration;
    /**
     * WeChat API handle created once per activity instance. registerApp is called on it before
     * each WeChat order.
     */
    private final IWXAPI wxApi = WXAPIFactory.createWXAPI(KKApplication.getApp(), "YOUR_WX_APP_ID", true);
    /**
     * Reused for every WeChat payment. fillPayParams overwrites each of its fields before each
     * send.
     */
    private PayReq payReq;
    /**
     * 2 selects WeChat and 1 selects Alipay, and the value is passed to addLiveOrder. It starts at
     * 2 to match the WeChat option preselected in findViews.
     */
    private int payMode = 2;
    @BindView(R.id.iv_portrait)
    ImageView ivPortrait;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_user_code)
    TextView tvUserCode;
    @BindView(R.id.tv_diamons_value)
    TextView tvDiamonsValue;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.tv_recharge_num)
    TextView tvRechargeNum;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.tv_pay_mode)
    TextView tvPayMode;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_conform_pay)
    TextView tvConformPay;
    @BindView(R.id.layout_weixin_pay)
    FrameLayout layoutWeixinPay;
    @BindView(R.id.layout_alipay)
    FrameLayout layoutAlipay;
    @BindView(R.id.tv_refresh)
    TextView mTvRefresh;
    @BindView(R.id.ll_net_error)
    LinearLayout mLlNetError;
    @BindView(R.id.ns_parent)
    NestedScrollView nsParent;
    private RecyclerView payRecyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_recharge;
    }

    @Override
    protected void findViews() {
        super.findViews();
        payRecyclerView = findViewById(R.id.recycleView);
        findViewById(R.id.tv_recharge).setVisibility(View.GONE);
        payAdapter = new LivePayAdapter(this);
        payAdapter.setItemClickListener(this);
        // Three tiers per row, with 12dp horizontal and 23dp vertical transparent gaps added by
        // the decoration below.
        payRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        itemDecoration = new SpaceItemDecoration.ItemDecorationBuilder(this)
                .setHorizontalSpan(R.dimen.dp_12)
                .setVerticalSpan(R.dimen.dp_23)
                .setColorResource(R.color.transparent)
                .setShowLastLine(false)
                .build();
        payRecyclerView.addItemDecoration(itemDecoration);
        payRecyclerView.setAdapter(payAdapter);

        // WeChat starts selected, agreeing with payMode's initial value of 2. onClick keeps the
        // two layouts and payMode in step afterwards.
        layoutWeixinPay.setSelected(true);
        layoutWeixinPay.setOnClickListener(this);
        layoutAlipay.setSelected(false);
        layoutAlipay.setOnClickListener(this);
        tvConformPay.setOnClickListener(this);
        setupAgreement();
        // Retry from the error panel repeats the whole load: list first, then agreement.
        mTvRefresh.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
               getIndex();
            }
        });
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.title_activity_live_recharge));
    }

    @Override
    protected void initData() {
        super.initData();
        // The presenter and payReq must exist before getIndex runs, because its callbacks and
        // later payments use them.
        payReq = new PayReq();
        presenter = new RechargePresenter(this);
        personData = (LivePersonResponseEntity.DataBean) getIntent().getSerializableExtra(EXTRA_USER_INFO);
        bindUserInfo();
        getIndex();
    }

    /**
     * Shows the dialog that stays up across both requests. It is closed in onLoadRechargeListFail,
     * onPayAgreementSucess or onPayAgreementFail, and never after the list alone succeeds.
     */
    private void getIndex() {
        LoadingDialogUtils.showLoadingDialog(this, getString(R.string.loading));
        presenter.getRechargeList();
    }

    /**
     * With CLEAR_TOP, if this screen is already in the task, the activities above it are removed
     * instead of another copy stacking on top.
     */
    public static void startLiveRechargeActivity(Context mContext, LivePersonResponseEntity.DataBean bean) {
        Intent intent = new Intent(mContext, LiveRechargeActivity.class);
        intent.putExtra(EXTRA_USER_INFO, bean);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
    }

    /**
     * 绑定用户信息
     */
    private void bindUserInfo() {
        ImageLoader.loadCircleImage(this, personData.getHeadimgurl(), -1, ivPortrait, true);
        tvName.setText(personData.getName());
        tvUserCode.setText("ID：" + personData.getUserCode());
    }

    @Override
    public void onLoadRechargeListSucess(RechargeListResponseEntity.DataBean bean) {
        // The agreement request is chained here even when the list is empty or null, because its
        // callbacks are what close the loading dialog and reveal the content.
        presenter.getPayAgreement();
        if (bean != null && bean.getList() != null && !bean.getList().isEmpty()) {
            // The first tier starts selected, both in selectedRecharge and in the adapter's data
            // through setSelect, so the button label and the highlighted cell agree.
            selectedRecharge = bean.getList().get(0);
            bean.getList().get(0).setSelect(true);
            rechargeList = bean.getList();
            payAdapter.setDatas(bean.getList());
            tvConformPay.setText("确认支付 ¥ " + (selectedRecharge.getPrice() / 100));
        }
    }

    @Override
    public void onLoadRechargeListFail(String msg) {
        ToastUtil.showToast(msg);
        // List failure swaps the content for the error panel, whose refresh button calls getIndex
        // again.
        mLlNetError.setVisibility(View.VISIBLE);
        nsParent.setVisibility(View.GONE);
        LoadingDialogUtils.closeLoadingDialog();
    }

    @Override
    public void onPayAgreementSucess(String result) {
        // Only this callback makes the content visible and hides the error panel, so a retry that
        // succeeds restores the screen.
        mLlNetError.setVisibility(View.GONE);
        nsParent.setVisibility(View.VISIBLE);
        LoadingDialogUtils.closeLoadingDialog();
        // Stored for the agreement link in setupAgreement, which reads it at click time rather
        // than when the listener is set.
        SpUtil.put(Constants.payAgreementTag, result);
    }

    @Override
    public void onPayAgreementFail(String msg) {
        ToastUtil.showToast(msg);
        mLlNetError.setVisibility(View.VISIBLE);
        nsParent.setVisibility(View.GONE);
        LoadingDialogUtils.closeLoadingDialog();
    }

    @Override
    public void onItemClick(View v, int position) {
        // position is the adapter position, used directly as an index into rechargeList. The
        // adapter's own select flags are not touched here.
        selectedRecharge = rechargeList.get(position);
        tvConformPay.setText("确认支付 ¥ " + (selectedRecharge.getPrice() / 100));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume from the stored balance, which onCheckSucess updates after a
        // checked payment.
        tvDiamonsValue.setText("橙钻：" + SpUtil.get(Constants.userBalanceTag, 0));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_conform_pay:
                submitPayOrder();
                break;
            case R.id.layout_weixin_pay:
                layoutWeixinPay.setSelected(true);
                layoutAlipay.setSelected(false);
                payMode = 2;
                break;
            case R.id.layout_alipay:
                layoutWeixinPay.setSelected(false);
                layoutAlipay.setSelected(true);
                payMode = 1;
                break;
        }
    }

    @Override
    public void onEventMain(EventBus.EventMessage event) {
        // Apart from the Alipay handler, an event of type 56 is the only thing that starts
        // checkOrder, so after wxApi.sendReq this screen waits for such an event.
        if (event.type == 56) {
            checkOrder();
            Log.e(TAG, "onEventMain: " + GymConfig.cityName);
        }
    }

    /**
     * Checks the order uuid that paySucess stored in GymConfig.cityName. The dialog stays up until
     * onCheckSucess or onCheckFail, and both of those close this screen.
     */
    private void checkOrder() {
        LoadingDialogUtils.showLoadingDialog(this, "校验支付...");
        presenter.checkOrder(GymConfig.cityName);
    }

    /**
     * 提交订单
     */
    private void submitPayOrder() {
        // No tier selected means the list never loaded or was empty, so the tap is ignored.
        if (selectedRecharge == null) {
            return;
        }
        Log.e(TAG, "payOrder: " + selectedRecharge.getName());
        if (payMode == -1) {
            ToastUtil.showToast("请选择支付方式");
            return;
        }
        if (payMode == 2) {
            // For WeChat, the client must be installed and the app registered before an order is
            // requested, so either failure stops before the presenter is called.
            if (!wxApi.isWXAppInstalled()) {
                ToastUtil.showToast("您暂未安装微信客户端，请安装微信客户端后再使用微信登录。");
                return;
            }
            if (!wxApi.registerApp("YOUR_WX_APP_ID")) {
                ToastUtil.showToast("微信授权失败");
                return;
            }
        }
        // The presenter answers through paySucess or payError.
        presenter.addLiveOrder(selectedRecharge.getId(), payMode, "");
    }

    @Override
    public void paySucess(int payType, PayOrderResponseEntity.DataBean data) {
        GymConfig.gymCount = 49;
        // The order uuid is kept in this shared static field until checkOrder reads it.
        GymConfig.cityName = data.getOrderUuid();
        // payType 2 goes to WeChat with a signed PayReq. Any other value is treated as Alipay,
        // which runs only when the order carries a non-empty parameter string.
        if (payType == 2) {
            fillPayParams(data);
            wxApi.sendReq(payReq);
        } else {
            if (data.getPayParams() != null && !TextUtils.isEmpty(data.getPayParams().getParas())) {
                goAlipay(data.getPayParams().getParas());
            }
        }
    }

    @Override
    public void payError(int payType, String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * Fills payReq for the WeChat SDK and signs it. The sign string joins the six fields as
     * key=value& in the order they are put, then appends key= and the api key from the response.
     * It is digested with CryptoUtil and upper-cased, e.g.
     * appid=A&noncestr=N&package=Sign=WXPay&partnerid=P&prepayid=R&timestamp=T&key=K.
     */
    private void fillPayParams(PayOrderResponseEntity.DataBean data) {
        payReq.appId = "YOUR_WX_APP_ID";
        payReq.partnerId = "YOUR_WX_PARTNER_ID";
        payReq.prepayId = data.getPayParams().getPrepay_id();
        payReq.packageValue = "Sign=WXPay";
        Random random = new SecureRandom();
        // The nonce is CryptoUtil's digest of a random integer from 0 to 9999.
        payReq.nonceStr = CryptoUtil.getMessageDigest(String.valueOf(random.nextInt(10000)).getBytes());
        // Seconds since the epoch, not milliseconds.
        payReq.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);

        // LinkedHashMap keeps insertion order, so the sign string lists the keys exactly as put
        // here, which is ascending key order. Reordering these lines changes the signature.
        LinkedHashMap<String, String> result = new LinkedHashMap<>();
        result.put("appid", payReq.appId);
        result.put("noncestr", payReq.nonceStr);
        result.put("package", payReq.packageValue);
        result.put("partnerid", payReq.partnerId);
        result.put("prepayid", payReq.prepayId);
        result.put("timestamp", payReq.timeStamp);
        StringBuilder content = new StringBuilder();

        for (Map.Entry entry : result.entrySet()) {
            System.out.println("key= " + entry.getKey() + " and value= " + entry.getValue());
            content.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        // Each pair already ends with '&', so the key entry follows without another separator.
        content.append("key=").append(data.getPayParams().getApi_key());

        payReq.sign = CryptoUtil.getMessageDigest(content.toString().getBytes()).toUpperCase();
    }

    private void setupAgreement() {
        SpanUtils.with(tvAgreement)
                .append("支付即同意")
                .setForegroundColor(getResources().getColor(R.color.gray))
                .append("《示例用户支付协议》")
                .setForegroundColor(getResources().getColor(R.color.public_primary_color))
                .create();
        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KKWebViewActivity.startWebViewActivity(LiveRechargeActivity.this, (String) SpUtil.get(Constants.payAgreementTag, ""), "other");
            }
        });
    }

    @Override
    public void onCheckFail(String result) {
        LoadingDialogUtils.closeLoadingDialog();
        LiveRechargeResultActivity.startLiveRechargeResultActivity(this, false);
        finish();
    }

    @Override
    public void onCheckSucess(int result) {
        LoadingDialogUtils.closeLoadingDialog();
        // The balance from the check is stored before the result screen opens, because that screen
        // reads it for its text.
        SpUtil.put(Constants.userBalanceTag, result);
        LiveRechargeResultActivity.startLiveRechargeResultActivity(this, true);
        finish();
    }

    /**
     * Alipay's payV2 blocks until the user finishes, so it runs on a new thread. The result map is
     * posted to payHandler to be handled on the thread that created the handler.
     */
    public void goAlipay(String resultPay) {
        final String payInfo = resultPay;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(LiveRechargeActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Log.e(TAG, "run: " + result);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created during field initialisation with Handler's no-argument constructor, so it is tied to
     * the looper of the thread that builds the activity, normally the main thread.
     */
    private Handler payHandler = new PayResultHandler(LiveRechargeActivity.this);

    /**
     * Receives Alipay result maps as message 1 and turns resultStatus into a toast. Only 9000 goes
     * on to checkOrder. 8000 only reports that the result is being confirmed, and any other status
     * is shown as a failure.
     */
    private class PayResultHandler extends Handler {
        private WeakReference<LiveRechargeActivity> activityRef = null;

        public PayResultHandler(LiveRechargeActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If the referenced activity has been garbage-collected, the message is dropped.
            LiveRechargeActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    //这里发送msg消息自行处理
                    case 1:
                        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                        String resultStatus = payResult.getResultStatus();
                        Log.e(TAG, "handleMessage: " + resultStatus);
                        if (TextUtils.equals(resultStatus, "9000")) {
                            ToastUtil.showToast("支付宝支付成功");
                            checkOrder();
                        } else if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtil.showToast("支付结果确认中");
                        } else {
                            ToastUtil.showToast("支付失败");
                        }
                        break;
                }
            }
        }
    }
}
