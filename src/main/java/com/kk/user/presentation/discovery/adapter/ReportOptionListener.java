/*
 * Handles the report choice, shown only on topics the logged-in user did not write. It dismisses
 * the popup and, when a listener exists, sends the stored position and topic uuid to
 * onReportClick.
 */
package com.kk.user.presentation.discovery.adapter;

import android.view.View;
import android.widget.PopupWindow;

import com.kk.tool.util.KKClickListener;

class ReportOptionListener extends KKClickListener {

    final MoreButtonListener moreButtonListener;
    final PopupWindow window;

    ReportOptionListener(MoreButtonListener moreButtonListener, PopupWindow window) {
        this.moreButtonListener = moreButtonListener;
        this.window = window;
    }

    @Override
    protected void onKKClick(View v) {
        window.dismiss();
        if (moreButtonListener.listener != null) {
            moreButtonListener.listener.onReportClick(moreButtonListener.position, moreButtonListener.entity.topic_uuid);
        }
    }
}
