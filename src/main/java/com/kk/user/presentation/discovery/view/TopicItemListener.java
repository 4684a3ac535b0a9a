package com.kk.user.presentation.discovery.view;

import android.view.View;

import java.util.List;

/**
 * Row actions raised from a topic list to its host. Most pass the row position, so the host can
 * update that single row once the request returns, and topicUuid to identify the topic.
 */
public interface TopicItemListener {

    /**
     * 删除发布的话题
     */
    void onDeletePublishClick(int position,String topicUuid);

    /**
     * 查看发布详情
     */
    void onItemClick(int position,String topicUuid);

    /**
     * 点赞
     */
    void onLikeClick(int position,String postType,int call,String topicUuid);

    /**
     * 评论
     */
    void onCommentClick(int position,String requestId,String topicType, String topicUuid, String content, String commentType,int topicType_v);

    /**
     * 图片查看
     */
    void onPicturesClick(List pictures, View view, int position);

    /**
     * 视频查看
     */
    void onVideoClick(String url,String topicContent);

    /**
     * 下载音频，播放
     */
    void onAudioClick(int position, String audioUrl);

    /**
     * 删除评论
     */
    void onDeleteComment(String topicUuid, String comm_uuid, int position);

    /**
     * 举报/拉黑
     */
    void onReportClick(int position, String userUuid);

    /**
     * 分享
     */
    void onShareClick(String title,String imgUrl,String content);

    /**
     * 头像点击
     */
    void onAvatarClick(String userUuid);

    /**
     * 去登录
     */
    void onToLogin();
}
