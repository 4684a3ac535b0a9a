/*
 * Shows the outcome of a recharge from a boolean intent extra. On success it shows a success icon,
 * the stored balance and an OK button that opens LiveCourseAreaActivity. On failure it shows a
 * network-failure message and a retry button that only closes the screen. A success also
 * dispatches an event of type 65 through EventBus.
 */
package com.kk.user.presentation.live.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.replace.R;
import com.kk.tool.util.SpUtil;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.config.Constants;
import com.kk.user.event.EventBus;
import com.kk.user.utils.SpanUtils;
import com.kk.user.widget.KKAppBar;

/**
 * @describe: 充值结果页面
 */
public class LiveRechargeResultActivity extends BaseTitleActivity implements View.OnClickListener {
    /**
     * Boolean extra. The recharge screen passes true after onCheckSucess and false after
     * onCheckFail.
     */
    public static String EXTRA_RESULT = "result";
    private boolean success;
    @BindView(R.id.icon_result)
    ImageView iconResult;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_retry)
    TextView tvRetry;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_recharge_result;
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.title_activity_live_recharge));
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing extra counts as success.
        success = getIntent().getBooleanExtra(EXTRA_RESULT, true);
        showResult(success);
    }

    private void showResult(boolean result) {
        if (result) {
            iconResult.setBackgroundResource(R.drawable.icon_chongzhi_success);
            tvTitle.setText("充值成功");
            tvContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_kuaikuai, 0);
            // Reads the balance that onCheckSucess stored just before launching this screen.
            tvContent.setText("当前余额：" + SpUtil.get(Constants.userBalanceTag, 0));
            tvOk.setVisibility(View.VISIBLE);
            tvRetry.setVisibility(View.GONE);
            EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(65));
        } else {
            iconResult.setBackgroundResource(R.drawable.icon_chongzhi_fail);
            tvTitle.setText("充值失败");
            SpanUtils.with(tvContent)
                    .append("由于网络问题导致充值失败")
                    .create();
            tvOk.setVisibility(View.GONE);
            tvRetry.setVisibility(View.VISIBLE);
        }
        // Both listeners are set in either case. The hidden button is GONE, so only the visible
        // one can be tapped.
        tvOk.setOnClickListener(this);
        tvRetry.setOnClickListener(this);
    }

    public static void startLiveRechargeResultActivity(Context mContext, boolean success) {
        Intent intent = new Intent(mContext, LiveRechargeResultActivity.class);
        intent.putExtra(EXTRA_RESULT, success);
        mContext.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                // OK finishes this screen after opening the course area, so Back does not return
                // here.
                LiveCourseAreaActivity.startActivity(this);
                finish();
                break;
            // Retry only finishes this screen, which returns to whatever is below it, since the
            // recharge screen has already finished itself.
            case R.id.tv_retry:
                finish();
                break;
        }
    }
}
