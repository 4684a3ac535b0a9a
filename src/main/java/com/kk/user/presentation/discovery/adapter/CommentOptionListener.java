/*
 * Handles the comment choice in the like/comment popup. It closes the popup and, when a
 * TopicItemListener was given, reports a comment on the topic itself using the values stored in
 * the CommentButtonListener.
 */
package com.kk.user.presentation.discovery.adapter;

import android.view.View;
import android.widget.PopupWindow;

import com.kk.tool.util.KKClickListener;
import com.kk.user.presentation.discovery.model.TopicEntity;

class CommentOptionListener extends KKClickListener {

    final CommentButtonListener buttonListener;
    final PopupWindow window;

    CommentOptionListener(CommentButtonListener buttonListener, PopupWindow window) {
        this.buttonListener = buttonListener;
        this.window = window;
    }

    @Override
    protected void onKKClick(View v) {
        window.dismiss();
        if (buttonListener.listener != null) {
            int position = buttonListener.position;
            TopicEntity entity = buttonListener.entity;
            // Where TopicItemBinder passes a comment's uuid and its author's uuid and name for a
            // reply, this call passes three nulls.
            buttonListener.listener.onCommentClick(position, entity.topic_uuid, entity.user_uuid, null, null, null, entity.circle_user_type);
        }
    }

}
