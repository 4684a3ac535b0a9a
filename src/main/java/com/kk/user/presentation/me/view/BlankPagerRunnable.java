/*
 * Fills in the report screen's empty-state panel on the UI thread from a resource entity delivered
 * to ReportResourceCallback. It reaches the MyReportActivity views through the callback's activity
 * field. It shows the blank panel and the know-course button and hides the list. It wires the
 * button text and a web-page click only when the entity supplies them.
 */
package com.kk.user.presentation.me.view;

import android.text.TextUtils;
import android.view.View;

import com.kk.replace.R;
import com.kk.tool.image.ImageLoader;
import com.kk.user.KKApplication;
import com.kk.user.entity.AppResourceEntity;

class BlankPagerRunnable implements Runnable {
    final ReportResourceCallback callback;
    final AppResourceEntity entity;

    BlankPagerRunnable(ReportResourceCallback callback, AppResourceEntity entity) {
        this.callback = callback;
        this.entity = entity;
    }

    @Override
    public void run() {
        callback.activity.llBlank.setVisibility(View.VISIBLE);
        callback.activity.mTvKnowCourse.setVisibility(View.VISIBLE);
        callback.activity.recyclerView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(entity.getButton())) {
            callback.activity.tvBlank.setVisibility(View.VISIBLE);
            callback.activity.tvBlank.setText(entity.getButton());
            // Only the action to_sport_report gets a click handler here; any other action leaves
            // the button showing its text with no listener set by this code.
            if (!TextUtils.isEmpty(entity.getAction()) && entity.getAction().equals("to_sport_report")) {
                callback.activity.tvBlank.setOnClickListener(new WebClickListener(this));
            }
        } else {
            callback.activity.tvBlank.setVisibility(View.GONE);
        }
        // Without a background URL, ivBlank keeps whatever image it already had.
        if (!TextUtils.isEmpty(entity.getBackground())) {
            ImageLoader.loadSquareAvatar(KKApplication.getApp(), entity.getBackground(), R.drawable.bg_default_white, callback.activity.ivBlank);
        }
    }
}
