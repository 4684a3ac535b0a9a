/*
 * Callbacks a screen implements to receive the results of topic-list work: a loaded list page with
 * paging and share details, outcomes of per-item delete, like, complaint and comment deletion,
 * curve data, a personal topic index, and error reports.
 */
package com.kk.user.presentation.discovery.view;

import com.kk.user.presentation.discovery.model.CircleEntity;
import com.kk.user.presentation.discovery.model.CurveEntity;
import com.kk.user.presentation.discovery.model.PersonalTopicIndexResponseEntity;

public interface CircleTopicView {

    void onGetCirclerError(String errorMsg);

    void onGetedCircleList(int requestId, boolean isRefresh, CircleEntity circle, int countPerPage, String shareText, String shareTitle, String shareUrl);

    void onDeleteTopicOk(int position, boolean isSuccess);

    void onLikeTopicOk(int position, boolean isLiked);

    void onComplaintTopicOk(int position, boolean isSuccess);

    void onDeleteCommentOk(int position, String comm_uuid, boolean isSuccess);

    void onCurve(CurveEntity entity);

    void onPersonalTopicIndexOk(PersonalTopicIndexResponseEntity response);

    void onGetTopicDetailError();
}
