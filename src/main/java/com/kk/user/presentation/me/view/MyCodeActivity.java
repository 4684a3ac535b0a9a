/*
 * Shows the user's exchange codes in a pull-to-refresh list and lets each code be used or shared.
 * Data arrives either as a MyCodeResponseEntity passed by startMyCodeActivity or from
 * VerifyCodePresenter after a refresh. onGetedCodeOk fills the adapter and stores the message hint
 * that the share actions later format with parseMessageHint. An empty or missing code list sends
 * the user to VerifyExchangeCodeActivity and closes this screen. Using a code goes through the
 * presenter, and a positive verification opens CourseExchangeActivity with that code.
 */
package com.kk.user.presentation.me.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.kk.replace.R;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.ToastUtil;
import com.kk.user.KKApplication;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.callback.ShareListener;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.me.adapter.MyCodeAdapter;
import com.kk.user.presentation.me.model.ExchangeCodeEntity;
import com.kk.user.presentation.me.model.MyCodeResponseEntity;
import com.kk.user.presentation.me.model.VerifyCodeResponseEntity;
import com.kk.user.me.presenter.VerifyCodePresenter;
import com.kk.user.utils.CommonUtils;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.SharePopupHelper;
import com.kk.user.widget.ptr.KKPullToRefreshView;
import com.tencent.tauth.Tencent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MyCodeActivity extends BaseTitleActivity implements VerifyCodeView, MyCodeAdapter.MyCodeClickListener, KKPullToRefreshView.PullRefreshListener {
    private KKPullToRefreshView pullRefreshView;
    private MyCodeAdapter adapter;
    /**
     * Template taken from the last response that held codes. While it is still null,
     * parseMessageHint yields two empty strings, so shares carry empty text.
     */
    private String messageHint;

    /**
     * The entity travels as a Parcelable extra under "code_entity", the key that initData reads
     * back.
     */
    public static void startMyCodeActivity(Activity context, MyCodeResponseEntity codeEntity) {
        Intent intent = new Intent(context, MyCodeActivity.class);
        intent.putExtra("code_entity", codeEntity);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_code;
    }

    @Override
    protected void findViews() {
        super.findViews();
        // The list is built in code rather than found in the layout, so it must exist before
        // addExchangeHeader runs and before the adapter, which receives it, is created.
        pullRefreshView = new KKPullToRefreshView(this);
        pullRefreshView.setMode(KKPullToRefreshView.MODE_PULL);
        // 列表替换了布局成为内容根视图，分享弹窗按 root_view 找它
        pullRefreshView.setId(R.id.root_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        pullRefreshView.setLayoutManager(layoutManager);
        setContentView(pullRefreshView);
        addExchangeHeader();

        // The adapter starts empty and is filled only through onGetedCodeOk.
        adapter = new MyCodeAdapter(this, new ArrayList<>(), pullRefreshView);
        adapter.setOnMyCodeClickListener(this);
        pullRefreshView.setAdapter(adapter);
        pullRefreshView.setPullRefreshListener(this);
    }

    @Override
    protected PageLifecycle getPresenter() {
        return new VerifyCodePresenter(this);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        // Right-side title action that opens VerifyExchangeCodeActivity without closing this
        // screen.
        TextView tvVerify = new TextView(this);
        tvVerify.setTextSize(14);
        tvVerify.setTextColor(getResources().getColor(R.color.f8));
        tvVerify.setText(R.string.verify_exchange_code);
        tvVerify.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                startActivity(new Intent(MyCodeActivity.this, VerifyExchangeCodeActivity.class));
            }
        });

        return buildDefaultConfig(getString(R.string.my_code)).setRightObject(tvVerify);
    }

    @Override
    protected void initData() {
        super.initData();
        // A passed-in entity is shown at once with no fetch; otherwise the list's manual refresh
        // starts the first load.
        if (getIntent() != null && getIntent().getParcelableExtra("code_entity") != null) {
            onGetedCodeOk(getIntent().getParcelableExtra("code_entity"));
        } else {
            pullRefreshView.setManualPullRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onGetDataError(String errorStr) {
        pullRefreshView.onLoadComplete(true);
        ToastUtil.showToast(errorStr);
    }

    @Override
    public void onGetedCodeOk(MyCodeResponseEntity codeResponseEntity) {
        // Load state is completed before the check, so the refresh indicator stops on both
        // branches.
        pullRefreshView.onLoadComplete(false);
        adapter.addData(codeResponseEntity);
        // With no codes there is nothing to list, so the user is sent to enter a code and this
        // activity finishes. The message hint is kept only when at least one code exists.
        if (codeResponseEntity == null
                || codeResponseEntity.subject_codes == null
                || codeResponseEntity.subject_codes.size() <= 0) {
            startActivity(new Intent(this, VerifyExchangeCodeActivity.class));
            this.finish();
        } else {
            messageHint = codeResponseEntity.message_hint;
        }
    }

    @Override
    public void onGiveClick(ExchangeCodeEntity entity) {
        if (entity != null) {
            // The popup is anchored to the list, which carries the root_view id set in findViews.
            showShareDialog(MyCodeActivity.this, findViewById(R.id.root_view), entity);
        } else {
            ToastUtil.showToast(getString(R.string.load_fail));
        }
    }

    /**
     * Each pull asks the presenter for the full code data again; the cast holds only while
     * mPresenter is the VerifyCodePresenter returned by getPresenter.
     */
    @Override
    public void onPullRefresh(KKPullToRefreshView pullToRefreshView) {
        ((VerifyCodePresenter) mPresenter).getCodeData();
    }

    @Override
    public void onUseClick(String code) {
        ((VerifyCodePresenter) mPresenter).verifyExchangeCode(code);
    }

    @Override
    public void onVerifyCodeOk(VerifyCodeResponseEntity verifyCodeResponseEntity, String subjectPickCode) {
        // Only an accepted code (submit true) opens CourseExchangeActivity with the code that was
        // checked; a refused one leaves the screen unchanged.
        if (verifyCodeResponseEntity.submit == true) {
            Intent intent = new Intent(this, CourseExchangeActivity.class);
            intent.putExtra("subject_code", subjectPickCode);
            startActivity(intent);
        }
    }

    public String[] parseMessageHint(String hintStr, String subjectCode) {
        String[] strArray = {"", ""};
        if (!TextUtils.isEmpty(hintStr) && hintStr.contains("%")) {
            StringBuffer stringBuffer = new StringBuffer(hintStr);
            int position = stringBuffer.indexOf("%");
            // Two characters are removed, matching a two-character placeholder such as %s; a '%'
            // at the very end removes only itself, because replace clamps the end to the length.
            stringBuffer.replace(position, position + 2, "");
            StringBuffer stringBuffer2 = stringBuffer.insert(position, subjectCode);
            strArray[0] = stringBuffer2.toString();
            int linkStart = stringBuffer2.indexOf("http://");
            if (linkStart >= 0) {
                strArray[1] = stringBuffer2.substring(linkStart);
            }
        }
        return strArray;
    }

    private void addExchangeHeader() {
        View exchangeHeader = View.inflate(this, R.layout.view_exchange_code_header, null);
        exchangeHeader.findViewById(R.id.tv_know_how).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyCodeActivity.this, KKWebViewActivity.class);
                // The help page URL comes from CommonUtils.getRequest with the querydocs action
                // and type subject_code_readme, and the tag extra is passed to the web view along
                // with it.
                intent.putExtra("url", CommonUtils.getRequest("querydocs", "type", "subject_code_readme"));
                intent.putExtra("tag", "subject_code");
                startActivity(intent);
            }
        });
        pullRefreshView.addHeaderView(exchangeHeader);
    }

    private void showShareDialog(MyCodeActivity context, View attachView, ExchangeCodeEntity codeEntity) {
        // Each share handler proceeds only while this reference still returns the activity.
        final WeakReference<MyCodeActivity> activityRef = new WeakReference<>(context);
        SharePopupHelper.showExchangeCodeShare(attachView, new ShareListener() {

            @Override
            public void shareCodeQQ() {
                final MyCodeActivity activity = activityRef.get();
                if (activity != null) {
                    // QQ sharing needs a code; without one, only a toast is shown.
                    if (!TextUtils.isEmpty(codeEntity.subject_code)) {
                        final Tencent iuApi = Tencent.createInstance("YOUR_QQ_APP_ID",
                                KKApplication.getApp());
                        Bundle params = new Bundle();
                        // Share parameters go to the QQ SDK in a Bundle: title, summary text and
                        // target link, with spaces stripped from the last two, plus the app name
                        // and flags.
                        params.putInt("req_type", 1);
                        params.putString("title",
                                getString(R.string.app_share_title));

                        String[] strContent = parseMessageHint(messageHint, codeEntity.subject_code);
                        if (strContent.length < 2) {
                            ToastUtil.showToast(R.string.app_share_title);
                            return;
                        } else {
                            params.putString("summary", strContent[0].replaceAll(" ", ""));
                            params.putString("targetUrl",
                                    strContent[1].replaceAll(" ", ""));
                        }
                        params.putString("appName", getString(R.string.app_name));
                        params.putInt("cflag", 0);
                        iuApi.shareToQQ(activity, params, null);
                    } else {
                        ToastUtil.showToast(R.string.app_share_title);
                    }
                }
            }

            @Override
            public void shareCodeSMS() {
                MyCodeActivity activity = activityRef.get();
                if (activity != null) {
                    // The bare "smsto:" URI opens a messaging app with no recipient, and the body
                    // is prefilled with the formatted hint text.
                    Uri smsToUri = Uri.parse("smsto:");
                    Intent sendIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                    sendIntent.putExtra("sms_body", parseMessageHint(messageHint, codeEntity.subject_code)[0]);
                    startActivity(sendIntent);
                }
            }

            @Override
            public void shareCodeWechat() {
                MyCodeActivity activity = activityRef.get();
                if (activity != null) {
                    // The hint is parsed twice, once for the text and once for the link, and both
                    // results come from the same template.
                    CommonUtils.share2weixin(0, getString(R.string.app_share_title),
                            parseMessageHint(messageHint, codeEntity.subject_code)[0],
                            parseMessageHint(messageHint, codeEntity.subject_code)[1],
                            4
                    );
                }
            }
        });
    }
}
