/*
 * Animation callback for LiveActivity. Only the end callback acts: it sets ll_msgExpert to GONE so
 * the bar stops taking layout space. Start and repeat do nothing.
 */
package com.kk.user.presentation.live.activity;

import android.view.View;
import android.view.animation.Animation;

// Hides the expert message bar once its animation ends

class MsgExpertAnimationListener implements Animation.AnimationListener {
    /**
     * The activity is held only to reach its ll_msgExpert view when the animation ends.
     */
    final LiveActivity liveActivity;

	MsgExpertAnimationListener(LiveActivity liveActivity) {
		this.liveActivity = liveActivity;
	}

    @Override
    public void	onAnimationEnd(Animation animation) {
		this.liveActivity.ll_msgExpert.setVisibility(View.GONE);
	}

    @Override
    public void	onAnimationRepeat(Animation animation) {
    }

    @Override
    public void	onAnimationStart(Animation animation) {
    }
}
