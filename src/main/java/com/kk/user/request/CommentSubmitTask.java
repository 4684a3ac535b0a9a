package com.kk.user.request;

import android.text.TextUtils;
import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.discovery.model.CommentSubmitResultEntity;
import com.kk.user.presentation.discovery.model.SubmitCommentRequestEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Posts a comment or a reply, on an article (circle type 500) or on a topic.
 */
public class CommentSubmitTask extends ApiRequest<CommentSubmitResultEntity, SubmitCommentRequestEntity> {
    @Override
    protected Call<CommentSubmitResultEntity> createCall(SubmitCommentRequestEntity m) {
        Map<String, String> map = new HashMap<>();
        map.put("comment", m.getComment());
        map.put("circle_user_uuid", m.getCircleUserUuid());
        // A reply names the comment and the user it answers; a first comment leaves both out.
        if (!TextUtils.isEmpty(m.getCommentedUuid())) map.put("commented_uuid", m.getCommentedUuid());
        if (!TextUtils.isEmpty(m.getCommentedUserUuid())) map.put("commented_user_uuid", m.getCommentedUserUuid());
        // Circle type 500 is an article comment; every other type comments on a topic.
        if (m.getCircleType() == 500) {
            map.put("article_id", m.getArticleId());
            return ApiServiceManager.getInstance().getApiService().addHotTopicComment(map);
        }
        map.put("topicUUID", m.getTopicUUID());
        return ApiServiceManager.getInstance().getApiService().postComment(map);
    }
}
