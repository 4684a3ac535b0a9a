/*
 * Callbacks a reminder screen implements: one for a loaded list, one for a failure message, and
 * two that open a detail from a reminder.
 */
package com.kk.user.presentation.discovery.view;

import com.kk.user.presentation.discovery.model.TopicRemindListEntity;

/**
 * 消息提醒页：提醒列表的结果，以及从一条提醒打开文章或动态详情
 */
public interface TopicRemindView {
    void onGetTopicReminds(TopicRemindListEntity entity);

    void onGetTopicRemindsFailed(String msg);

    void showArticleDetail(String articleUuid, int articleType);

    void showTopicDetail(String topicUUID, String userName);
}
