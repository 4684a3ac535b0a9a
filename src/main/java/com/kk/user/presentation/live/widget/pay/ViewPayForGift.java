/*
 * A slide-over panel for buying balance to send gifts in a live session. RechargePresenter fills a
 * two-column grid of recharge options, and the user picks WeChat or Alipay. submitOrder creates an
 * order, and paySucess hands it to the matching payment SDK. An Alipay result comes back through
 * PayHandler on the main thread, which calls checkOrder. checkOrder reads the order UUID that
 * paySucess left in GymConfig.cityName, and its reply opens either the balance panel or the
 * failure panel. Both panels are inflated lazily from ViewStubs and slide in over the main layout.
 */
package com.kk.user.presentation.live.widget.pay;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.kk.replace.R;
import com.kk.tool.util.CryptoUtil;
import com.kk.tool.util.SpUtil;
import com.kk.tool.util.ToastUtil;
import com.kk.user.KKApplication;
import com.kk.user.config.Constants;
import com.kk.user.course.gymconfig.GymConfig;
import com.kk.user.event.EventBus;
import com.kk.user.live.listener.GiftSendListener;
import com.kk.user.live.listener.LiveRechargeListener;
import com.kk.user.live.listener.OnViewClickListener;
import com.kk.user.live.presenter.RechargePresenter;
import com.kk.user.entity.PayResult;
import com.kk.user.entity.live.PayOrderResponseEntity;
import com.kk.user.entity.live.RechargeListResponseEntity;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.live.activity.LiveActivity;
import com.kk.user.presentation.live.adapter.LivePayMenuAdapter;
import com.kk.user.utils.SpanUtils;
import com.kk.user.utils.ScreenUtils;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.ptr.SpaceItemDecoration;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Acts as its own click listener, recharge-presenter callback, grid item listener and EventBus
 * subscriber, all wired up in init.
 */
public class ViewPayForGift extends FrameLayout implements View.OnClickListener, LiveRechargeListener, OnViewClickListener, EventBus.EventSubscriber {
    /**
     * The payment channel sent to the presenter: 2 for WeChat and 1 for Alipay, as set in onClick;
     * submitOrder rejects -1. The default of 2 matches the WeChat option preselected in init.
     */
    private int payType = 2;
    /**
     * These flags record whether each ViewStub has already been inflated, because ViewStub.inflate
     * may only succeed once; later calls reuse the stored layout instead.
     */
    private boolean failInflated = false;
    private boolean balanceInflated = false;
    private LivePayMenuAdapter menuAdapter;
    private View closeButton;
    private View mainLayout;
    private RecyclerView recyclerView;
    private ViewStub failStub;
    private ViewStub balanceStub;
    private TextView backButton;
    private Button confirmButton;
    private TextView retryButton;
    private View failLayout, balanceLayout;
    private RechargePresenter payPresenter;
    private TextView agreementText, balanceValueText;
    private PayReq payReq;
    private SpaceItemDecoration itemDecoration;
    private GiftSendListener payLayoutListener;
    private View wechatOption, alipayOption;
    /**
     * Indexed by adapter position in onItemClick, so it must be the same list handed to
     * menuAdapter.
     */
    private List<RechargeListResponseEntity.DataBean.ListBean> rechargeList;
    /**
     * Null until the first recharge list arrives; the confirm button stays disabled until then, so
     * submitOrder never reads it unset.
     */
    private RechargeListResponseEntity.DataBean.ListBean selectedItem;
    private TextView balanceText;
    /**
     * Field initialisers run before the constructor body, so wxApi is ready by the time init and
     * submitOrder use it.
     */
    private final IWXAPI wxApi = WXAPIFactory.createWXAPI(KKApplication.getApp(), "YOUR_WX_APP_ID", true);

    /**
     * Handler's no-argument constructor binds to the constructing thread's Looper, so Alipay
     * results posted from the worker thread are handled on the UI thread.
     */
    private Handler mHandler = new PayHandler(this);


