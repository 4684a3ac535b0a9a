/*
 * Serializable record of one list entry, with public fields named after response keys and no
 * checks. Counts stay 0 and the strings stay null until set.
 */
package com.kk.user.presentation.discovery.model;

import java.io.Serializable;

/**
 * An article in the article list.
 */
public class HotTopicEntity implements Serializable {
    public String id;
    public String title;
    public String label;
    public String article_img;
    public String screen_time;
    public boolean show_label;
    public int like_count;
    public int comment_count;
}
