/*
 * Runs the invite page. It shows the user code, draws a QR code from the code that InvitePresenter
 * returns, and fills the reward rules and points from the invite info. A title-bar rewards link
 * appears only when reward money is positive. Each QR success starts a Handler countdown of three
 * one-minute ticks, and when the countdown ends the RefreshLayout's refresh control is shown so
 * the user can fetch a new code. onStop records a time, and onResume compares it with the ticks
 * left to show the control at once if enough time has passed.
 */
package com.kk.user.presentation.me.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.ui.QrCodeUtils;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.event.UserProfileStore;
import com.kk.user.me.presenter.InvitePresenter;
import com.kk.user.presentation.common.web.view.KKWebViewInnerActivity;
import com.kk.user.presentation.me.model.InviteInfoEntity;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.RefreshLayout;

public class InviteCodeActivity extends BaseTitleActivity implements InviteView {

    @BindView(R.id.tv_history)
    TextView tvHistory;

    @BindView(R.id.iv_gift)
    ImageView ivGift;

    @BindView(R.id.tv_id_lable)
    TextView tvIdLabel;

    @BindView(R.id.tv_my_id)
    TextView tvMyId;

    @BindView(R.id.tv_invite_friends)
    TextView tvInviteFriends;

    @BindView(R.id.tv_rules)
    TextView tvRules;

    @BindView(R.id.rf_layout)
    RefreshLayout mRfl;

    private TextView tvRightAction;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_code;
    }

    @Override
    protected void findViews() {
        super.findViews();
        // A manual refresh requests only the encrypted code and not the invite info, and it
        // restarts the countdown on success.
        mRfl.setRefreshCallback(new RefreshLayout.RefreshCallback() {
            @Override
            public void clickRefresh() {
                ((InvitePresenter) mPresenter).getEncryptionCode();
            }
        });

        tvInviteFriends.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                startActivity(new Intent(InviteCodeActivity.this, KKWebViewInnerActivity.class));
            }
        });
    }

    @Override
    protected PageLifecycle getPresenter() {
        return new InvitePresenter(this);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        // The action view is created here, and onGetInviteInfoOk dereferences it, so it must exist
        // before invite info arrives.
        tvRightAction = new TextView(this);
        tvRightAction.setText(R.string.available_rewards);
        tvRightAction.setTextSize(14);
        tvRightAction.setClickable(true);
        // The action starts GONE, and onGetInviteInfoOk later switches it to VISIBLE or INVISIBLE.
        tvRightAction.setVisibility(View.GONE);

        tvRightAction.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                startActivity(new Intent(InviteCodeActivity.this, RewardsRecordActivity.class));
            }
        });

        return new KKAppBar.TitleViewConfig(getString(R.string.invite_and_rewards)).setRightObject(
                new View[]{tvRightAction}
        ).setLeftOnClickListener(
                new KKClickListener() {
                    @Override
                    protected void onKKClick(View v) {
                        onBackPressed();
                    }
                }
        );
    }

    @Override
    protected void initData() {
        super.initData();
        tvMyId.setText(UserProfileStore.getUserCode());
        // Starts both requests together under one loading dialog, after the user code is shown
        // from the local store.
        LoadingDialogUtils.showLoadingDialog(this, getString(R.string.invite_loading));
        ((InvitePresenter) mPresenter).getEncryptionCode();
        ((InvitePresenter) mPresenter).getInviteInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending tick so refreshRunnable cannot touch mRfl after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        refreshRunnable = null;
    }

    @Override
    public void onGetDataError(String errMsg) {
        // Stops the animation started by a manual refresh and shows the error instead.
        mRfl.stopAnimation();
        ToastUtil.showToast(errMsg);
    }

    @Override
    public void onGetQrCodeOk(String imageUrl) {
        // An encoding failure is only logged, so the image keeps its earlier content, yet the
        // refresh control is still hidden and the countdown still restarts.
        try {
            Bitmap bmp = QrCodeUtils.createQRImage(imageUrl);
            ivGift.setImageBitmap(bmp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mRfl.hideRefreshLayout();
        scheduleRetry();
    }

    @Override
    public void onGetInviteInfoOk(InviteInfoEntity entity) {
        // INVISIBLE keeps the action's space in the bar, and a reward amount of zero or less hides
        // it.
        tvRightAction.setVisibility(entity.reward_money > 0 ? View.VISIBLE : View.INVISIBLE);
        tvRules.setText(entity.reward_rules);
        tvHistory.setText(entity.reward_points);
    }


    private long lastStopTime;
    /**
     * With a 60000 ms interval, the refresh control appears about 180 seconds after the last QR
     * success.
     */
    private static final int MAX_RETRY_COUNT = 3;
    private int remainingRetries = MAX_RETRY_COUNT;
    private int retryIntervalMs = 60000;
    private Handler handler = new Handler();
    /**
     * Each tick decrements first. From 3 it goes to 2 and reposts, 2 goes to 1 and reposts, and 1
     * goes to 0, which shows refresh and stops, making three ticks in all.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            remainingRetries--;
            if (remainingRetries <= 0) {
                mRfl.setRefreshVisible(true);
            } else {
                handler.postDelayed(refreshRunnable, retryIntervalMs);
            }
        }
    };

    private long elapsedSinceStop;
    @Override
    protected void onResume() {
        super.onResume();
        // A zero lastStopTime means the page has never stopped, so the first resume does nothing.
        if (lastStopTime == 0)
            return;
        elapsedSinceStop = System.currentTimeMillis() - lastStopTime;
        // With 2 ticks left and 60000 ms each, an absence of 120000 ms or more shows refresh right
        // away. The int product peaks at 180000, which fits.
        if (remainingRetries == 0 || elapsedSinceStop >= remainingRetries * retryIntervalMs) {
            mRfl.setRefreshVisible(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        lastStopTime = System.currentTimeMillis();
    }

    /**
     * Resets the count and removes pending ticks so only one chain runs, and every QR success
     * restarts the full three-tick countdown.
     */
    private void scheduleRetry() {
        remainingRetries = MAX_RETRY_COUNT;
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(refreshRunnable, retryIntervalMs);

    }

}
