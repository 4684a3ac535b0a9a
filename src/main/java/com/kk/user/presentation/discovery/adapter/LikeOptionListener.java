/*
 * Handles the like choice in the like/comment popup. It dismisses the popup and, when a listener
 * is present, asks for the opposite of the topic's current like state.
 */
package com.kk.user.presentation.discovery.adapter;

import android.view.View;
import android.widget.PopupWindow;

import com.kk.tool.util.KKClickListener;
import com.kk.user.presentation.discovery.model.TopicEntity;

class LikeOptionListener extends KKClickListener {

    final CommentButtonListener buttonListener;
    final PopupWindow window;

    LikeOptionListener(CommentButtonListener buttonListener, PopupWindow window) {
        this.buttonListener = buttonListener;
        this.window = window;
    }

    @Override
    protected void onKKClick(View v) {
        window.dismiss();
        if (buttonListener.listener != null) {
            int position = buttonListener.position;
            TopicEntity entity = buttonListener.entity;
            // The requested state toggles is_liked: 1 sends 0, and any other value, including 0,
            // sends 1.
            buttonListener.listener.onLikeClick(position, entity.topic_uuid, entity.is_liked == 1 ? 0 : 1, buttonListener.entity.user_uuid);
        }
    }

}
