/*
 * Reads only the public classes_id field of the request and hands it to postCommentQuestionV2,
 * returning the call for the questions.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.course.online.model.RequestCommentQuestionV2Entity;
import com.kk.user.presentation.course.online.model.ResponseCommentQuestionV2Entity;

import retrofit2.Call;

/**
 * Loads the comment form (questions) of a class.
 */
public class CommentQuestionModel extends ApiRequest<ResponseCommentQuestionV2Entity, RequestCommentQuestionV2Entity> {
    @Override
    protected Call<ResponseCommentQuestionV2Entity> createCall(RequestCommentQuestionV2Entity m) {
        // The field is read directly, not through a getter, so renaming it in
        // RequestCommentQuestionV2Entity breaks this line.
        return ApiServiceManager.getInstance().getApiService().postCommentQuestionV2(m.classes_id);
    }
}
