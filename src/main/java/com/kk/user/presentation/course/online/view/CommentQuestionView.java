/*
 * Receives a loaded comment-question entity and a notice that an upload succeeded.
 */
package com.kk.user.presentation.course.online.view;

import com.kk.user.presentation.course.online.model.ResponseCommentQuestionV2Entity;

public interface CommentQuestionView {

    void onGetQuestionOk(ResponseCommentQuestionV2Entity entity);

    void upLoadSuccess();
}
