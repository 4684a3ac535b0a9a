/*
 * Countdown shown before a run. startCountDownActivity puts a run type into the intent, and
 * initData reads it back. After a one-second delay it plays a start sound and emits 2, 1 and 0 one
 * second apart. Positive values are shown as digits; 0 shows GO, opens the run screen with the
 * same run type and closes this one. onDestroy removes the pending start, disposes the timer and
 * releases the sound pool.
 */
package com.kk.user.presentation.equip.view;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.kk.user.R;
import com.kk.user.base.BaseActivity;
import com.kk.user.utils.SoundPlayer;
import com.kk.user.utils.RxSchedulers;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class CountDownActivity extends BaseActivity {

    private TextView countText;
    private Disposable disposable;
    private int runType;
    private SoundPlayer soundPlayer = null;
    private Runnable startRunnable;


    public static void startCountDownActivity(Context context, int runType) {

        Intent intent = new Intent(context, CountDownActivity.class);
        intent.putExtra("run_type", runType);
        context.startActivity(intent);
    }

    @Override
    protected void findViews() {
        countText = (TextView) findViewById(R.id.tv_count_text);
    }

    @Override
    protected void initData() {
        soundPlayer = new SoundPlayer(getApplicationContext());
        // The run type defaults to 0 when the intent has no run_type extra.
        runType = getIntent().getIntExtra("run_type", 0);
        // Keeping the Runnable lets onDestroy cancel it if the screen closes within the first
        // second.
        countText.postDelayed(startRunnable = new Runnable() {
            @Override
            public void run() {
                soundPlayer.playSound("run_go", true);

                // Ticks 0, 1 and 2 arrive at 1, 2 and 3 s after the sound, and take(3) ends the
                // stream after the third.
                disposable = Flowable.interval(1, 1, TimeUnit.SECONDS)
                        .take(3)
                        .map(new Function<Long, Integer>() {
                            @Override
                            public Integer apply(Long aLong) throws Exception {
                                // Maps each tick to the number shown: 0→2, 1→1, 2→0. That means 0
                                // arrives last and no value is ever negative.
                                return (int) (2 - aLong);
                            }
                        })
                        .compose(RxSchedulers.<Integer>threadOnMain())
                        .as(CountDownActivity.this.<Integer>bindLifecycle())
                        .subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer integer) throws Exception {
                                CountDownActivity.this.showCount(integer);
                            }
                        });
            }
        }, 1000);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_count_down;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        countText.removeCallbacks(startRunnable);
        // The timer exists only once the delayed start has run, hence the null check.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        if (soundPlayer != null) {
            soundPlayer.releaseSoundPool();
        }
    }

    private void showCount(Integer count) {
        // Counts 2 and 1 show as digits, and the final 0 triggers the switch to the run screen.
        if (count > 0) {
            countText.setText(count + "");
        } else {
            countText.setText("GO");
            Intent intent = new Intent(this, WeRunNewActivityRebuild.class);
            intent.putExtra("run_type", runType);
            startActivity(intent);
            // Finishing here means Back from the run screen does not return to the countdown.
            finish();
        }

    }
}
