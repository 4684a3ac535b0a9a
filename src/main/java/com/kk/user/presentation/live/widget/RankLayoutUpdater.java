/*
 * Forwards each frame of a ValueAnimator to LiveRankView.applyAnimationFrame. It carries fixed
 * start and end sizes plus both layout-params objects, so one listener instance holds all the
 * arguments for a size animation.
 */
package com.kk.user.presentation.live.widget;

import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class RankLayoutUpdater implements ValueAnimator.AnimatorUpdateListener {

    private final LiveRankView rankView;

    private final LinearLayout.LayoutParams rankParams;

    private final int startWidth;

    private final int endWidth;

    private final int startHeight;

    private final int endHeight;

    private final ViewGroup.LayoutParams rankLayoutParams;

    public RankLayoutUpdater(LiveRankView rankView, LinearLayout.LayoutParams rankParams, int startWidth,
                      int endWidth, int startHeight, int endHeight, ViewGroup.LayoutParams rankLayoutParams) {
        this.rankView = rankView;
        this.rankParams = rankParams;
        this.startWidth = startWidth;
        this.endWidth = endWidth;
        this.startHeight = startHeight;
        this.endHeight = endHeight;
        this.rankLayoutParams = rankLayoutParams;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator itself is the only per-frame input; every other argument is the same on
        // each call.
        rankView.applyAnimationFrame(rankParams, startWidth, endWidth, startHeight, endHeight, rankLayoutParams, animation);
    }
}
