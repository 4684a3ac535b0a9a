/*
 * Callback that tells a screen a comment submission succeeded and hands it the result entity.
 */
package com.kk.user.presentation.discovery.view;

import com.kk.user.presentation.discovery.model.CommentSubmitResultEntity;

public interface CommentSubmitView {
    void onCommentSubmitOk(CommentSubmitResultEntity entity);
}
