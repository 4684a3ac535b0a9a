/*
 * Click callbacks that a topic list item raises toward its host. They cover managing a topic
 * (delete, report, share), reacting to it (like, comment, delete comment), opening its media
 * (pictures, video, audio), viewing details or a user's avatar, and asking the user to log in.
 * Several callbacks carry both the item position and the topic uuid, so the host can locate the
 * row and the server record together.
 */
package com.kk.user.presentation.discovery.view;

import android.view.View;

import java.util.List;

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
    void onLikeClick(int position,String topicUuid,int likeStatus,String topicUserUuid);

    /**
     * 评论
     */
    void onCommentClick(int position,String topicUuid,String circleUserUuid, String commentedUuid, String commentedUserUuid, String commentedName,int commentedCircleUserType);

    /**
     * 图片查看
     */
    void onPicturesClick(List pictures, View view, int position);

    /**
     * 视频查看
     */
    void onVideoClick(String url,String thumbUrl);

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
    void onReportClick(int position, String topicUuid);

    /**
     * 分享
     */
    void onShareClick(String text,String title,String url);

    /**
     * 头像点击
     */
    void onAvatarClick(String userUuid);

    /**
     * 去登录
     */
    void onToLogin();
}
