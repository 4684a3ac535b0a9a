/*
 * Serializable record of an article, with public fields named after response keys: title,
 * description, content and share links, creation time, and the author's name, avatar and types.
 */
package com.kk.user.presentation.discovery.model;

import java.io.Serializable;

/**
 * An article and its author.
 */
public class ArticleDetailEntity implements Serializable {
    public String content_title;
    public String content_description;
    public String content_url;
    public String content_share_url;
    public String article_create_time;
    public String avatar;
    public String user_name;
    public int article_type;
    public int circle_user_type;
}
