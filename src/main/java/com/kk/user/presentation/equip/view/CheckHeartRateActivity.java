/*
 * Heart rate check screen for an armband. A looping heart animation starts once the views are
 * found. initData starts a practise session over BLE if the band is connected, and otherwise shows
 * a toast and closes. Raw device packets arrive in dataCallback, where a 0x24 packet with subtype
 * 1 starts polling for heart rate and calories. Each reading delivered to heartCallback stops the
 * loop, shows the value and plays a one-off enlarge animation. onDestroy cancels the animation,
 * stops the session with the same raw listener and disposes the polling.
 */
package com.kk.user.presentation.equip.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.ble_service.BleServiceManager;
import com.kk.ble_service.callback.RawDataListener;
import com.kk.ble_service.callback.SportListener;
import com.kk.ble_service.command.DeviceType;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.widget.KKAppBar;

import io.reactivex.Flowable;
import io.reactivex.Notification;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.reactivestreams.Subscription;

import java.util.concurrent.TimeUnit;

public class CheckHeartRateActivity extends BaseTitleActivity {

    @BindView(R.id.iv_heart_bg)
    ImageView ivHeartBg;
    @BindView(R.id.iv_heart)
    ImageView ivHeart;
    @BindView(R.id.layout_heart)
    FrameLayout layoutHeart;
    @BindView(R.id.tv_heart_rate_value)
    TextView tvHeartRateValue;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    /**
     * Assigned in startAnimatorSet, which findViews calls. heartCallback and onDestroy call cancel
     * on it without a null check, so it must exist before either of them runs.
     */
    private AnimatorSet heartAnimatorSet;
    /**
     * Holds the heart rate polling subscription; it is replaced on each restart and disposed in
     * onDestroy.
     */
    private Disposable countDisposable;

