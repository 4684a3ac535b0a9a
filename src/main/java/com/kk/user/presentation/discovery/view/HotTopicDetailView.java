/*
 * Callbacks a hot-topic detail screen receives: a page of detail items flagged as refresh or
 * append, results of liking, complaining about and deleting comments, article detail, and a
 * failure message.
 */
package com.kk.user.presentation.discovery.view;

import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.discovery.model.ArticleDetailResponseEntity;
import com.kk.user.presentation.discovery.model.HotTopicDetailListResponseEntity;

public interface HotTopicDetailView {

    void onGetHotTopicDetailFailed(String errorMsg);

    void onGetHotTopicDetailOk(boolean isRefresh, HotTopicDetailListResponseEntity response);

    void onLikeOk(SubmitEntity data);

    void onDeleteCommentOk(int position, String comm_uuid, boolean isSuccess);

    void onCommentComplainOk(SubmitEntity data);

    void onArticleDetailOk(ArticleDetailResponseEntity response);
}
