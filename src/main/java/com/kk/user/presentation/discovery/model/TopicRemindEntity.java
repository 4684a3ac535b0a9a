/*
 * Serializable record of one reminder, with public fields named after response keys. It refers
 * either to a topic through topic_uuid or to an article through article_id, and it can carry
 * pictures or a video for a preview.
 */
package com.kk.user.presentation.discovery.model;

import com.kk.user.entity.PictureUnitEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A like or a comment on the user's topic or article.
 */
public class TopicRemindEntity implements Serializable {
    public String type;
    public String name;
    public String avatar;
    public String level;
    public String time;
    public String text;
    public String comment;
    public String commented_text;
    public String commented_user_name;
    public String commented_user_uuid;
    public String topic_uuid;
    public String article_id;
    public int circle_user_type;
    public int article_type;
    public int media_type;
    public List<PictureUnitEntity> picture_object;
    public TopicVideoEntity video_object;
}