    @Override
    protected void findViews() {
        super.findViews();
        startAnimatorSet(ivHeart, ivHeartBg);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.icon_doubt);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        return new KKAppBar.TitleViewConfig("我的臂带").setLeftOnClickListener(mBackOnClickListener).setRightObject(new View[]{imageView});
    }

    @Override
    protected void initData() {
        super.initData();
        if (BleServiceManager.get().isBondConnected()) {
            // The session id is the clock in milliseconds cast to int, which keeps only the low 32
            // bits and can be negative; for example, 4294967396 becomes 100.
            BleServiceManager.get().startPractise((int) System.currentTimeMillis(), 0, dataCallback, heartCallback, null, DeviceType.BOND);
        } else {
            ToastUtil.showToast("当前设备离线状态");
            finish();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.check_hearte_rate_act;
    }


    private RawDataListener dataCallback = new RawDataListener() {
        @Override
        public void OnDataReceive(byte[] bytes) {
            // Byte 0 selects the packet kind. Only 0x24 with byte 1 equal to 1 changes state; 0x11
            // and 0x05 only log, and 0x07 is ignored. An empty array throws here.
            switch (bytes[0]) {
                case 0x24:
                    switch (bytes[1]) {
                        case 1:
                            // A repeated 0x24/1 packet restarts polling instead of adding a second
                            // timer, because startHeartRatePolling disposes the old subscription
                            // first.
                            startHeartRatePolling();
                            break;
                    }
                    break;
                //设备绑定
                case 0x11:
                    // This branch reads bytes 1 to 3, so a 0x11 packet must be at least four bytes
                    // long.
                    Log.e(TAG, "设备类型: " + bytes[1]);
                    Log.e(TAG, "位置标识: " + bytes[2]);
                    Log.e(TAG, "是否同意绑定: " + bytes[3]);
                    if (bytes[1] == 2) {
                        if (bytes[3] == 0) {
                        } else if (bytes[3] == 1) {
                        }
                    } else if (bytes[1] == 3) {
                        if (bytes[2] == 0) {
                        } else {
                        }
                        if (bytes[3] == 0) {
                        } else if (bytes[3] == 1) {
                        }
                    }
                    break;
                //同步用户信息
                case 0x05:
                    Log.e(TAG, "同步用户信息: " + bytes[1]);
                    break;
                case 0x07:
                    break;
            }
        }
    };


    private SportListener heartCallback = new SportListener() {
        @Override
        public void OnHeartBack(int heart, int cal, int distance, int state, int steps, int groove) {
            // Of the six values passed in, only heart and cal are used, and cal is only logged.
            System.err.println("heart:" + heart + "--cal:" + cal);
            Log.e(TAG, "heart:" + heart + "--cal:" + cal);
            // Cancelling the loop and hiding the pulsing background lets the number take its
            // place. This runs on every reading, so later calls cancel a set that has already
            // stopped.
            heartAnimatorSet.cancel();
            ivHeartBg.setVisibility(View.INVISIBLE);
            tvUnit.setVisibility(View.VISIBLE);
            pulseView(ivHeart);
            // Appending an empty string turns the int into its decimal text; for example, 72
            // becomes "72".
            tvHeartRateValue.setText(heart + "");
        }

        @Override
        public void OnDiffSport() {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        heartAnimatorSet.cancel();
        // Passes the same dataCallback that was given to startPractise, but computes the id again
        // from the current clock.
        BleServiceManager.get().stopPractise((int) System.currentTimeMillis(), dataCallback, DeviceType.BOND);
        // The subscription exists only if a 0x24/1 packet arrived, hence the null check.
        if (countDisposable != null) {
            countDisposable.dispose();
            countDisposable = null;
        }
    }

    /**
     * 跳动的心动画
     */
    public void startAnimatorSet(View heart, View heartBg) {

        // The background fades from 1 to 0.6 and back in restart mode. With 2000 repeats, it runs
        // 2001 cycles of one second each, about 33 minutes.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(heartBg, "alpha", 1f, 0.6f, 1f);
        alpha.setRepeatCount(2000);

        ObjectAnimator animatorX = ObjectAnimator.ofFloat(heart, "scaleX", 1f, 1.5f, 1f);
        animatorX.setRepeatCount(2000);
        // The values already go from 1 to 1.5 and back to 1, so reverse mode plays the same shape
        // on each repeat.
        animatorX.setRepeatMode(ValueAnimator.REVERSE);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(heart, "scaleY", 1f, 1.5f, 1f);
        animatorY.setRepeatCount(2000);
        animatorY.setRepeatMode(ValueAnimator.REVERSE);

        heartAnimatorSet = new AnimatorSet();
        heartAnimatorSet.playTogether(animatorX, animatorY);
        heartAnimatorSet.playTogether(animatorX, animatorY, alpha);
        heartAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

        // Setting the duration on the set gives every child 1000 ms, so one beat lasts one second.
        heartAnimatorSet.setDuration(1000);
        heartAnimatorSet.start();
    }

    /**
     * 显示心率时 爆炸 跳心
     */
    private void pulseView(View heart) {
        // Scales from 1 up to 2.5 without coming back, so the heart stays enlarged after a
        // reading. Each new reading starts again from 1 because the start value is explicit.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(heart, "scaleX", 1f, 2.5f);
        animatorX.setRepeatCount(0);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(heart, "scaleY", 1f, 2.5f);
        animatorY.setRepeatCount(0);

        AnimatorSet now = new AnimatorSet();
        now.setDuration(500);
        now.playTogether(animatorX, animatorY);
        now.start();
    }

    private void startHeartRatePolling() {
        if (countDisposable != null) {
            countDisposable.dispose();
        }
        // The first tick comes after 2 s and then every 3 s (at 2, 5, 8 s and so on). With no
        // scheduler given, interval ticks on RxJava's computation scheduler, so getHeartAndCal(0)
        // is called off the main thread.
        countDisposable = Flowable.interval(2, 3, TimeUnit.SECONDS)
                .doOnEach(new Consumer<Notification<Long>>() {
                    @Override
                    public void accept(Notification<Long> longNotification) throws Exception {
                        Log.e(TAG, "doOnEach: ");
                    }
                })
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) throws Exception {
                        Log.e(TAG, "doOnSubscribe: ");
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        BleServiceManager.get().getHeartAndCal(0);
                    }
                });
    }
}
