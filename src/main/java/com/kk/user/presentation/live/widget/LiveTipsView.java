/*
 * Overlays playback tips on the live player, here a centred buffering indicator with a percentage.
 * Showing it starts a 12-second timeout that asks the parent ALiLiveView to prepare playback
 * again, unless the indicator is hidden first.
 */
package com.kk.user.presentation.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class LiveTipsView extends RelativeLayout {

    private LiveLoadingView loadingView = null;
    // 缓冲超时后让父播放器重新准备播放
    private Runnable replayTimeoutTask = () -> {
        // The timeout only acts when the parent is an ALiLiveView; with any other parent it does
        // nothing.
        if (getParent() instanceof ALiLiveView) {
            ALiLiveView parent = (ALiLiveView) LiveTipsView.this.getParent();
            if (parent != null) {
                parent.preparePlay();
            }
        }
    };

    public LiveTipsView(Context context) {
        super(context);
    }

    public LiveTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveTipsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addSubView(View view) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The child is added centred at its wrapped size.
        addView(view, params);
    }

    /**
     * 隐藏缓冲提示
     */
    public void hideBufferLoadingTipView() {
        // Cancels the pending timeout; the indicator is hidden and reset to 0 only if it was
        // visible.
        removeCallbacks(replayTimeoutTask);
        if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.INVISIBLE);
            loadingView.updateLoadingPercent(0);
        }
    }

    /**
     * 显示缓冲提示
     */
    public void showBufferLoadingTipView() {
        // The indicator is created on first use and reused afterwards.
        if (loadingView == null) {
            loadingView = new LiveLoadingView(getContext());
            addSubView(loadingView);
        }
        if (loadingView.getVisibility() != View.VISIBLE) {
            loadingView.setVisibility(View.VISIBLE);
        }

        // Each call restarts the 12000 ms countdown, so a steady stream of updates keeps
        // postponing the replay.
        removeCallbacks(replayTimeoutTask);
        postDelayed(replayTimeoutTask, 12000);
    }

    /**
     * 显示缓冲百分比
     */
    public void updateLoadingPercent(int percent) {
        // Goes through show so that loadingView exists and the timeout is renewed on every update.
        showBufferLoadingTipView();

        loadingView.updateLoadingPercent(percent);
    }

    public void setOnTipClickListener(LiveTipsView.OnTipClickListener listener) {
    }

    public interface OnTipClickListener {
        void onReplay();

        void onContinuePlay();

        void onStopPlay();

        void onRetryPlay();

        void onRefreshSts();
    }
}
