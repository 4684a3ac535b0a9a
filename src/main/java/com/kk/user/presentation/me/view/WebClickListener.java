/*
 * Opens the entity's URL as a sport-report web page when the blank-page button is tapped, reading
 * the activity and entity from the BlankPagerRunnable that created it; the share link is passed
 * empty, and the entity's title and text fill the share fields.
 */
package com.kk.user.presentation.me.view;

import android.view.View;

import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.utils.CommonUtils;

class WebClickListener implements View.OnClickListener {
    final BlankPagerRunnable runnable;

    WebClickListener(BlankPagerRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(View v) {
        KKWebViewActivity.startSportReport(runnable.callback.activity, CommonUtils.getRequest(runnable.entity.getUrl()), "sport_report", "", runnable.entity.getTitle(), runnable.entity.getText(), false);
    }
}