    public ViewPayForGift(@NonNull Context context) {
        super(context);
        init();
    }

    public ViewPayForGift(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ViewPayForGift(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Validates the chosen channel and, for WeChat, that the client is installed and the app
     * registers. It then asks the presenter to create an order for the selected item, which is
     * answered through paySucess or payError.
     */
    private void submitOrder() {
        Log.e("wl", "onClick: " + payType);
        if (payType == -1) {
            ToastUtil.showToast("请选择支付方式");
            return;
        }
        if (payType == 2) {
            // 检测
            if (!wxApi.isWXAppInstalled()) {
                ToastUtil.showToast("您暂未安装微信客户端，请安装微信客户端后再使用微信登录。");
                return;
            }
            // Registration must succeed before wxApi.sendReq in paySucess can reach the WeChat
            // client.
            boolean appRegistered = wxApi.registerApp("YOUR_WX_APP_ID");
            if (!appRegistered) {
                ToastUtil.showToast("微信授权失败");
                return;
            }
        }
        payPresenter.addLiveOrder(selectedItem.getId(), payType, "");
    }

    /**
     * On the first call this inflates the failure stub; later calls reuse failLayout. The panel
     * slides in from 265dp to 0 over 300ms, while mainLayout is hidden at once.
     */
    private void showFailLayout() {
        if (!failInflated) {
            failLayout = failStub.inflate();
        }
        failLayout.setVisibility(VISIBLE);

        backButton = failLayout.findViewById(R.id.textview_backstep);
        // The back listener is rebound on every show; hideFailLayout handles its click.
        backButton.setOnClickListener(this);

        ObjectAnimator.ofFloat(failLayout, "translationX",
                ScreenUtils.dip2px(getContext(), 265), 0f).setDuration(300).start();
        ObjectAnimator.ofFloat(mainLayout, "translationX",
                mainLayout.getTranslationX(), mainLayout.getMeasuredWidth()).setDuration(300).start();
        mainLayout.setVisibility(GONE);

        failInflated = true;
    }

    /**
     * Reverses showFailLayout by restoring mainLayout to translation 0 and hiding the failure
     * panel. It assumes showFailLayout already ran, since failLayout is used without a null check.
     */
    private void hideFailLayout() {
        mainLayout.setVisibility(VISIBLE);
        ObjectAnimator.ofFloat(mainLayout, "translationX",
                mainLayout.getTranslationX(), 0f).setDuration(300).start();
        ObjectAnimator.ofFloat(failLayout, "translationX",
                0f, failLayout.getTranslationX()).setDuration(300).start();
        failLayout.setVisibility(GONE);
    }

    /**
     * Needs the hosting context to be a LiveActivity, because of the cast. The loading dialog is
     * closed by onCheckSucess or onCheckFail.
     */
    public void checkOrder() {
        LoadingDialogUtils.showLoadingDialog((LiveActivity) getContext(), "校验支付...");
        payPresenter.checkOrder(GymConfig.cityName);
    }

    /**
     * payV2 blocks until the user finishes in Alipay, so it runs on a new thread. Its result map
     * is posted to mHandler as message 1.
     */
    public void goAlipay(final String payInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // PayTask is built from the hosting activity, which again requires the context to
                // be a LiveActivity.
                PayTask alipay = new PayTask((LiveActivity) getContext());
                Map<String, String> result = alipay.payV2(payInfo, true);
                Log.e("wl", "run: " + result);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }


    /**
     * The server message is ignored; the failure panel is shown whatever the reason.
     */
    @Override
    public void onCheckFail(String msg) {
        LoadingDialogUtils.closeLoadingDialog();
        showFailLayout();
    }

    /**
     * The balance is cached in SpUtil so that init and refreshBalanceValue can display it later
     * without a request.
     */
    @Override
    public void onCheckSucess(int balance) {
        LoadingDialogUtils.closeLoadingDialog();
        SpUtil.put(Constants.userBalanceTag, balance);
        showBalanceLayout(balance + "");
    }

    @Override
    public void onClick(View view) {
        // Both payment options share this handler and their selected states are kept mutually
        // exclusive, so exactly one shows as chosen.
        switch (view.getId()) {
            case R.id.textview_retry_send:
                if (payLayoutListener != null) {
                    payLayoutListener.retrySendGift();
                }
                break;
            case R.id.textview_backstep:
                hideFailLayout();
                break;
            case R.id.wechat_option:
                wechatOption.setSelected(true);
                alipayOption.setSelected(false);
                payType = 2;
                Log.e("wl", "onClick: " + payType);
                break;
            case R.id.alipay_option:
                wechatOption.setSelected(false);
                alipayOption.setSelected(true);
                payType = 1;
                Log.e("wl", "onClick: " + payType);
                break;
        }
    }

    @Override
    public void onEventMain(EventBus.EventMessage eventMessage) {
        int tag = eventMessage.tag;
    }

    /**
     * The price is divided by 100 with integer division for the button label; for example, 1999
     * becomes "确认支付 ¥19".
     */
    @Override
    public void onItemClick(View view, int pos) {

        selectedItem = rechargeList.get(pos);
        setConfirmText(false, selectedItem.getPrice() / 100);
    }

    @Override
    public void onLoadRechargeListFail(String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * A null or empty list changes nothing, leaving the button in its disabled state. Otherwise
     * the first item is preselected and flagged before the list reaches the adapter.
     */
    @Override
    public void onLoadRechargeListSucess(RechargeListResponseEntity.DataBean dataBean) {
        if (dataBean != null && dataBean.getList() != null && !dataBean.getList().isEmpty()) {
            selectedItem = dataBean.getList().get(0);
            dataBean.getList().get(0).setSelect(true);
            rechargeList = dataBean.getList();
            menuAdapter.setDatas(dataBean.getList());
            setConfirmText(false, selectedItem.getPrice() / 100);
        }
    }

    @Override
    public void onPayAgreementSucess(String dataBean) {
        // The cached string is what the agreement link in setupAgreement opens.
        SpUtil.put(Constants.payAgreementTag, dataBean);
    }

    @Override
    public void onPayAgreementFail(String msg) {

    }

    @Override
    public void payError(int type, String msg) {
        LoadingDialogUtils.closeLoadingDialog();
        ToastUtil.showToast(msg);
    }

    /**
     * A type of 2 builds and sends a signed WeChat request, and any other type goes to Alipay. If
     * the Alipay parameters are missing or empty, nothing further happens.
     */
    @Override
    public void paySucess(int type, PayOrderResponseEntity.DataBean dataBean) {
        GymConfig.gymCount = 49;
        GymConfig.cityName = dataBean.getOrderUuid();// 订单号留给 checkOrder() 校验使用
        if (type == 2) {
            fillPayRequest(dataBean);
            wxApi.sendReq(payReq);
        } else {
            if (dataBean.getPayParams() != null
                    && !TextUtils.isEmpty(dataBean.getPayParams().getParas())) {
                goAlipay(dataBean.getPayParams().getParas());
            }
        }
    }

    public void refreshBalanceValue() {
        // SpUtil.get returns an Object that is cast to int, with 0 as the default before any check
        // has succeeded.
        int balance = (int) SpUtil.get(Constants.userBalanceTag, 0);
        Log.e("wl", "refreshBalanceValue: " + balance );
        balanceText.setText(balance + "");
    }


    /**
     * Fires two independent requests whose results arrive separately at the onLoadRechargeList
     * callbacks and the onPayAgreement callbacks.
     */
    public void requestRechargeList() {
        payPresenter.getRechargeList();
        payPresenter.getPayAgreement();
    }

    /**
     * Snaps mainLayout back with a 10ms animation. The null checks are needed because either
     * overlay may never have been inflated.
     */
    public void resetDefaultLayout() {
        mainLayout.setVisibility(VISIBLE);
        mainLayout.animate().translationX(0f).setDuration(10).start();
        if (balanceLayout != null) {
            balanceLayout.setVisibility(GONE);
        }
        if (failLayout != null) {
            failLayout.setVisibility(GONE);
        }
    }

    /**
     * Passing true shows the "paying" string and disables the button, which init uses to block
     * submission until prices load; false labels it with the given price and re-enables it.
     */
    public void setConfirmText(boolean isChecking, int price) {
        if (isChecking) {
            confirmButton.setText(getContext().getResources().getString(R.string.paying));
            confirmButton.setClickable(false);
            confirmButton.setEnabled(false);
        } else {
            confirmButton.setText("确认支付 ¥" + price );
            confirmButton.setClickable(true);
            confirmButton.setEnabled(true);
        }
    }

    public void setPayLayoutListener(GiftSendListener payLayoutListener) {
        this.payLayoutListener = payLayoutListener;
    }

    /**
     * The view is registered with EventBus and gets its presenter before inflation. attachToRoot
     * is true, so the findViewById calls below search this view's own children.
     */
    private void init() {
        EventBus.getInstance().register(this);
        payPresenter = new RechargePresenter(this);
        payReq = new PayReq();

        LayoutInflater.from(getContext()).inflate(R.layout.live_layout_pay_for_gift, this, true);
        closeButton = findViewById(R.id.imageview_close);
        balanceText = findViewById(R.id.text_balance);
        // Shows the cached balance from the last successful check, or 0.
        balanceText.setText(SpUtil.get(Constants.userBalanceTag,0) + "");
        wechatOption = findViewById(R.id.wechat_option);
        wechatOption.setOnClickListener(this);
        wechatOption.setSelected(true);
        alipayOption = findViewById(R.id.alipay_option);
        alipayOption.setOnClickListener(this);
        closeButton.setOnClickListener(v -> {
            if (payLayoutListener != null) {
                payLayoutListener.close();
            }
        });
        mainLayout = findViewById(R.id.include_main);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        failStub = (ViewStub) findViewById(R.id.viewstub_fail);
        balanceStub = (ViewStub) findViewById(R.id.viewstub_balance);

        confirmButton = findViewById(R.id.button_submitpay);
        setConfirmText(true, 0);
        confirmButton.setOnClickListener(v -> submitOrder());

        agreementText = findViewById(R.id.textview_agreement);
        setupAgreement();

        recyclerView.setNestedScrollingEnabled(false);
        // Two columns, so the recharge options appear in pairs.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        itemDecoration = new SpaceItemDecoration.ItemDecorationBuilder(getContext())
                .setHorizontalSpan(R.dimen.dp_12)
                .setVerticalSpan(R.dimen.dp_12)
                .setColorResource(R.color.transparent)
                .setShowLastLine(false).build();
        recyclerView.addItemDecoration(itemDecoration);

        menuAdapter = new LivePayMenuAdapter(getContext());
        menuAdapter.setItemClickListener(this);
        recyclerView.setAdapter(menuAdapter);
    }

    /**
     * Only the bracketed agreement title is clickable; it opens the agreement URL cached by
     * onPayAgreementSucess, or an empty string if that has not loaded yet.
     */
    private void setupAgreement() {
        SpanUtils.with(agreementText)
                .append("支付即同意")
                .setForegroundColor(getContext().getResources().getColor(R.color.gray))
                .append("《悦享用户支付协议》")
                .setForegroundColor(getContext().getResources().getColor(R.color.public_primary_color))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        KKWebViewActivity.startWebViewActivity((LiveActivity) getContext(), (String) SpUtil.get(Constants.payAgreementTag, ""), "other");
                    }

                    // Not calling super keeps ClickableSpan from applying its default link colour
                    // and underline, so the colour set above stays visible.
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {

                    }
                })
                .create();
    }

