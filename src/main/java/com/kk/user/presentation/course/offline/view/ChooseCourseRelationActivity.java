/*
 * Lets the user pick one of the subjects passed in through the intent for a class, get its
 * electronic agreement signed if needed, and then either reserve the class or pay for it through
 * WeChat. onReserveClick is the entry point: depending on the subject's agreement state it shows
 * the agreement dialog, asks the presenter to sign, or goes straight to loadCourseSeniority. A
 * successful signing also ends in loadCourseSeniority, whose answer fills the changing-course
 * dialog; that dialog's listener callbacks start either reserveClass or a prepay order. A prepay
 * order is signed and sent to WeChat, event 56 schedules an order check, and a successful
 * reservation (onCourseOk) or confirmed payment (checkSevenOrderOk) both end in finishActivity.
 */
package com.kk.user.presentation.course.offline.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.kk.replace.R;
import com.kk.tool.util.CryptoUtil;
import com.kk.tool.util.LogUtils;
import com.kk.tool.util.ToastUtil;
import com.kk.user.KKApplication;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.callback.DialogClickListener;
import com.kk.user.event.EventBus;
import com.kk.user.entity.AgreementInfoEntity;
import com.kk.user.entity.fight.ResponseCourseSeniority;
import com.kk.user.presentation.course.offline.presenter.CourseOrderPresenter;
import com.kk.user.course.gymconfig.GymConfig;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.course.adapter.ChooseCourseRelationAdapter;
import com.kk.user.presentation.course.offline.model.IntelligentCourseListResult;
import com.kk.user.presentation.course.offline.model.ResponseCheckSevenOrderEntity;
import com.kk.user.presentation.course.offline.model.ResponsePrePayEntity;
import com.kk.user.presentation.fight.view.FightChangingCourseDialog;
import com.kk.user.presentation.fight.view.FightCourseResults;
import com.kk.user.presentation.me.model.BookCourseResponseEntity;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.NormalDialog;
import com.kk.user.widget.ConfirmDialog;
import com.kk.user.widget.DialogClickCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Acts as the adapter's row listener, the presenter's view and the changing-course dialog's
 * listener, so all three call back into this one activity.
 */
public class ChooseCourseRelationActivity extends BaseTitleActivity implements ChooseCourseRelationAdapter.CourseRelationListener, ChooseCourseView, FightChangingCourseDialog.ChangingCourseListener {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private ChooseCourseRelationAdapter adapter;
    /**
     * Subject list read from the intent in initData; the activity closes if it is null or empty,
     * so the adapter never gets an empty list.
     */
    private List<IntelligentCourseListResult.UserSubjectListBean> courseList;
    /**
     * Subject whose row was last tapped; onReserveClick and agreementClick set it, and
     * onGetEleAgreementOk marks it as signed.
     */
    private IntelligentCourseListResult.UserSubjectListBean selectedSubject;
    private CourseOrderPresenter presenter;
    /**
     * Class id from the intent; it must be non-empty here and is later parsed as an int by
     * finishActivity.
     */
    private String classId;
    /**
     * Uuid of the subject last picked in onReserveClick, passed to every presenter call that
     * signs, reserves or pays.
     */
    private String subjectUuid;
    /**
     * True when the agreement page was opened from agreementClick and false when opened from the
     * reserve dialog; onActivityResult only signs in the false case.
     */
    private boolean agreementRequested;
    private AgreementInfoEntity agreementInfo;

