package com.kk.user.presentation.discovery.adapter;

import android.view.View;
import android.widget.PopupWindow;

import com.kk.tool.util.KKClickListener;

/**
 * The share option in the more popup. It dismisses before calling back.
 */
class ShareOptionListener extends KKClickListener {

    final MoreButtonListener moreButtonListener;
    final PopupWindow window;

    ShareOptionListener(MoreButtonListener moreButtonListener, PopupWindow window) {
        this.moreButtonListener = moreButtonListener;
        this.window = window;
    }

    @Override
    protected void onKKClick(View v) {
        window.dismiss();
        if (moreButtonListener.listener != null) {
            // The link is the fixed prefix followed directly by shareUrl and then topic_uuid, with
            // no separator between them.
            moreButtonListener.listener.onShareClick(moreButtonListener.shareText, moreButtonListener.shareTitle, "https://share.example/kas/" + moreButtonListener.shareUrl + moreButtonListener.entity.topic_uuid);
        }
    }
}
