/*
 * Runs a watch heart-rate screen: a paged history list under a header that takes a live
 * measurement over BLE and uploads the result. The test button or the autoTest extra calls
 * toggleMeasure(true), which puts the watch into run mode and starts a 30-second wait. Run-mode
 * broadcasts then open a 6-second window, and the last reading in that window becomes finalHb.
 * Either timer ending, a stop broadcast or a second tap calls toggleMeasure(false), which picks
 * success, restore or failure from finalHb and userStopped. A success is uploaded, and the upload
 * presenter's onSuccess reloads the history, which arrives through getHeartListSuccess or
 * getHeartListFaild.
 */
package com.kk.user.presentation.equip.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kk.replace.R;
import com.kk.sport.services.BleServiceManager;
import com.kk.sport.timer.ReconnectTimer;
import com.kk.tool.util.DensityUtil;
import com.kk.tool.util.LogUtils;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.equip.callback.HeartRateListener;
import com.kk.user.presentation.equip.presenter.HeartRateUploadPresenter;
import com.kk.user.presentation.equip.presenter.WatchHistoryRatePresenter;
import com.kk.user.presentation.equip.adapter.HeartRateAdapter;
import com.kk.user.presentation.equip.model.HeartRateEntity;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as refresh listener for the list, click listener for the test button, and callback target
 * for both presenters, which are constructed with this activity.
 */
public class HeartRateActivity extends BaseTitleActivity implements KKPullToRefreshView.OnRefreshListener, View.OnClickListener, HeartRateListener {

    private ImageView ivHeartState;
    private ImageView ivHeartCircle;
    private TextView tvUnit;
    private TextView tvHint;
    private TextView tvEmpty;
    private TextView tvHeartValue;
    private LinearLayout llTestButton;
    private ImageView ivTestIcon;
    private TextView tvTestLabel;
    //加载按钮动画
    private ImageView ivLoading;
    /**
     * Loaded in initData, so it stays null until then; toggleMeasure starts and cancels it, and
     * onConfigurationChanged restarts it.
     */
    private Animation rotateAnim;
    private View headerView = null;
    /**
     * One-column grid; toggleMeasure turns its scrolling off for the length of a measurement and
     * back on afterwards.
     */
    private MyGridLayoutManager layoutManager = null;

    private KKPullToRefreshView refreshView;

    private HeartRateAdapter adapter;
    /**
     * True only when the latest history request came from load-more; it is handed to
     * adapter.addData with each page.
     */
    private boolean mIsLoadingMore = false;
    /**
     * Fetches history pages with this activity as callback; it is destroyed in onDestroy.
     */
    private WatchHistoryRatePresenter heartRatePresenter = new WatchHistoryRatePresenter(this);