    /**
     * Callers pass the data as intent extras under these keys; initData reads them back and closes
     * the screen if the list or class id is absent.
     */
    public static void startActivity(Activity context, AgreementInfoEntity agreementInfo, ArrayList<IntelligentCourseListResult.UserSubjectListBean> courseList, String classId, String courseName) {
        Intent intent = new Intent(context, ChooseCourseRelationActivity.class);
        intent.putExtra("intent_agreement_info", agreementInfo);
        intent.putExtra("intent_class_id", classId);
        intent.putExtra("intent_course_name", courseName);
        intent.putExtra("intent_list", courseList);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_course_relation;
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.xuanzekecheng));
    }

    @Override
    protected PageLifecycle getPresenter() {
        return new CourseOrderPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        courseList = getIntent().getParcelableArrayListExtra("intent_list");
        classId = getIntent().getStringExtra("intent_class_id");
        courseName = getIntent().getStringExtra("intent_course_name");
        agreementInfo = getIntent().getParcelableExtra("intent_agreement_info");
        // An empty classId or a null or empty list ends the screen before any view or presenter is
        // set up, so the other methods can rely on these fields.
        if (courseList == null || courseList.isEmpty() || TextUtils.isEmpty(classId)){
            ToastUtil.showToast(getString(R.string.shujuerror));
            finish();
            return;
        }
        adapter = new ChooseCourseRelationAdapter(this, courseList);
        adapter.setCallBack(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        changingCourseDialog = new FightChangingCourseDialog(this);
        changingCourseDialog.setOnClickListener(this);
        // Reuses mPresenter from the base class, cast to the type whose methods this screen calls.
        presenter = (CourseOrderPresenter) mPresenter;
        // One PayReq is kept for the screen, and buildPayRequest overwrites all of its fields each
        // time an order is paid.
        payReq = new PayReq();
    }

    /**
     * 签署电子协议
     */
    @Override
    public void agreementClick(IntelligentCourseListResult.UserSubjectListBean userSubjectListBean) {
        // Without agreement info there is no page to open, so the tap is ignored.
        if (agreementInfo != null) {
            selectedSubject = userSubjectListBean;
            // Marks this page visit so that its RESULT_OK in onActivityResult does not send
            // another signing request.
            agreementRequested = true;
            KKWebViewActivity.startWebViewActivityForResult(this, agreementInfo.ele_agreement_url,
                    "agreement_confirm", 101);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            // Signs only after the page opened from the reserve dialog in onReserveClick, where
            // agreementRequested was reset to false; a return from agreementClick does nothing
            // here.
            if (selectedSubject != null && !agreementRequested) {
                presenter.getELeAgreement(subjectUuid);
            }
        }
    }

    /**
     * 约课
     */
    @Override
    public void onSubscribe() {
        // Reserves the class for the subject picked in onReserveClick, without payment.
        presenter.reserveClass(classId,subjectUuid);
    }

    @Override
    public void onSevenReserveOrderOk(ResponsePrePayEntity responsePrePayEntity) {
        handlePrePayResult(responsePrePayEntity);
    }

    private void handlePrePayResult(ResponsePrePayEntity responsePrePayEntity) {
        // A prepay answer with submit false shows the server's reason, or a fixed message when the
        // reason is empty, and sends nothing to WeChat.
        if (!responsePrePayEntity.submit) {
            if (!TextUtils.isEmpty(responsePrePayEntity.reason)) {
                ToastUtil.showToast(responsePrePayEntity.reason);
            } else {
                ToastUtil.showToast("获取订单失败");
            }
        } else {
            // The order uuid is kept in GymConfig.cityName because checkSevenOrderStatus reads it
            // from there after the payment event.
            GymConfig.cityName = responsePrePayEntity.order_uuid;
            GymConfig.cityIndex = 41;
            PayReq req = buildPayRequest(responsePrePayEntity);
            // onEventMain treats event 56 as the signal that this payment went through and starts
            // the order check from it.
            wxApi.sendReq(req);
        }
    }

    @Override
    public void onCourseOk(BookCourseResponseEntity responeEntity) {
        if (responeEntity != null) {
            // submit false leaves the screen open and only shows the reason; submit true
            // dispatches event 55 and moves on to the result screen.
            if (responeEntity.submit) {
                EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(55));
                if (responeEntity.alert) {
                    new ConfirmDialog(null, responeEntity.reason, getString(R.string.queding), null, false,
                            new DialogClickListener() {
                                @Override
                                public void onPostiveClick(DialogInterface dialog, int which) {
                                    // After the confirm button, finishActivity is posted to run
                                    // 300 ms later through a Handler on the main thread.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            finishActivity();
                                        }
                                    }, 300);
                                }
                            }).show(getSupportFragmentManager(), "Dialog");
                } else {
                    finishActivity();
                }
            } else {
                ToastUtil.showToast(responeEntity.reason);
            }
        }
    }

    /**
     * Fills the shared payReq and signs it: the six fields are joined as key=value& pairs in the
     * order appid, noncestr, package, partnerid, prepayid, timestamp, then key=api_key is appended
     * and the upper-cased digest of that string becomes sign. For example, values A, N, Q, R, T
     * and api key K give
     * appid=A&noncestr=N&package=Sign=WXPay&partnerid=Q&prepayid=R&timestamp=T&key=K.
     */
    private PayReq buildPayRequest(ResponsePrePayEntity responsePrePayEntity) {
        payReq.appId = "YOUR_WECHAT_APP_ID";
        payReq.partnerId = "YOUR_WECHAT_PARTNER_ID";
        payReq.prepayId = responsePrePayEntity.prepay_id;
        payReq.packageValue = "Sign=WXPay";
        // LinkedHashMap keeps insertion order, so the signed string lists the keys exactly as they
        // are put below; a HashMap could reorder them and change the signature.
        Map<String, String> keyValuePair = new LinkedHashMap<>();
        Random random = new Random();
        // The nonce is the digest of a random number from 0 to 9999 written as text, so it varies
        // between requests.
        payReq.nonceStr = CryptoUtil.getMessageDigest(String.valueOf(random.nextInt(10000)).getBytes());
        // Timestamp is in whole seconds: 12345678 ms becomes "12345".
        payReq.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        keyValuePair.put("appid", payReq.appId);
        keyValuePair.put("noncestr", payReq.nonceStr);
        keyValuePair.put("package", payReq.packageValue);
        keyValuePair.put("partnerid", payReq.partnerId);
        keyValuePair.put("prepayid", payReq.prepayId);
        keyValuePair.put("timestamp", payReq.timeStamp);
        StringBuilder sa = new StringBuilder();
        for (Map.Entry entry : keyValuePair.entrySet()) {
            System.out.println("key= " + entry.getKey() + " and value= " + entry.getValue());
            sa.append(entry.getKey());
            sa.append('=');
            sa.append(entry.getValue());
            sa.append('&');
        }
        // The api key follows the trailing '&' of the last pair, giving ...timestamp=T&key=K.
        sa.append("key=");
        sa.append(responsePrePayEntity.api_key);
        payReq.sign = CryptoUtil.getMessageDigest(sa.toString().getBytes()).toUpperCase();
        return payReq;
    }

    @Override
    public void onGetEleAgreementOk() {
        // Marks the subject as signed so its row redraws, and sends event 60 with the subject id
        // to other listeners.
        if (selectedSubject != null) {
            selectedSubject.setEle_agreement_flag(1);
            adapter.notifyDataSetChanged();
            EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(60, selectedSubject.getId()));
        }
        // Signing always continues to the seniority query, which leads to the changing-course
        // dialog.
        loadCourseSeniority();
    }

    @Override
    public void onGetEleAgreementFail(String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * 查询课程信息
     */
    @Override
    public void onCourseSeniority(ResponseCourseSeniority responseCourseSeniority) {
        try {
            // The dialog is shown before its fields are set; any exception while filling it is
            // only logged and leaves the dialog as it is.
            changingCourseDialog.show();
            changingCourseDialog.setChanginName(responseCourseSeniority.getGym_name());
            changingCourseDialog.setChanginCourseName(TextUtils.isEmpty(courseName) ? "" : courseName);
            changingCourseDialog.setChanginDate(responseCourseSeniority.getClasses_time());
            changingCourseDialog.setChanginMind(responseCourseSeniority.getReserv_tip());
            // need_pay_new switches the dialog to type 2 with a pay button and the server's detail
            // text; otherwise it is type 0 with a confirm button.
            if (responseCourseSeniority.getNeed_pay_new()) {
                changingCourseDialog.setChanginNo("马上支付");
                changingCourseDialog.setChanginType(2);
                changingCourseDialog.setChanginDetails(responseCourseSeniority.getShow_msg_new());
            } else {
                changingCourseDialog.setChanginNo("我确定");
                changingCourseDialog.setChanginType(0);
            }
        } catch (Exception e) {
            LogUtils.e(" MakeAnAppointmentWithFightClass : Exception  onCourseSeniority");
        }
    }

    private void loadCourseSeniority() {
        // Queries the class's reservation details for the current subject, with an empty string
        // and false as fixed arguments.
        presenter.getCourseSeniority(classId, "", false, subjectUuid);
    }

    /**
     * 微信支付
     */
    @Override
    public void onPayment() {
        // Requests a prepay order for the class and subject; onSevenReserveOrderOk passes the
        // answer to handlePrePayResult.
        presenter.getSevenReserveOrder(classId, subjectUuid);
    }

    /**
     * 调整课程
     */
    @Override
    public void onAdjustment() {
    }

    private FightChangingCourseDialog changingCourseDialog;
    private String courseName;
    private PayReq payReq;
    private final IWXAPI wxApi = WXAPIFactory.createWXAPI(KKApplication.getApp(), null);
    private java.util.Timer checkOrderTimer;

    @Override
    protected void onDestroy() {
        // Cancels an order check still waiting on the timer so it cannot run after the screen is
        // gone.
        if (checkOrderTimer != null) {
            checkOrderTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void checkSevenOrderOk(ResponseCheckSevenOrderEntity responeEntity) {
        // payed true dispatches event 55 and ends in finishActivity, through a confirm dialog when
        // alert is set; payed false is handled like a failed query.
        if (responeEntity.payed) {
            EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(55));
            if (responeEntity.alert) {
                new ConfirmDialog(null, responeEntity.reason, getString(R.string.queding), null, false,
                        new DialogClickListener() {
                            @Override
                            public void onPostiveClick(DialogInterface dialog, int which) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finishActivity();
                                    }
                                }, 300);
                            }
                        }).show(getSupportFragmentManager(), "Dialog");
            } else {
                ToastUtil.showToast(responeEntity.reason);
                finishActivity();
            }
        } else {
            // An unpaid answer opens the same retry dialog as a failed request.
            checkSevenOrderFailed("");
        }
    }

    /**
     * Number of order queries since the last payment event; onEventMain resets it to 0 and each
     * checkSevenOrderStatus call adds 1.
     */
    private int checkSevenOrderCount;
    @Override
    public void checkSevenOrderFailed(String msg) {
        new ConfirmDialog(null, "订单查询失败！", "重新查询", null, false,
                new DialogClickListener() {
                    @Override
                    public void onPostiveClick(DialogInterface dialog, int which) {
                        // After the third query fails, the retry button stops querying and builds
                        // a paid answer locally: the timer query makes the count 1, two retries
                        // make it 2 and 3, and the next tap sees 3 > 2 and calls checkSevenOrderOk
                        // with payed true.
                        if (checkSevenOrderCount > 2){
                            ResponseCheckSevenOrderEntity responeEntity = new ResponseCheckSevenOrderEntity();
                            responeEntity.payed = true;
                            checkSevenOrderOk(responeEntity);
                        }else {
                            // Each retry shows the loading dialog again before querying.
                            showLoading("支付成功，正在查询订单信息~");
                            checkSevenOrderStatus();
                        }
                    }
                }).show(getSupportFragmentManager(), "Dialog");
    }

    private void checkSevenOrderStatus() {
        checkSevenOrderCount ++ ;
        // Uses the order uuid stored in GymConfig.cityName by handlePrePayResult.
        presenter.checkSevenOrder(GymConfig.cityName);
    }

    @Override
    public void onEventMain(EventBus.EventMessage eventMessage) {
        super.onEventMain(eventMessage);
        try {
            // Event 8 closes the screen; event 56 starts the order check 5 seconds later.
            switch (eventMessage.code) {
                case 8:
                    finish();
                    break;
                case 56:
                    LogUtils.e("-------------------------微信支付成功，验证");
                    showLoading("支付成功，正在查询订单信息~");
                    // Cancelling any earlier timer keeps a repeated event 56 from scheduling two
                    // checks.
                    if (checkOrderTimer != null) {
                        checkOrderTimer.cancel();
                    }
                    // A daemon Timer; its task runs on the timer's own thread, not the main
                    // thread.
                    final java.util.Timer timer = new java.util.Timer(true);
                    checkOrderTimer = timer;
                    timer.schedule(
                            new java.util.TimerTask() {
                                @Override
                                public void run() {
                                    // Cancelling inside the task makes the timer one-shot and lets
                                    // its thread end.
                                    timer.cancel();
                                    LogUtils.e("-----------------------去查询");
                                    // Each payment event starts a fresh count, so the retry limit
                                    // in checkSevenOrderFailed counts from this query.
                                    checkSevenOrderCount = 0;
                                    checkSevenOrderStatus();
                                }
                            },
                            5000
                    );
                    break;
            }
        } catch (Exception e) {
            LogUtils.e("  MakeAnAppointmentWithFightClass : onEventMain  positions ");
        }
    }

    /**
     * Shared exit for a successful reservation or payment: dispatches event 55, opens
     * FightCourseResults for this class and subject, then closes this screen.
     */
    private void finishActivity(){
        EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(55));
        // classId must be an integer string; a non-numeric id makes Integer.parseInt throw
        // NumberFormatException here.
        FightCourseResults.startActivity(this, Integer.parseInt(classId), subjectUuid, 1);
        finish();
    }

    @Override
    public void showLoading(String msg) {
        // An empty or null message falls back to the default loading text.
        LoadingDialogUtils.showLoadingDialog(this, TextUtils.isEmpty(msg) ? getString(R.string.loading) : msg);
    }

    /**
     * 点击预约
     */
    @Override
    public void onReserveClick(IntelligentCourseListResult.UserSubjectListBean userSubjectListBean) {
        // Resets agreementRequested so that a page return started from this tap is signed in
        // onActivityResult, and records the subject for all later presenter calls.
        agreementRequested = false;
        selectedSubject = userSubjectListBean;
        subjectUuid = userSubjectListBean.getUuid();
        // Flag 0 and not agreed shows the agreement dialog, and nothing happens when agreementInfo
        // is null; any agreed subject goes straight to signing; a non-agreed subject with a
        // non-zero flag goes to the seniority query.
        if (userSubjectListBean.getEle_agreement_flag() == 0 && !userSubjectListBean.isAgree()) {
            if (userSubjectListBean.getEle_agreement_flag() == 0 && !userSubjectListBean.isAgree()) {
                if (agreementInfo != null) {
                    NormalDialog.with(this)
                            .setTitle(agreementInfo.alert_title)
                            .setCancel(agreementInfo.see_button_title)
                            .setConfirm(agreementInfo.agree_button_title)
                            .setContent(agreementInfo.alert_tip)
                            .setOnclickListener(new DialogClickCallback() {

                                @Override
                                public void onLeftClick() {
                                    super.onLeftClick();
                                    // The left button opens the agreement page with request code
                                    // 101; since agreementRequested is false, its RESULT_OK signs
                                    // in onActivityResult.
                                    KKWebViewActivity.startWebViewActivityForResult(ChooseCourseRelationActivity.this,
                                            agreementInfo.ele_agreement_url, "agreement",
                                            101);
                                }

                                @Override
                                public void onRightClick() {
                                    super.onRightClick();
                                    // The right button signs right away without showing the page.
                                    presenter.getELeAgreement(subjectUuid);
                                }
                            })
                            .create().show();
                }
            }
        } else if (userSubjectListBean.isAgree()) {
            presenter.getELeAgreement(subjectUuid);
        } else {
            loadCourseSeniority();
        }
    }
}
