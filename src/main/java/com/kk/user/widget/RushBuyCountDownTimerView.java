/*
 * Shows the remaining time as two-digit hours, minutes and seconds and counts it down once a
 * second on the main thread. setCurrentTime turns the two given instants into whole seconds left
 * and redraws. start launches the ticker, which subtracts one second per run and redraws; at zero
 * it stops itself and calls timeIsUp. stop and detaching from the window remove any pending tick.
 */
package com.kk.user.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * 抢购倒计时：显示 时:分:秒，每秒减一，到0时停止并通知监听者。
 * 剩余时间 = 目标时间 - 当前时间（两者都由调用者给出，如服务器时间）。
 */
public class RushBuyCountDownTimerView extends LinearLayout {

    public interface CountDownListener {
        void timeIsUp(RushBuyCountDownTimerView rushBuyCountDownTimerView);
    }

    private final TextView tvHour;
    private final TextView tvMinute;
    private final TextView tvSecond;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long remainSeconds;
    private CountDownListener listener;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // The guard keeps the count from going below zero when a tick runs at zero.
            if (remainSeconds > 0) {
                remainSeconds--;
            }
            showTime();
            // If the timer is started at zero, the first tick one second later reports timeIsUp
            // right away.
            if (remainSeconds <= 0) {
                stop();
                if (listener != null) {
                    listener.timeIsUp(RushBuyCountDownTimerView.this);
                }
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public RushBuyCountDownTimerView(Context context) {
        this(context, null);
    }

    public RushBuyCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        tvHour = newNumber(context);
        tvMinute = newNumber(context);
        tvSecond = newNumber(context);
        addView(tvHour);
        addView(newColon(context));
        addView(tvMinute);
        addView(newColon(context));
        addView(tvSecond);
        showTime();
    }

    /** currentMillis：当前时间；targetMillis：倒计时结束的时间 */
    public void setCurrentTime(long currentMillis, long targetMillis) {
        long diff = targetMillis - currentMillis;
        // Rounds up so a partial second still counts: 1500 ms left gives (1500 + 999) / 1000 = 2
        // seconds. A target at or before the current time gives 0.
        remainSeconds = diff > 0 ? (diff + 999) / 1000 : 0;
        showTime();
    }

    public void start(CountDownListener listener) {
        this.listener = listener;
        // Removing first keeps repeated start calls from running two tickers.
        handler.removeCallbacks(ticker);
        // The first decrement comes one second after start, so the value from setCurrentTime stays
        // on screen for a full second.
        handler.postDelayed(ticker, 1000);
    }

    public void stop() {
        handler.removeCallbacks(ticker);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching stops the ticking without calling the listener; start has to be called again
        // afterwards.
        stop();
        super.onDetachedFromWindow();
    }

    private void showTime() {
        // Hours are not wrapped at 24: 90061 seconds shows 25:01:01.
        long hours = remainSeconds / 3600;
        long minutes = remainSeconds % 3600 / 60;
        long seconds = remainSeconds % 60;
        tvHour.setText(String.format(Locale.getDefault(), "%02d", hours));
        tvMinute.setText(String.format(Locale.getDefault(), "%02d", minutes));
        tvSecond.setText(String.format(Locale.getDefault(), "%02d", seconds));
    }

    private static TextView newNumber(Context context) {
        TextView tv = new TextView(context);
        tv.setTextColor(Color.WHITE);
        tv.setBackgroundColor(Color.BLACK);
        tv.setTextSize(12);
        // These padding values are pixels, not dp.
        tv.setPadding(6, 2, 6, 2);
        return tv;
    }

    private static TextView newColon(Context context) {
        TextView tv = new TextView(context);
        tv.setTextColor(Color.BLACK);
        tv.setTextSize(12);
        tv.setPadding(4, 0, 4, 0);
        tv.setText(":");
        return tv;
    }
}