    /**
     * Used only to upload a finished measurement from showState(1).
     */
    private HeartRateUploadPresenter repository = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_heart_rate_test;
    }

    @Override
    protected void findViews() {
        super.findViews();
        // The cast relies on getPresenter returning a HeartRateUploadPresenter as the base class's
        // presenter.
        repository = (HeartRateUploadPresenter) mPresenter;

        refreshView = findViewById(R.id.ptrLayout);

        // The following views are looked up in headerView and not the activity, because they live
        // in the inflated list header; the button, its icon and label and the empty text come from
        // the activity layout.
        headerView = View.inflate(this, R.layout.rate_list_header, null);
        refreshView.addHeaderView(headerView);

        llTestButton = findViewById(R.id.ll_test_rate);
        ivLoading = headerView.findViewById(R.id.iv_loading);
        ivHeartState = headerView.findViewById(R.id.iv_heart_state);
        ivHeartCircle = headerView.findViewById(R.id.iv_heart_circle);
        tvUnit = headerView.findViewById(R.id.tv_heart_unit);
        tvHint = headerView.findViewById(R.id.tv_hint);
        tvHeartValue = headerView.findViewById(R.id.tv_heart_value);

        ivTestIcon = findViewById(R.id.iv_test_icon);
        tvTestLabel = findViewById(R.id.tv_test_label);
        tvEmpty = findViewById(R.id.tv_empty);


        layoutManager = new MyGridLayoutManager(this, 1);
        refreshView.setLayoutManager(layoutManager);
        refreshView.setOnRefreshListener(this);

        llTestButton.setOnClickListener(this);

        // The adapter starts empty; rows arrive only through getHeartListSuccess.
        List<HeartRateEntity.HeartsEntity> heartsEntities = new ArrayList<>();
        adapter = new HeartRateAdapter(this, heartsEntities, refreshView);
        refreshView.setAdapter(adapter);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        ImageView ivRight = new ImageView(this);
        ivRight.setImageResource(R.drawable.skin_icon_frequency);
        ivRight.setPadding(16,16,16,16);
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showToast("心率");
            }
        });
        return new KKAppBar.TitleViewConfig(getString(R.string.heart_rate))
                .setLeftOnClickListener(mBackOnClickListener);
    }

    @Override
    protected void initData() {
        super.initData();
        // The first load is made as a pull refresh, so the adapter is cleared and the empty text
        // can appear.
        heartRatePresenter.getWatchHistoryRate(true);
        autoTest = getIntent().getBooleanExtra("autoTest", false);
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_gatt_disconnected");
        filter.addAction("action_run_mode_hb");
        filter.addAction("action_user_stop_hb");
        // The three actions drive a test: a disconnect closes the screen, run-mode readings feed
        // finalHb, and a stop request ends the test.
        DensityUtil.registerReceiver(this, hrReceiver, filter);

        bleService = BleServiceManager.getInstance(this);
        // Binding here and unbinding in onDestroy ties the service to this screen's lifetime.
        bleService.bindBleService();
        rotateAnim = AnimationUtils.loadAnimation(this, R.anim.rotating);
        LinearInterpolator interpolator = new LinearInterpolator();  // 设置匀速旋转
        rotateAnim.setInterpolator(interpolator);
        // With autoTest the button is clicked 500 ms later, which passes through onClick and its
        // fast-click guard like a user tap.
        if (autoTest) {
            llTestButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    llTestButton.performClick();
                }
            }, 500);
        }
    }

    @Override
    public void getHeartListSuccess(boolean isPullRefresh, HeartRateEntity heartRateEntity) {
        if (isPullRefresh) {
            adapter.clearAll();
        }

        // An empty page ends loading with no further pages; the empty text shows only on a
        // refresh, so an empty load-more keeps the rows already listed.
        if (heartRateEntity.getHearts() == null || heartRateEntity.getHearts().size() == 0) {
            if (isPullRefresh) {
                tvEmpty.setVisibility(View.VISIBLE);
            }
            refreshView.onLoadComplete(false);
            return;
        }

        // Only the first non-empty result seeds lastHb and the header value from the newest entry
        // at index 0; hasLastHb keeps later pages from overwriting them.
        if (!hasLastHb) {
            lastHb = heartRateEntity.getHearts().get(0).getHeart_rate();
            tvHint.setText("上次心率:" + heartRateEntity.getHearts().get(0).getHeart_rate() + "次/分");
            tvHeartValue.setText(heartRateEntity.getHearts().get(0).getHeart_rate() + "");
            hasLastHb = true;
        }

        // Once a 6-second window has completed, the hint shows lastHb, the measured value, not the
        // newest history entry.
        if (countDownDone) {
            tvHint.setText("当前心率:" + lastHb + "次/分");
        } else if (isPullRefresh) {
            tvHint.setText("上次心率:" + heartRateEntity.getHearts().get(0).getHeart_rate() + "次/分");
        }
        ivHeartState.setVisibility(View.INVISIBLE);
        ivHeartCircle.setVisibility(View.GONE);
        tvHeartValue.setVisibility(View.VISIBLE);
        tvEmpty.setVisibility(View.GONE);
        refreshView.setVisibility(View.VISIBLE);
        adapter.addData(heartRateEntity.getHearts(), mIsLoadingMore);
        // A full page of 10 tells the view more may follow: 10 rows keeps load-more on, 7 rows
        // turns it off.
        refreshView.onLoadComplete(heartRateEntity.getHearts().size() == 10);
    }

    @Override
    public void getHeartListFaild(String message) {
        refreshView.onLoadComplete(false);
        ToastUtil.showToast(message);
    }

    @Override
    public void onPullRefresh(KKPullToRefreshView view) {
        mIsLoadingMore = false;
        heartRatePresenter.getWatchHistoryRate(true);
    }

    @Override
    public void onLoadMoreRefresh(KKPullToRefreshView view) {
        mIsLoadingMore = true;
        heartRatePresenter.getWatchHistoryRate(false);
    }

    // 测量心率状态 false--未测量
    private boolean isMeasuring = false;
    private boolean autoTest = false;
    private BleServiceManager bleService = null;
    private int preHb = 0;
    private int heartBeats = 0;
    private int finalHb = 0;
    // 测量过程中是否走完了0到开始测试心率
    private boolean hasStartedMeasure = false;


    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped. Because finalHb is cleared before toggling, a tap that
        // stops a running test always takes the restore branch of toggleMeasure and shows lastHb
        // again, discarding the reading in progress.
        if (DensityUtil.isFastClick()) return;
        if (v.getId() == R.id.ll_test_rate) {
            finalHb = 0;
            userStopped = true;
            toggleMeasure(!isMeasuring);
        }
    }

    /**
     * 手环状态和UI展示
     */
    private void showState(int index) {
        // Index 1 is the success view, 2 the failure view and 0 the measuring view; any other
        // value changes nothing.
        switch (index) {
            case 1:
                refreshView.setEnabled(true);
                ivHeartCircle.setImageResource(R.drawable.icon_heart_test_success);
                ivHeartState.setImageResource(R.drawable.skin_icon_frequency_rate);
                ivHeartState.setVisibility(View.INVISIBLE);
                ivHeartCircle.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                //设置图片居中显示
                params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                ivHeartCircle.setLayoutParams(params);
                tvUnit.setText("（次/分）");
                tvHint.setText("上次测试结果");
                tvHint.setTextColor(getResources().getColor(R.color.bg_10));
                ivLoading.setImageResource(R.drawable.icon_watch_connect_success);
                tvHeartValue.setVisibility(View.VISIBLE);
                // Uploads the text the value view holds, which toggleMeasure has just set to
                // finalHb; a successful upload reloads the history.
                repository.uploadHbData(tvHeartValue.getText().toString());
                break;
            case 2:
                refreshView.setEnabled(true);
                tvHeartValue.setVisibility(View.GONE);
                ivHeartState.setVisibility(View.VISIBLE);
                ivHeartCircle.setVisibility(View.GONE);
                ivHeartState.setImageResource(R.drawable.icon_heart_test_fail);
                tvHint.setText("测量结束\n请重新测量心率，保持腕表底部贴紧皮肤");
                tvHint.setTextColor(getResources().getColor(R.color.bg_10));
                ivLoading.setImageResource(R.drawable.heart_test_start);
                tvHeartValue.setVisibility(View.GONE);
                break;
            // The measuring view sizes the ring to 270 dp and turns off pull-to-refresh so the
            // list cannot reload mid-test.
            case 0:
                tvHeartValue.setVisibility(View.GONE);
                ivHeartState.setVisibility(View.VISIBLE);
                ivHeartCircle.setVisibility(View.VISIBLE);
                ivHeartCircle.setImageResource(R.drawable.icon_heart_test);
                // 设置按钮宽高
                int testBtnWH = DensityUtil.dpTopx(HeartRateActivity.this, 270);
                RelativeLayout.LayoutParams testParams = new RelativeLayout.LayoutParams(
                        testBtnWH,
                        testBtnWH);
                //设置图片居中显示
                testParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                ivHeartCircle.setLayoutParams(testParams);

                ivHeartState.setImageResource(R.drawable.skin_icon_frequency_rate);
                tvUnit.setText("");
                tvHint.setText(getString(R.string.test_heart_rate));
                tvHint.setTextColor(getResources().getColor(R.color.public_primary_color));
                ivLoading.setImageResource(R.drawable.icon_watch_connect_success);
                refreshView.setEnabled(false);
                break;
        }
    }

    /**
     * When finalHb is 0, this chooses between restore and failure in toggleMeasure; taps and stop
     * broadcasts set it, and either timer's expiry clears it.
     */
    boolean userStopped = false;

    /**
     * Runs 30 s in 1 s ticks from the start of a test; if no non-zero reading comes first, it ends
     * the test with userStopped false and finalHb still 0, so the failure view shows.
     */
    private ReconnectTimer preCountDown = new ReconnectTimer(30 * 1000, 1000) {
        @Override
        public void onFinish() {
            super.onFinish();
            measureCountDown.cancel();
            userStopped = false;
            toggleMeasure(false);
        }
    };
    /**
     * Set when a 6-second window finishes and not cleared in this class; after that, stop
     * broadcasts are ignored and history results show lastHb as the current rate.
     */
    boolean countDownDone = false;

    /**
     * Started by the first non-zero reading; after 6 s it copies finalHb into lastHb and ends the
     * test, which shows success only if a later reading set finalHb and otherwise failure.
     */
    private ReconnectTimer measureCountDown = new ReconnectTimer(6 * 1000, 1000) {
        @Override
        public void onFinish() {
            super.onFinish();
            preCountDown.cancel();
            lastHb = finalHb;
            userStopped = false;
            countDownDone = true;
            toggleMeasure(false);
        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The rotation is restarted only if it had already started, so the loading icon keeps
        // spinning through a configuration change this activity handles itself.
        if (rotateAnim != null && ivLoading != null) {
            if (rotateAnim.hasStarted()) {
                ivLoading.clearAnimation();
                ivLoading.startAnimation(rotateAnim);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both timers are cancelled first so neither onFinish can call toggleMeasure after the
        // screen is gone.
        if (preCountDown != null) {
            preCountDown.cancel();
        }
        if (measureCountDown != null) {
            measureCountDown.cancel();
        }
        // Run mode is left with (0, 0) while still connected; the service is then unbound.
        if (bleService != null && bleService.isConnected()) {
            bleService.queryRunModeHb(0, 0);
        }
        if (bleService != null) {
            bleService.unBindService();
            bleService = null;
        }
        heartRatePresenter.destroy();
        DensityUtil.unRegisterReceiver(this, hrReceiver);
    }

    private void toggleMeasure(boolean start) {
        if (start) {
            layoutManager.setScrollEnabled(false);
            tvTestLabel.setText("停止测量");
            ivTestIcon.setImageResource(R.drawable.button_stop);
            ivLoading.startAnimation(rotateAnim);
            if (bleService == null) return;
            // Mode 1 and then mode 2 are sent; their results are only logged, so the test goes on
            // even if either call returns false.
            LogUtils.i(bleService.queryRunModeHb(1, 0) ? "成功进入跑步模式" : "进入跑步模式失败");
            LogUtils.i(bleService.queryRunModeHb(2, 0) ? "查询跑步模式下心率成功" : "查询跑步模式下心率失败");
            isMeasuring = true;
            showState(0);
            preCountDown.start();
        } else {
            // Cancels both timers and leaves run mode, then picks a result: a non-zero finalHb
            // shows success and uploads it, userStopped restores the last value, and anything else
            // shows failure.
            layoutManager.setScrollEnabled(true);

            ivLoading.clearAnimation();
            rotateAnim.cancel();
            preCountDown.cancel();
            measureCountDown.cancel();
            if (bleService != null) {
                bleService.queryRunModeHb(0, 0);
            }
            tvTestLabel.setText("测量心率");
            ivTestIcon.setImageResource(R.drawable.button_start);
            ivLoading.clearAnimation();

            if (finalHb != 0) {
                tvHeartValue.setText(finalHb + "");
                showState(1);
            } else if (userStopped) {
                tvHint.setText("上次心率:" + lastHb + "次/分");
                tvHeartValue.setText(lastHb + "");
                ivHeartState.setVisibility(View.INVISIBLE);
                ivHeartCircle.setVisibility(View.GONE);
                tvHeartValue.setVisibility(View.VISIBLE);
                refreshView.setEnabled(true);

            } else {
                showState(2);
                lastHb = finalHb;
            }
            // Per-test state is reset only after the branches above have read finalHb.
            preHb = 0;
            finalHb = 0;
            hasStartedMeasure = false;
            isMeasuring = false;
        }
    }

    /***
     * 测量心率广播接收器
     */
    private final BroadcastReceiver hrReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("action_user_stop_hb")) {
                // Ignored once a window has completed, so a late stop request cannot undo a
                // finished result.
                if (!countDownDone) {
                    userStopped = true;
                    finalHb = 0;
                    toggleMeasure(false);
                }
            }
            // 蓝牙连接状态
            if (action.equals("action_gatt_disconnected")) {

                // Closing the service, the toast and finish run on the UI thread because they
                // touch views and the activity.
                HeartRateActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bleService != null) {
                            bleService.close();
                        }
                        ToastUtil.showToast("已与该腕表断开");
                        finish();
                    }
                });
            }

            // 实测心率
            if (TextUtils.equals("action_run_mode_hb", action)) {
                // A missing extra reads as -1; zero readings and readings outside a test are
                // dropped.
                heartBeats = intent.getIntExtra("action_run_mode_hb", -1);
                if (heartBeats == 0) return;
                if (!isMeasuring) return;
                // The first accepted reading only opens the 6-second window and cancels the 30 s
                // wait; each later reading replaces finalHb. For readings 72, 75 and 74, the
                // window opens on 72 and finalHb ends as 74.
                if (!hasStartedMeasure) {
                    measureCountDown.start();
                    preCountDown.cancel();
                    hasStartedMeasure = true;
                } else {
                    finalHb = heartBeats;
                }
                ivHeartCircle.setVisibility(View.VISIBLE);
                ivHeartState.setVisibility(View.GONE);
                tvHeartValue.setText(finalHb + "");
                tvHeartValue.setVisibility(View.VISIBLE);
                LogUtils.i("Result : heartBeats =  " + heartBeats
                        + " ; preHb = " + preHb + " ; finalHb = " + finalHb);
            }
        }
    };
    boolean hasLastHb = false;
    /**
     * Value restored when a test is stopped and shown after a window ends; seeded from the newest
     * history entry and replaced by finalHb when a window finishes.
     */
    int lastHb = 0;

    @Override
    public void onFailed() {
        LogUtils.i("心率上传服务器失败");
    }

    @Override
    public void onSuccess() {
        LogUtils.i("心率上传服务器成功");
        // Reloads the first page as a refresh after a successful upload.
        heartRatePresenter.getWatchHistoryRate(true);
    }

    @Override
    protected PageLifecycle getPresenter() {
        return new HeartRateUploadPresenter(this);
    }
}
