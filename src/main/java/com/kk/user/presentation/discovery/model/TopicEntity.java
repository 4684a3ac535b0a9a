package com.kk.user.presentation.discovery.model;

import com.kk.user.entity.PictureUnitEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A topic of the circle with its media, likes and first comments. isSwitchOpen is the screen's own state (full text shown).
 */
public class TopicEntity implements Serializable {
    public String id;
    public String topic_uuid;
    public String user_uuid;
    public String user_name;
    public String avatar;
    public String level;
    public String text;
    public String screen_time;
    public String essence_img;
    public int circle_user_type;
    public int is_liked;
    public int is_essence;
    public int like_count;
    public int comment_count;
    public List<PictureUnitEntity> picture_object;
    public TopicAudioEntity audio_object;
    public TopicVideoEntity video_object;
    public List<TopicLikesEntity> likes;
    public List<TopicCommentEntity> comments;
    public boolean isSwitchOpen;
}
