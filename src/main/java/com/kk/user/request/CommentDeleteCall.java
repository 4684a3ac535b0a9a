/*
 * Deletes a topic comment by posting the topic uuid and the comment uuid from the request entity
 * and getting back a SubmitEntity.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.discovery.model.CommentDeleteRequestEntity;

import retrofit2.Call;

public class CommentDeleteCall extends ApiRequest<SubmitEntity,CommentDeleteRequestEntity>{

    @Override
    protected Call<SubmitEntity> createCall(CommentDeleteRequestEntity commentDeleteEntity) {
        // The topic uuid goes first and the comment uuid second.
        return ApiServiceManager.getInstance().getApiService().postCommentDelete(commentDeleteEntity.getTopicUuid(),commentDeleteEntity.getmTopicCommentUuid());
    }
}