    /**
     * Mirrors showFailLayout for the balance panel and draws the balance in red after a diamond
     * icon. It also binds the retry button, whose click goes to payLayoutListener.retrySendGift.
     */
    private void showBalanceLayout(String balance) {
        if (!balanceInflated) {
            balanceLayout = balanceStub.inflate();
        }
        balanceLayout.setVisibility(VISIBLE);

        retryButton = (TextView) balanceLayout.findViewById(R.id.textview_retry_send);
        balanceValueText = balanceLayout.findViewById(R.id.textview_balance_value);
        SpanUtils.with(balanceValueText)
                .append("当前余额：")
                .appendImage(R.drawable.icon_diamond)
                .append(" " + balance)
                .setForegroundColor(Color.RED)
                .create();

        retryButton.setOnClickListener(this);

        ObjectAnimator.ofFloat(balanceLayout, "translationX",
                ScreenUtils.dip2px(getContext(), 265), 0f).setDuration(300).start();
        ObjectAnimator.ofFloat(mainLayout, "translationX",
                mainLayout.getTranslationX(), mainLayout.getMeasuredWidth()).setDuration(300).start();
        mainLayout.setVisibility(GONE);

        balanceInflated = true;
    }

    /**
     * Builds the WeChat pay request from the server's prepay id. The nonce is the digest of a
     * random number below 10000, and the timestamp is in seconds, so 1700000000123 ms becomes
     * "1700000000".
     */
    private void fillPayRequest(PayOrderResponseEntity.DataBean dataBean) {
        payReq.appId = "YOUR_WX_APP_ID";
        payReq.partnerId = "YOUR_WX_PARTNER_ID";
        payReq.prepayId = dataBean.getPayParams().getPrepay_id();
        payReq.packageValue = "Sign=WXPay";
        Random random = new Random();
        payReq.nonceStr = CryptoUtil.getMessageDigest(String.valueOf(random.nextInt(10000)).getBytes());
        payReq.timeStamp = String.valueOf((System.currentTimeMillis() / 1000));
        // LinkedHashMap keeps insertion order, and the keys are inserted in ascending order, which
        // fixes the order in which they are concatenated for signing.
        LinkedHashMap<String, String> parameters = new LinkedHashMap<>();
        parameters.put("appid", payReq.appId);
        parameters.put("noncestr", payReq.nonceStr);
        parameters.put("package", payReq.packageValue);
        parameters.put("partnerid", payReq.partnerId);
        parameters.put("prepayid", payReq.prepayId);
        parameters.put("timestamp", payReq.timeStamp);


        StringBuilder paramsStr = new StringBuilder();
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            System.out.println("key= " + entry.getKey() + " and value= "
                    + entry.getValue());
            paramsStr.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        // The string takes the form
        // "appid=A&noncestr=N&package=Sign=WXPay&partnerid=P&prepayid=X&timestamp=T&key=K", and
        // its digest, upper-cased, becomes payReq.sign.
        paramsStr.append("key=").append(dataBean.getPayParams().getApi_key());
        payReq.sign = CryptoUtil.getMessageDigest(paramsStr.toString().getBytes()).toUpperCase();
    }

    /**
     * 支付时 处理同步响应
     *
     */
    private class PayHandler extends Handler {
        /**
         * Holds the panel only weakly, so handleMessage can find it gone and skip the update.
         */
        private WeakReference<ViewPayForGift> activityRef = null;

        public PayHandler(ViewPayForGift activity) {
            activityRef = new WeakReference<ViewPayForGift>(activity);

        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ViewPayForGift activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {

                // Only message 1, the Alipay result posted by goAlipay, is handled; any other
                // value is ignored.
                case 1:

                    //支付宝支付
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtil.showToast("支付宝支付成功");
                        // Verifies the order on the server using the UUID that paySucess stored,
                        // which leads to the balance panel or the failure panel.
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
